package app.tracking2;

import app.events.StateListener;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentatix.lib.core.TCDynamicStore;

import prefs.PreferenceStore;

import java.util.UUID;

public final class SessionTracker implements StateListener {

    public int foregroundCount = 1;

    public long usageDuration = 0L;

    public final int sessionTimeoutMs;

    public long lastMeasurementTime;

    public long deltaBackground;

    public long foregroundTime;

    public long backgroundTime;

    public long sessionTime;

    public Context context;

    public final TCDynamicStore store = new TCDynamicStore();

    public PackageManager packageManager;

    public PackageInfo packageInfo;

    public static volatile SessionTracker instance;

    public SessionTracker() {
        putValue("#TC_FOREGROUNDS#", String.valueOf(foregroundCount));
        // 30 minutes
        sessionTimeoutMs = 1800000;
        foregroundTime = 0;
        sessionTime = 0;
        backgroundTime = 0;
        deltaBackground = 0;
        lastMeasurementTime = 0;
        putValue("#TC_BACKGROUND_TIME#", String.valueOf(backgroundTime));
        putValue("#TC_DELTA_BACKGROUND_TIME#", String.valueOf(deltaBackground));
        putValue("#TC_APPLICATION_PREVIOUS_VERSION#", "0");
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }

        return instance;
    }

    /**
     * called every time there is a transition to foreground state
     */
    @Override
    public final void onForeground() {
        final long timeReferenceMillis = System.currentTimeMillis();
        foregroundCount++;
        putValue("#TC_FOREGROUNDS#", String.valueOf(foregroundCount));
        // lastMeasurementTime starts at 0, so on the first call deltaBackground is roughly the
        // current epoch in ms. That always exceeds 1800000, so the first onForeground always opens
        // a new session.
        deltaBackground = timeReferenceMillis - lastMeasurementTime;
        backgroundTime += lastMeasurementTime == 0 ? 0L : deltaBackground;
        // check if the time elapsed since the last measurement is greater than the session timeout
        if (deltaBackground > sessionTimeoutMs) {
            // we entered a new session
            // let's save the time of the last hit sent ($TC_LAST_SESSION_LAST_HIT) <= use of the variable $TC_CURRENT_CALL
            putValue("#TC_LAST_SESSION_LAST_HIT_MS#", store.b("#TC_CURRENT_CALL_MS#"));
            // let's save the current number of sessions
            final String storedVisits = PreferenceStore.read(context, "tc_number_visits");
            final int numberOfSessions = (storedVisits.isEmpty() ? 0 : Integer.valueOf(storedVisits)) + 1;
            // The session count is written to both the dynamic store and preferences, keeping
            // tc_number_visits in step for the next session. The parse above fails if
            // tc_number_visits is not numeric.
            putValue("#TC_NUMBER_SESSION#", numberOfSessions + "");
            saveValue("tc_number_visits", numberOfSessions + "");
            // let's save the start date of the current session ($TC_CURRENT_SESSION)
            putValue("#TC_CURRENT_SESSION_MS#", String.valueOf(System.currentTimeMillis()));
            // This reads back the value just stored, so the persisted start date matches the
            // in-memory one exactly.
            saveValue("tc_date_current_visit", store.b("#TC_CURRENT_SESSION_MS#"));
            // a random UUID is used as the session ID ($TC_SESSION_ID)
            putValue("#TC_SESSION_ID#", UUID.randomUUID().toString());
            // we save in a variable $TC_NEW_SESSION value 1
            putValue("#TC_NEW_SESSION#", "1");
        }
        // This is set after the session check, so the next onBackground measures the foreground
        // span from here.
        lastMeasurementTime = timeReferenceMillis;
    }

    public final void putValue(String key, String val) {
        store.a(key, val);
    }

    /**
     * called every time there is a transition to background state
     */
    @Override
    public final void onBackground() {
        final long timeReferenceMillis = System.currentTimeMillis();
        final long deltaForegroundMillis = timeReferenceMillis - lastMeasurementTime;
        PreferenceStore.write(context, "TimeSinceLastMeasurement", String.valueOf(deltaForegroundMillis));
        PreferenceStore.write(context, "ExitTimestamp", String.valueOf(timeReferenceMillis));
        // These totals are written before this transition's delta is added, so the stored values
        // exclude the current foreground span.
        PreferenceStore.write(context, "LastForegroundTime", String.valueOf(foregroundTime));
        PreferenceStore.write(context, "LastBackgroundTime", String.valueOf(backgroundTime));
        sessionTime += deltaForegroundMillis;
        foregroundTime += deltaForegroundMillis;
        lastMeasurementTime = timeReferenceMillis;
    }

    public final void saveValue(String key, String val) {
        PreferenceStore.write(context, key, val);
    }

    /**
     * computes the session start deltas from the values stored at the previous exit
     */
    public final void recordSessionStart(String nowTsString) {
        // get from preference store values of previous session
        final String exitTimestamp = PreferenceStore.read(context, "ExitTimestamp");
        final String backgroundTime = PreferenceStore.read(context, "LastBackgroundTime");
        final String timeSinceLastMeasurement = PreferenceStore.read(context, "TimeSinceLastMeasurement");
        final String foregroundTime = PreferenceStore.read(context, "LastForegroundTime");

        // set default values
        putValue("#TC_CS_START_DIT#", "0");
        putValue("#TC_CS_START_DFT#", "0");

        // All four values must be present or both deltas stay "0". nowTsString must parse as a
        // long. For example, now 1000000 and exit 400000 give DIT 600000.
        if(! (exitTimestamp.isEmpty() || timeSinceLastMeasurement.isEmpty() || backgroundTime.isEmpty() || foregroundTime.isEmpty()) ) {
            final long nowTs = Long.valueOf(nowTsString);
            final long dit = nowTs - Long.valueOf(exitTimestamp);
            putValue("#TC_CS_START_DIT#", String.valueOf(dit));
            putValue("#TC_CS_START_DFT#", timeSinceLastMeasurement);
        }
    }

    public final void computeUsageDuration(boolean isBackgroundTrigger) {
        final String usageDuration = PreferenceStore.read(context, "UsageDuration");
        if (!usageDuration.isEmpty()) {
            // A stored total replaces the in-memory one before adding; with nothing stored,
            // repeated calls accumulate in memory.
            this.usageDuration = Long.valueOf(usageDuration);
        }
        // This relies on both keys having been stored, normally by recordSessionStart.
        final long dft = Long.valueOf(store.b("#TC_CS_START_DFT#"));
        final long dit = Long.valueOf(store.b("#TC_CS_START_DIT#"));
        // With DIT 600000 and DFT 5000, a foreground trigger adds 605000 and a background trigger
        // adds 600000.
        long lastUsageDuration = dit + (isBackgroundTrigger ? 0L : dft);
        this.usageDuration += lastUsageDuration;
    }

}
