/*
 * Runs the periodic cache cleanup as a JobScheduler job: scheduleAutoCleanJob registers a periodic
 * job that may run only while the device is charging and idle, and the system then calls
 * onStartJob, which deletes old feeds through DatabaseCore on a new thread. cancelAutoCleanJob
 * removes the job by the same JOB_ID, so both methods must keep one id.
 */
package de.obvovan.lib.backend.autoclean;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.kompost.log.LL;

public class AutoCleanCacheJobService extends JobService {

    private static final int JOB_ID = 1;
    private static final String TAG = AutoCleanCacheJobService.class.getCanonicalName();
    private DatabaseCore mDatabase;

    @Override
    public boolean onStartJob(final JobParameters params) {

        mDatabase = DatabaseCore.getInstance(this);

        // onStartJob is called on the main thread, so the deletion runs on its own thread;
        // returning true below keeps the job open until jobFinished is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LL.info("Performing AutoClean of cached feed items...");
                mDatabase.deleteOldFeeds();
                LL.info("Autoclean finished");
                jobFinished(params, false);
            }
        }).start();

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LL.info("AutoCleanCacheJob finished");
        // Returning true asks the system to reschedule the job if it is stopped early; the running
        // thread is not interrupted.
        return true;
    }

    public static void scheduleAutoCleanJob(Context context, boolean persisted, long interval) {
        ComponentName componentName = new ComponentName(context, AutoCleanCacheJobService.class);
        // Scheduling again with the same JOB_ID replaces the existing job instead of adding a
        // second one.
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName);
        builder.setRequiresCharging(true);
        builder.setRequiresDeviceIdle(true);
        builder.setPersisted(persisted);
        builder.setPeriodic(interval);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    public static void cancelAutoCleanJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
    }
}
