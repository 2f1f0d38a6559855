package de.obvovan.lib.backend.task;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.SntpClient;
import de.obvovan.lib.backend.util.events.NTPTimeEvent;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class that retrieves the current time from an NTP Server
 */
public class GetNTPTimeTask extends AsyncTask<Void, Void, Calendar> {
    /**
     * Timeout in milliseconds for the SNTP request.
     */
    private static final int NTP_TIMEOUT = 5000;
    protected String mTimeZone;
    protected String mNTPServer;
    private ResultReceiver<Calendar> mReceiver;
    private boolean mPostSticky;

    /**
     * Create an instance of this retrieval task
     *
     * @param receiver     resultReceiver for ntp time.
     * @param ntpServer    server providing ntp time or <code>null</code> for default implementation.
     * @param timezone     timezone for ntp time or <code>null</code> for default.
     * @param postOttoSticky posts the result as a sticky event if set to <code>true</code>.
     */
    public GetNTPTimeTask(ResultReceiver<Calendar> receiver, String ntpServer, String timezone, boolean postOttoSticky) {
        // set default values.
        mTimeZone = "Europe/Berlin";
        // Defaults apply when the server or time zone argument is null or empty.
        mNTPServer = "de.pool.ntp.org";
        mPostSticky = false;

        mReceiver = receiver;
        mPostSticky = postOttoSticky;

        if (!TextUtils.isEmpty(ntpServer)) {
            mNTPServer = ntpServer;
        }

        if (!TextUtils.isEmpty(timezone)) {
            mTimeZone = timezone;
        }
    }

    /**
     * Create an instance of this retrieval task
     *
     * @param receiver resultReceiver for ntp time.
     */
    public GetNTPTimeTask(ResultReceiver<Calendar> receiver) {
        this(receiver, null, null, false);
    }

    /**
     * Create an instance of this retrieval task
     *
     * @param receiver  resultReceiver for ntp time.
     * @param ntpServer server providing ntp time or <code>null</code> for default implementation.
     * @param timezone  timezone for ntp time or <code>null</code> for default.
     */
    public GetNTPTimeTask(ResultReceiver<Calendar> receiver, String ntpServer, String timezone) {
        this(receiver, ntpServer, timezone, false);
    }

    @Override
    protected Calendar doInBackground(Void... voids) {
        Calendar ntpTime = null;

        // request result.
        SntpClient client = new SntpClient();
        if (client.requestTime(mNTPServer, NTP_TIMEOUT)) {
            // This is the NTP time at the moment of the response plus the time elapsed since then.
            // For example 1,000,000 ms NTP time, reference 50,000 and elapsed 50,300 give
            // 1,000,300.
            long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();

            // set ntp time.
            ntpTime = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone), Locale.US);
            ntpTime.setTimeInMillis(now);
        }

        return ntpTime;
    }

    @Override
    protected void onPostExecute(Calendar time) {
        // use current time if ntp request failed.
        if (time == null) {
            LL.warn("Request to NTP-Server: " + mNTPServer + " failed. The current client time will be returned instead");
            // Falls back to the device clock, in the same time zone, when the NTP request failed.
            time = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone), Locale.US);
        }

        // process result by receiver.
        if (mReceiver != null) {
            mReceiver.onResult(time);
        }

        // post event to bus.
        BusProvider.post(new NTPTimeEvent(time), mPostSticky);
    }
}
