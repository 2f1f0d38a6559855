package de.obvovan.lib.backend.autoclean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives AutoClean alarm from {@see AutoCleanScheduler} and launches AutoCleanCacheIntentService through Intent
 */
public class AutoCleanAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Uses the application context so the started service does not depend on the receiver's
		// short-lived context.
		Intent autoCleanIntent = new Intent(context.getApplicationContext(), AutoCleanCacheIntentService.class);
		context.getApplicationContext().startService(autoCleanIntent);
	}
}
