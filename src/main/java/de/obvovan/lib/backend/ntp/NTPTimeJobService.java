package de.obvovan.lib.backend.ntp;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;

import de.obvovan.lib.backend.task.StoreNTPTimeTask;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.util.Calendar;

/**
 * Runs the NTP update as a scheduled job. Job parameters may carry the NTP server and time zone as
 * extras.
 */
public class NTPTimeJobService extends JobService {
    public static final String EXTRA_TIME_ZONE = "timeZone";
    public static final String EXTRA_NTP_SERVER = "ntpServer";
    /**
     * This ID must be unique among the app's scheduled jobs, because cancelNTPJob cancels by it
     * alone.
     */
    public static final int JOB_ID = 2;

    /**
     * start job -> run task in background.
     *
     * @param params job parameters.
     * @return <code>true</code> if heavy load work is running.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        LL.info("NTP Job started");

        // get parameters
        final String ntpServer = params.getExtras().getString(EXTRA_NTP_SERVER);
        final String timeZone = params.getExtras().getString(EXTRA_TIME_ZONE);

        // run task
        new StoreNTPTimeTask(new ResultReceiver<Calendar>() {
            @Override
            public void onResult(Calendar result) {
                // false means the job is not rescheduled after a normal finish.
                jobFinished(params, false);
            }
        }, ntpServer, timeZone, this, true).execute();

        // true keeps the job active until jobFinished is called from the task's receiver.
        return true;
    }

    /**
     * Stops the current job.
     *
     * @param params job parameters.
     * @return <code>true</code> if the job should be rescheduled.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        LL.info("NTP finished");

        // The job is not rescheduled when the system stops it early.
        return false;
    }

    /**
     * Cancels an existing NTP-update job.
     *
     * @param context context.
     */
    public static void cancelNTPJob(Context context) {
        JobScheduler jobScheduler = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE));

        jobScheduler.cancel(NTPTimeJobService.JOB_ID);
    }
}
