/*
 * Wraps one Calendar time value in a final field so it can be posted and read as an event.
 */
package de.obvovan.lib.backend.util.events;

import java.util.Calendar;

public class NTPTimeEvent {
    private final Calendar mNtpTime;

    public NTPTimeEvent(Calendar ntpTime) {
        mNtpTime = ntpTime;
    }

    public Calendar getNtpTime() {
        return mNtpTime;
    }
}
