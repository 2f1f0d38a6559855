// Stand-in for a class missing from the in-tree library de.obvovan.lib, written from its callers:
// after a reboot it schedules the cache auto-clean again with the interval AutoCleanScheduler saved.
package de.obvovan.lib.backend.autoclean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoCleanBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            long interval = context.getSharedPreferences("backendSP", Context.MODE_PRIVATE)
                    .getLong(AutoCleanScheduler.PREF_ALARM_INTERVAL, 0);
            if (interval > 0) {
                AutoCleanScheduler.scheduleAutoClean(context, interval, true);
            }
        }
    }
}
