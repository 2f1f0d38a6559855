/*
 * Formats a millisecond duration as minutes and seconds, with hours added only when there is at
 * least one; negative values give "--:--".
 */
package ch.srf.android.media.util;

import java.util.Locale;

public class DurationFormat {

    private float millis;

    public DurationFormat(long millis) {
        this.millis = millis;
    }

    public DurationFormat(float millis) {
        this.millis = millis;
    }

    public String getFormatted() {
        if (millis < 0) {
            return "--:--";
        }
        // The float is cast to int before dividing. For example, 3725000 ms is 3725 seconds,
        // giving "1:02:05", while 125000 ms gives "02:05".
        int seconds = (int) millis / 1000 % 60;
        int minutes = (int) millis / 1000 / 60 % 60;
        int hours = (int) millis / 1000 / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
