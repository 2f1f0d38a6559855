/*
 * Turns dates into short display text: a relative phrase in minutes or hours for recent past
 * times, a yesterday phrase with the time, and otherwise a plain date. Patterns and phrases come
 * from string resources read through a ResourceHelper. format compares the date against now(),
 * which a subclass can override to fix the reference time. Static helpers separately test whether
 * a Calendar falls on today or yesterday.
 */
package ch.srf.android.core.helper;

import android.content.Context;

import ch.srf.android.R;
import ch.srf.android.core.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateHelper  extends AbstractHelper {


    private ResourceHelper resourceHelper;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    private DateFormat dateTimeFormat;
    private DateFormat weekDayFormat;

    public DateHelper(final Context context) {
        this(ContextUtil.getResourceHelper(context));
    }

    /**
     * The ResourceHelper is stored before the formats are built because each pattern is read from
     * it; SimpleDateFormat without a Locale uses the default locale.
     */
    public DateHelper(final ResourceHelper resourceHelper) {
        this.resourceHelper = resourceHelper;
        timeFormat = new SimpleDateFormat(this.resourceHelper.getString(R.string.date_helper_time_format));
        dateFormat = new SimpleDateFormat(this.resourceHelper.getString(R.string.date_helper_date_format));
        dateTimeFormat = new SimpleDateFormat(this.resourceHelper.getString(R.string.date_helper_datetime_format));
        weekDayFormat = new SimpleDateFormat("E");
        setContext(resourceHelper.getContext());
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public DateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    public DateFormat getTimeFormat() {
        return timeFormat;
    }

    /**
     * @param date
     * @return day of week, e.g. "Mon"
     */
    public String getDayOfWeek(final Date date){
        return weekDayFormat.format(date);
    }

    public String format(final Date date) {
        return format(date, now());
    }

    protected Date now() {
        return new Date();
    }

    /**
     * Shifts d2 by dayOffset calendar days and compares day, month and year in the default time
     * zone; isEqual(date, now, -1) asks whether date lies on the day before now.
     */
    protected boolean isEqual(final Date d1, final Date d2, final int dayOffset) {

        final Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);

        final Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        c2.add(Calendar.DATE, dayOffset);

        return Objects.equals(c1.get(Calendar.DAY_OF_MONTH), c2.get(Calendar.DAY_OF_MONTH)) &&
                Objects.equals(c1.get(Calendar.MONTH), c2.get(Calendar.MONTH)) &&
                Objects.equals(c1.get(Calendar.YEAR), c2.get(Calendar.YEAR));
    }

    protected String getFormatted(final int stringId, final Object... args) {
        return resourceHelper.getString(stringId, args);
    }

    /**
     * Both times are converted to minutes. Example: 90 seconds ago gives m = round(1.5) = 2, which
     * selects the plural minutes phrase; 150 minutes ago fails m < 60 and gives h = round(2.5) = 3
     * hours. Future dates skip this relative branch.
     */
    protected String format(final Date date, final Date now) {

        final double dt = date.getTime() / 1000d / 60d;
        final double n = now.getTime() / 1000d / 60d;

        // past or now
        if (n >= dt) {

            // less than 1 hour
            final double m = Math.round(n - dt);
            // Rounding turns 59.6 minutes into 60, so that case falls through to the hour branch,
            // where h = round(0.99) = 1 picks the singular phrase.
            if (m < 60d) {
                final int mRes = m < 1 ? R.string.date_helper_now  : m < 2 ? R.string.date_helper_minute : R.string.date_helper_minutes;
                return getFormatted(mRes, m);
            }

            // less than 24 hours
            double h = Math.round(n / 60d - dt / 60d);
            if (h < 24d) {
                final int hRes = h <= 1d ? R.string.date_helper_hour  : R.string.date_helper_hours;
                return getFormatted(hRes, h);
            }
        }

        // yesterday
        if (isEqual(date, now, -1)) {
            return getFormatted(R.string.date_helper_yesterday, timeFormat.format(date));
        }

        // finally print date
        return getDateFormat().format(date);
    }

    /**
     * Compares year and day of year against the current time in the default calendar, ignoring the
     * time of day.
     */
    public static boolean isDateFromToday(Calendar stamp) {
        Calendar now = Calendar.getInstance();
        return stamp.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && stamp.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isDateFromYesterday(Calendar stamp) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return stamp.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && stamp.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR);
    }
}
