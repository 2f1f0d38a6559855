// Stand-in for a class missing from the in-tree library de.obvovan.lib, written from its callers:
// fetches the NTP time and stores it where BackendProvider.getNTPServerDate reads it
// ("backendSP": latestNtpTime, and lastRequestTime on the elapsed-realtime clock).
package de.obvovan.lib.backend.task;

import android.content.Context;
import android.os.SystemClock;

import de.obvovan.lib.kompost.task.ResultReceiver;

import java.util.Calendar;

public class StoreNTPTimeTask extends GetNTPTimeTask {
    private final Context mContext;

    public StoreNTPTimeTask(ResultReceiver<Calendar> receiver, String ntpServer, String timezone, Context context, boolean postOttoSticky) {
        super(receiver, ntpServer, timezone, postOttoSticky);
        mContext = context.getApplicationContext();
    }

    @Override
    protected Calendar doInBackground(Void... voids) {
        Calendar time = super.doInBackground(voids);
        if (time != null) {
            mContext.getSharedPreferences("backendSP", Context.MODE_PRIVATE).edit()
                    .putLong("latestNtpTime", time.getTimeInMillis())
                    .putLong("lastRequestTime", SystemClock.elapsedRealtime())
                    .apply();
        }
        return time;
    }
}
