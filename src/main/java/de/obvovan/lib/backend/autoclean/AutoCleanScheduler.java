package de.obvovan.lib.backend.autoclean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.kompost.log.LL;

/**
 * This class is used by host application to schedule automatic clean of old feed items.
 * Schedules background service that executes autocleaning.<br/>
 * - on API 21+: schedules background job using JobScheduler service<br/>
 * - on API < 21: schedules background service using AlarmManager service
 */
public final class AutoCleanScheduler {

	private AutoCleanScheduler() { // avoid class instantiation
    }

    private static final int AUTO_CLEAN_ALARM_ID = 1;
	/**
	 * 48 hours in milliseconds: 1000 * 60 * 60 * 48 = 172,800,000.
	 */
	public static final long FOURTY_EIGHT_HOURS = 1000L * 60 * 60 * 48;
    /**
     * Key in the "backendSP" preferences under which the alarm interval is saved when
     * persistOnReboot is set.
     */
    public static final String PREF_ALARM_INTERVAL = "alarm_interval";

    /**
     * Schedules this class to be executed every interval milliseconds in order to call
     * {@link de.obvovan.lib.backend.db.DatabaseCore#deleteOldFeeds()}
     *
     * @param context
     * @param intervalInMilliSec  Interval between executions in milliseconds
     * @param persistOnReboot if true, service will be rescheduled after device reboots
     */
	public static void scheduleAutoClean(Context context, long intervalInMilliSec, boolean persistOnReboot) {

        // JobScheduler is available from API 21 (LOLLIPOP); older devices fall back to a repeating
        // alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AutoCleanCacheJobService.scheduleAutoCleanJob(context, persistOnReboot, intervalInMilliSec);
        } else {
            Intent intent = new Intent(context, AutoCleanAlarmReceiver.class);
            // Request code and intent must match those in cancelScheduledAutoCleanService, or the
            // cancel will not find this PendingIntent. FLAG_UPDATE_CURRENT reuses a matching one.
            PendingIntent pendingCleanIntent = PendingIntent.getBroadcast(context, AUTO_CLEAN_ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device. The first run comes one interval from
            // now, then it repeats at the same interval.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + intervalInMilliSec, intervalInMilliSec, pendingCleanIntent);

            // Alarms are cleared on reboot, so the interval is saved and the boot receiver is
            // enabled.
            if (persistOnReboot) {
                SharedPreferences preferences = context.getSharedPreferences("backendSP", Context.MODE_PRIVATE);
                preferences.edit().putLong(PREF_ALARM_INTERVAL, intervalInMilliSec).apply();
                enablePersistAlarmOnBoot(context);
            }
        }
	}

	/**
	 * Cancels the execution of the scheduled service
	 * @param context
	 */
	public static void cancelScheduledAutoCleanService(Context context) {
        // Must take the same API branch as scheduleAutoClean so that it cancels the same kind of
        // schedule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AutoCleanCacheJobService.cancelAutoCleanJob(context);
        } else {
            Intent intent = new Intent(context, AutoCleanAlarmReceiver.class);
            PendingIntent pendingCleanIntent = PendingIntent.getBroadcast(context, AUTO_CLEAN_ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingCleanIntent);
            // Runs even if persistOnReboot was never set; a receiver that is not declared only
            // causes a warning.
            disablePersistAlarmOnBoot(context);
        }
	}

    /**
     * Enables Boot receiver to reschedule autoclean service after reboot
     * @param context
     */
    private static void enablePersistAlarmOnBoot(Context context) {
        ComponentName receiver = new ComponentName(context, AutoCleanBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        try {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException e) {
            // Turns a missing manifest entry into an immediate failure at scheduling time.
            throw new RuntimeException("To enable the persistReboot, AutoCleanBootReceiver must be declared in your Android Manifest!");
        }
    }

    /**
     * Disables Boot receiver that reschedules autoclean service after reboot if user cancels service
     * @param context
     */
    private static void disablePersistAlarmOnBoot(Context context) {
        ComponentName receiver = new ComponentName(context, AutoCleanBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        try {
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // BootReceiver was not declared in Manifest so it cannot be disabled
            LL.warn("AutoCleanBootReceiver was not declared in Manifest so it cannot be disabled");
        }
    }


	/**
	 * The database write runs on a new thread so the caller's thread is not blocked. Completion is
	 * not reported back.
	 */
	public static void resetDownloadToGo(final Context context, final String feedUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				DatabaseCore.getInstance(context).resetDownloadToGoFlag(feedUrl);
			}
		}).start();
	}
}
