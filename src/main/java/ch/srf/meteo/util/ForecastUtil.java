/*
 * Static helpers for a weather forecast: matching forecast hours to a time, parsing and formatting
 * "dd.MM.yyyy" day strings and German weekday labels, turning hex strings into colors, finding
 * temperature and wind extremes, and shifting ISO offset date strings between time zones. Most
 * time logic goes through getCalendar, which uses the server date once a BackendProvider has been
 * cached from a non-null Context, and the device clock before that. The hour lookup is a chain:
 * validateForecastHourByCal checks that a day has hours and the calendar's date,
 * getForecastHourOffset finds the slot index, and getForecastTodayHours slices from it and appends
 * the next day's hours.
 */
package ch.srf.meteo.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.data.Temperature;

import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.kompost.log.LL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public final class ForecastUtil
{

	/**
	 * Every formatter built from these patterns uses Locale.GERMAN; DATE_PATTERN_DAY is the format
	 * that ForecastDay date strings are parsed with.
	 */
	private static final String DATE_PATTERN_RADAR = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_PATTERN_DAY = "dd.MM.yyyy";
	private static final String DATE_PATTERN_DAY_FORECAST = "dd.MM.yy";
	private static final String DATE_PATTERN_HOUR = "HH:mm";
	private static final String DATE_PATTERN_DAY_OF_WEEK_SHORT = "EE";
	private static final String DATE_PATTERN_DAY_OF_WEEK = "EEEE";
	/**
	 * Shared by all callers and set only while null, when getCalendar gets a Context; this class
	 * never clears it.
	 */
	private static BackendProvider sBackendProvider;

	private ForecastUtil() {}

	/**
	 * Returns an empty new ForecastHour, never null, unless _day has hours dated like _cal and
	 * _nextDay is non-null. In that case it returns the first entry of getForecastTodayHours. That
	 * slice starts from the current time, so _cal only gates the date check.
	 */
	public static ForecastHour getForecastHourByCal(final ForecastDay _day, final Calendar _cal, final ForecastDay _nextDay)
	{
		// forecast hour
		ForecastHour h = new ForecastHour();

		//nextDay not null check
		boolean nextDayNotNull = _nextDay != null;

		// get forecast hour for today
		if(validateForecastHourByCal(_day, _cal) && nextDayNotNull)
		{
			// get hours for today
			final List<ForecastHour> hours = getForecastTodayHours(_day, _nextDay.getHours());

			// hours
			if(hours != null)
			{
				h = hours.get(0);
			}
		}


		return h;
	}

	/**
	 * Returns 0 when the day has no hours or a different date than _cal. Otherwise the delegate
	 * cannot see an empty list, so the result is never -1.
	 */
	public static int getForecastHourOffset(final ForecastDay _holder, final Calendar _cal)
	{
		// offset
		int offset = 0;

		// forecast hour
		if (!validateForecastHourByCal(_holder, _cal))
		{
			return offset;
		}
		// offset of forecast hour
		offset = getForecastHourOffset(_cal, _holder.getHours());

		return offset;
	}

	/**
	 * Returns the index of the first slot whose hour of day is at or after the calendar's hour, or
	 * -1 for a null or empty list. With slots at 0,3,...,21 and a 10:xx calendar, slots 0 to 3
	 * (hours 0..9) fail, and index 4 (hour 12) passes. If no slot passes, the result is size, one
	 * past the last index.
	 */
	public static int getForecastHourOffset(final Calendar _cal, final List<? extends ForecastHour> _hours)
	{
		int offset = -1;

		// checks
		if ((_hours == null) || (_hours.size() == 0))
		{
			return offset;
		}

		// hour of day of the given calendar
		final int hourOfDay = getHourAsInt(_cal.getTimeInMillis() / 1000);

		int nextHour = getHourAsInt(_hours.get(0).getTimestamp());
		final int size = _hours.size();

		// check
		if (hourOfDay < ++nextHour)
		{
			offset = 0;
		}
		else
		{
			int currentOffset = 0;

			for (currentOffset = 1; currentOffset < size; currentOffset++)
			{
				nextHour = getHourAsInt(_hours.get(currentOffset).getTimestamp());

				if (hourOfDay < ++nextHour)
				{
					break;
				}
			}

			offset = currentOffset;
		}

		// return
		return offset;
	}

	/**
	 * Maps the current hour to a three-hour slot start. Before 12 it gives 9 and after 20 it gives
	 * 21, so only hours 12..20 reach the switch. For example, 14:30 gives 12 and 07:00 gives 9.
	 */
	public static int getCurrentHour()
	{
		final int hours = getCalendar(null).get(Calendar.HOUR_OF_DAY);
		int currentHour =-1;

		if(hours < 12)
		{
			currentHour = 9;
		}
		else if(hours > 20)
		{
			currentHour = 21;
		}
		else
		{
			switch (hours)
			{
				case 0:
				case 1:
				case 2:
					currentHour = 0;
					break;
				case 3:
				case 4:
				case 5:
					currentHour = 3;
					break;
				case 6:
				case 7:
				case 8:
					currentHour = 6;
					break;
				case 9:
				case 10:
				case 11:
					currentHour = 9;
					break;
				case 12:
				case 13:
				case 14:
					currentHour = 12;
					break;
				case 15:
				case 16:
				case 17:
					currentHour = 15;
					break;
				case 18:
				case 19:
				case 20:
					currentHour = 18;
					break;
				default:
					currentHour = hours;
					break;
			}
		}
		return currentHour;
	}

	/**
	 * Before noon, returns the entry preceding the first entry at index 1 or later that is after
	 * today's 12:00:00.000. With entries at 9, 12 and 15, the 12:00 entry is not after noon, so 15
	 * is the first match and the 12:00 entry is returned. If no entry matches, the result is null.
	 * From noon on, the loop breaks at index 0, so only the first two entries are looked at. An
	 * empty list gives null.
	 */
	public static ForecastHour getCurrentForecastHour(final List<? extends ForecastHour> hours)
	{
		ForecastHour tmp = null;

		final Calendar now = getCalendar(null);
		final Calendar noon = getCalendar(null);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		noon.set(Calendar.SECOND, 0);
		noon.set(Calendar.MILLISECOND, 0);

		for(int i = 0; i < hours.size(); i++)
		{
			final ForecastHour tempHour = hours.get(i);
			long ts = tempHour.getTimestamp();
			// Timestamps are seconds, but Calendar wants millis.
			ts = ts * 1000L;
			final Calendar dateTimeStamp = getCalendar(null);
			dateTimeStamp.setTimeInMillis(ts);
			if(isBeforeNoon())
			{
				if(dateTimeStamp.after(noon) && i > 0)
				{
					//resolve date to previous hour
					tmp = hours.get(i-1);
					break;
				}
			}
			else
			{
				// An entry counts as past once now is more than 59 minutes after it. For an entry
				// at 12:00 the threshold is 12:59, so at 13:05 the next entry is returned, or the
				// first if there is no second.
				final Calendar threshold = (Calendar) dateTimeStamp.clone();
				threshold.add(Calendar.MINUTE,59);
				Timber.d("threshold: %s",threshold.getTime().toString());
				if(now.after(threshold))
				{
					//return next hour
					final int tmpSize = i + 1;
                    if(tmpSize < hours.size())
                        tmp = hours.get(i+1);
                    else
                        tmp = hours.get(i);
				}
				else
				{
					tmp = hours.get(i);
				}
				break;
			}
		}
		return tmp;
	}

	/**
	 * @param	date
	 *			the date
	 * @param	format
	 *			the format
	 * @return the formatted date string
	 */
	public static String parseDateToString(final Date date, final SimpleDateFormat format)
	{
		// Uses the formatter's own time zone and locale; the caller owns the formatter.
		return format.format(date);
	}

	/**
	 * True only when the day has hours and its date string, parsed as dd.MM.yyyy, has the same
	 * year, month and day of month as _cal. An unparsable string gives false.
	 */
	public static boolean validateForecastHourByCal(final ForecastDay _day, final Calendar _cal)
	{
		// flag
		boolean valid = false;

		// validate day
		boolean validDay = validateForecastDay(_day);

		if (validDay)
		{
			try {

				SimpleDateFormat sdfStart = getSimpleDateFormatPatternDay();
				Date forecastTodayDate = sdfStart.parse(_day.getDateString());

				Calendar calendarForecastDay = getCalendar(null);
				calendarForecastDay.setTime(forecastTodayDate);

				if(calendarForecastDay.get(Calendar.YEAR) == _cal.get(Calendar.YEAR))
				{
					if(calendarForecastDay.get(Calendar.DAY_OF_MONTH) == _cal.get(Calendar.DAY_OF_MONTH))
					{
						if(calendarForecastDay.get(Calendar.MONTH) == _cal.get(Calendar.MONTH))
						{
							valid = true;
						}
					}
				}
			} catch (ParseException e) {
			}
		}

		return valid;
	}

	/**
	 * Null, a null hour list or an empty hour list all give false.
	 */
	public static boolean validateForecastDay(final ForecastDay _day)
	{
		// flag
		boolean valid = false;

		// forecast hour
		if (_day == null)
		{
			return valid;
		}

		// hours loaded or not
		if ((_day.getHours() != null) && (!_day.getHours().isEmpty()))
		{
			valid = true;
		}

		return valid;
	}

	/**
	 * Converts epoch seconds to an hour of day in the default time zone; getCalendar's own time is
	 * overwritten. Returns -1 on any exception.
	 */
	public static int getHourAsInt(final long _timeStamp) {

		int hour = -1;

		try {
			Calendar cal = getCalendar(null);
			cal.setTimeInMillis(_timeStamp * 1000);
			hour = cal.get(Calendar.HOUR_OF_DAY);

		} catch (final Exception e) {
			return -1;
		}

		return hour;
	}

	public static Calendar getCalendar() {
		return getCalendar(null);
	}

	/**
	 * The first call with a non-null Context creates and caches the provider. After that, every
	 * call, even with null, returns a calendar set to the provider's server date. Until then it
	 * returns device time.
	 */
	public static Calendar getCalendar(final Context _context)
	{
		// instance provider
		if (ForecastUtil.sBackendProvider == null)
		{
			if (_context != null)
			{
				ForecastUtil.sBackendProvider = BackendProvider.getInstance(_context);
			}
		}

		// backend provider
		if (ForecastUtil.sBackendProvider == null)
		{
			return Calendar.getInstance();
		}

		// calendar
		final Calendar cal = Calendar.getInstance();
		cal.setTime(ForecastUtil.sBackendProvider.getServerDate());

		// return
		return (Calendar) cal.clone();
	}


	/**
	 * A non-negative code indexes the positive array directly. A negative code indexes the
	 * negative array by its absolute value, so -3 reads index 3. A code outside an array's length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String getWeatherDescByCode(final Context _context, final int _code) {
		// init
		String desc = null;
		// check
		if (_code >= 0) {
			// positive weather description
			desc = _context.getResources().getStringArray(R.array.weather_texts_positive)[_code];
		} else {
			// negative weather description
			desc = _context.getResources().getStringArray(R.array.weather_texts_negative)[Math.abs(_code)];
		}
		return desc;
	}

	/**
	 * Compares against the device clock through Calendar.getInstance, not against the server date.
	 * Days that are neither today nor tomorrow get the German short weekday, pattern EE.
	 */
	public static String getWeekDay(final Context context, final Calendar dateString) {

		final Calendar today = Calendar.getInstance();

		if (isSameDay(today, dateString)) {
			return context.getString(R.string.today);
		}
		today.add(Calendar.DATE, 1);
		if(isSameDay(today,dateString))
		{
			return context.getString(R.string.tomorrow);
		}

		return getSimpleDateFormatPatternWeekdayShort().format(dateString.getTime());
	}

	/**
	 * Checks for today; the last flag is passed as false.
	 */
	public static String[] getDayOfWeek(final Context context, final String dateString, final boolean toUpper) {
		return getDayOfWeek(context, dateString, toUpper, true, false);
	}

	/**
	 * Slot 0 holds the short label and slot 1 the long one. If parsing throws, the error is logged
	 * and both slots stay empty strings.
	 */
	public static String[] getDayOfWeek(final Context _context, final String _dateString, final boolean _toUpper,
										final boolean checkIfTodayOrTomorrow, final boolean useDeviceTimeZone)
	{
		final String[] dayOfWeeksResult = new String[2];
		dayOfWeeksResult[0] = "";
		dayOfWeeksResult[1] = "";
		Calendar serverDateCal = getCalendar(null);
		try {
			final SimpleDateFormat sdfStart = getSimpleDateFormatPatternDay();
			final Date date = sdfStart.parse(_dateString);
			Calendar currentDateCal = getCalendar(null);
			currentDateCal.setTime(date);

			// Both slots become R.string.today only when the check is on, the date matches the
			// server date, and Utils.isOnlyLargeTextEnabled is false.
			if (checkIfTodayOrTomorrow && isSameDay(serverDateCal, currentDateCal) && !Utils.isOnlyLargeTextEnabled(_context))
			{

				if(!Utils.isOnlyLargeTextEnabled(_context))
				{
					dayOfWeeksResult[0] = _context.getString(R.string.today);
					dayOfWeeksResult[1] = _context.getString(R.string.today);
				}
				else
				{
					dayOfWeeksResult[0] = _context.getString(R.string.today_short);
					dayOfWeeksResult[1] = _context.getString(R.string.today);
				}
			}
			else
			{

				dayOfWeeksResult[0] = getSimpleDateFormatPatternWeekdayShort().format(date);
				dayOfWeeksResult[1] = new SimpleDateFormat(DATE_PATTERN_DAY_OF_WEEK, Locale.GERMAN).format(date);

				// Dots are removed from both labels before optional upper-casing in German.
				dayOfWeeksResult[0] = dayOfWeeksResult[0].replace(".", "");

				if(_toUpper)
					dayOfWeeksResult[0] = dayOfWeeksResult[0].toUpperCase(Locale.GERMAN);

				dayOfWeeksResult[1] = dayOfWeeksResult[1].replace(".", "");

				if(_toUpper)
					dayOfWeeksResult[1] = dayOfWeeksResult[1].toUpperCase(Locale.GERMAN);
			}
		} catch (final Exception e) {
			LL.error("Error while parsing day of week", e);
		}

		return dayOfWeeksResult;
	}

	/**
	 * Parses dd.MM.yyyy and adds one day, carrying over month and year ends through Calendar.add.
	 * It returns an empty string on any failure. The parsed midnight replaces the server time
	 * first.
	 */
	public static String addOneDayToDateString(final String _dateString) {
		String dateTomorrowString = "";

		try {
			final SimpleDateFormat sdfStart = getSimpleDateFormatPatternDay();
			Date startday = sdfStart.parse(_dateString);
			Calendar calendar = getCalendar(null);
			calendar.setTime(startday);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Date tomorrow = new Date(calendar.getTimeInMillis());

			// set date
			SimpleDateFormat sdfEnd = getSimpleDateFormatPatternDay();
			dateTomorrowString = sdfEnd.format(tomorrow);

		} catch (final Exception e) {
			// do nothing
		}

		return dateTomorrowString;
	}

	/**
	 * Compares year, month and day of month, each read in its own calendar's time zone.
	 */
	public static boolean isSameDay(final Calendar cal1, final Calendar cal2)
	{

		boolean isSameDay = true;

		isSameDay &= (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
		isSameDay &= (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
		isSameDay &= (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));

		return isSameDay;
	}


	/**
	 * Both calendars are cloned and cut to midnight, so the inputs are not changed. The result is
	 * true when _cal1's day is the same as or later than _cal2's day, using Calendar.compareTo's
	 * -1/0/1. Either argument null gives false.
	 */
	public static boolean isEqualAfterDay(final Calendar _cal1, final Calendar _cal2)
	{
		boolean isEqualAfterDay = false;
		if (_cal1 != null && _cal2 != null) {
			final Calendar resetCal = (Calendar) _cal1.clone();
			final Calendar currentCal = (Calendar) _cal2.clone();

			resetCal.set(Calendar.HOUR_OF_DAY, 0);
			resetCal.set(Calendar.MINUTE, 0);
			resetCal.set(Calendar.SECOND, 0);
			resetCal.set(Calendar.MILLISECOND, 0);

			currentCal.set(Calendar.HOUR_OF_DAY, 0);
			currentCal.set(Calendar.MINUTE, 0);
			currentCal.set(Calendar.SECOND, 0);
			currentCal.set(Calendar.MILLISECOND, 0);
			final int compareTime = resetCal.compareTo(currentCal);
			if (compareTime == 0 || compareTime == 1) {
				// 0 if equals, 1 if _cal1 is after _cal2, -1 if is before
				isEqualAfterDay=true;
			}
		}
		return isEqualAfterDay;
	}

	/**
	 * receive the returned colorID, to use it simple call ContextCompat.getColor(context, returned_color_int)
	 * @param _text color string in hex form, optionally prefixed with '#'
	 * @return android.R.color.white or Color.int
	 */
	public static int convertColorStringToInt(String _text) {
		int color = android.R.color.white;

		if (!TextUtils.isEmpty(_text)) {
			_text = _text.replace("#", "");
			// Subtracting 0x1000000 sets the alpha byte to 0xFF for a six-digit value. For
			// example, "FF0000" is 16711680, and 16711680 - 16777216 = -65536, which is
			// 0xFFFF0000, opaque red. Non-hex text throws NumberFormatException, and so do values
			// above Integer.MAX_VALUE, such as most eight-digit strings. An empty or null input
			// returns a resource id, not a color.
			color = Integer.parseInt(_text, 16) - 16777216;
		}

		return color;
	}

	public static int averageColors(final int _color1, final int _color2) {

		final int color1R = Color.red(_color1);
		final int color1G = Color.green(_color1);
		final int color1B = Color.blue(_color1);

		final int color2R = Color.red(_color2);
		final int color2G = Color.green(_color2);
		final int color2B = Color.blue(_color2);

		// Integer mean per channel, so 255 and 0 give 127; the result is always opaque.
		return Color.rgb((color1R + color2R) / 2, (color1G + color2G) / 2, (color1B + color2B) / 2);
	}

	/**
	 * Skips fake days, days failing the day-level check, and hours with incomplete temperatures.
	 * Returns Integer.MIN_VALUE if nothing qualifies. A null day in the varargs throws on isFake.
	 */
	public static int getMaxTemperatureInMax(final ForecastDay... _forecastDays) {
		int max = Integer.MIN_VALUE;

		for (final ForecastDay day : _forecastDays) {
			if (!day.isFake() && validateTemperature(day) && day.getHours() != null) {
				for (final ForecastHour hour : day.getHours()) {
					if (validateTemperature(hour.getTemp()) && hour.getTemp().getTemperature() >= max) {
						max = hour.getTemp().getTemperature();
					}
				}
			}
		}

		return max;
	}

	/**
	 * Mirrors getMaxTemperatureInMax, returning Integer.MAX_VALUE if nothing qualifies.
	 */
	public static int getMinTemperatureInMax(final ForecastDay... _forecastDays) {
		int min = Integer.MAX_VALUE;

		for (final ForecastDay day : _forecastDays) {
			if (!day.isFake() && validateTemperature(day) && day.getHours() != null) {
				for (final ForecastHour hour : day.getHours()) {
					if (validateTemperature(hour.getTemp()) && hour.getTemp().getTemperature() <= min) {
						min = hour.getTemp().getTemperature();
					}
				}
			}
		}
		return min;
	}

	public static double getTransform(final int _maxPoint, final int _minPoint, final int _tempDiff) {

		// No value is both >= 35 and < 3, so the padding is 1.0 for diffs of 3 or more, 0.5 for
		// exactly 2, and 0.2 otherwise. For example, points 300 and 100 with a diff of 10 give 200
		// / 11, about 18.18. A diff of 0 gives 200 / 0.2 = 1000.
		return Math.abs(_maxPoint - _minPoint) / (_tempDiff + (_tempDiff >= 35 && _tempDiff < 3 ?  0.0F : (_tempDiff >= 3)
				? 1.0F : _tempDiff == 2 ? 0.5F : 0.2F));
	}

	/**
	 * Integer.MAX_VALUE marks a missing value here. A temperature is valid only when it is
	 * non-null, not that value, and both color strings are non-empty.
	 */
	public static boolean validateTemperature(final Temperature _temp)
	{
		boolean isValid = false;
		if (_temp != null) {
			isValid = _temp.getTemperature() != Integer.MAX_VALUE;
			if (TextUtils.isEmpty(_temp.getBackgroundColor())) {
				isValid = false;
			}

			if (TextUtils.isEmpty(_temp.getTextColor())) {
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Requires TnC, TxC and both min and max Temperature values to be present and not
	 * Integer.MAX_VALUE.
	 */
	private static boolean validateTemperature(final ForecastDay _day) {
		boolean isValid = false;
		if (_day != null) {
			isValid = _day.getTnC() != Integer.MAX_VALUE;
			if (_day.getTxC() == Integer.MAX_VALUE) {
				isValid = false;
			}
			if (_day.getMaxTemp() == null || _day.getMaxTemp().getTemperature() == Integer.MAX_VALUE) {
				isValid = false;
			}
			if (_day.getMinTemp() == null || _day.getMinTemp().getTemperature() == Integer.MAX_VALUE) {
				isValid = false;
			}
		}

		return isValid;
	}

	public static String getFormattedRRMM(final Context _context, final double _rrmm, final String _percent)
	{

		// Locale.US gives a dot decimal separator, so a zero amount is caught by the exact "0.0"
		// match and shown as "0". The final format uses the default locale.
		String rrmm = String.format(Locale.US, _context.getString(R.string.fav_module_ch_weather_rrmm), Double.valueOf(_rrmm));

		if (TextUtils.equals(rrmm, "0.0"))
		{
			rrmm = "0";
		}
		return String.format(_context.getString(R.string.fav_module_ch_weather_details), rrmm, _percent);

	}
	/**
	 * Same zero handling as the overload above, inserted into the rain string without a
	 * percentage.
	 */
	public static String getFormattedRRMM(final Context _context, final double _rrmm) {
		String rrmm = String.format(Locale.US, _context.getString(R.string.fav_module_ch_weather_rrmm), Double.valueOf(_rrmm));

		if (TextUtils.equals(rrmm, "0.0")) {
			rrmm = "0";
		}
		return String.format(_context.getString(R.string.local_forecast_rain_mm), rrmm);
	}

	public static int[] getWindColors(final Context _c) {
		// Reversed order: index i holds the color for Beaufort 12 - i, so index 0 is Beaufort 12
		// and index 12 is Beaufort 0.
		int[] colors = new int[13];

		final Resources resources = _c.getResources();

		colors[0] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_12, null);
		colors[1] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_11, null);
		colors[2] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_10, null);
		colors[3] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_9, null);
		colors[4] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_8, null);
		colors[5] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_7, null);
		colors[6] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_6, null);
		colors[7] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_5, null);
		colors[8] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_4, null);
		colors[9] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_3, null);
		colors[10] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_2, null);
		colors[11] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_1, null);
		colors[12] = ResourcesCompat.getColor(resources, R.color.wind_beaufort_0, null);

		return colors;
	}

	public static int getMaxWindInMin(final List<ForecastHour> _hours) {
		int max = 0;
		if (_hours == null || _hours.isEmpty()) {
			return max;
		}

		// Seeding with the first value keeps the result correct even if every value is below 0. A
		// null or empty list gives 0.
		max = _hours.get(0).getFfKmh();

		for (final ForecastHour day : _hours) {
			if (day.getFfKmh() > max) {
				max = day.getFfKmh();
			}
		}

		return max;
	}

	public static int getMinWindInMin(final List<ForecastHour> _hours) {
		int min = 0;

		if (_hours == null || _hours.isEmpty()) {
			return min;
		}

		// Seeded from the first entry, like the maximum; a null or empty list gives 0.
		min = _hours.get(0).getFfKmh();

		for (final ForecastHour day : _hours) {
			if (day.getFfKmh() < min) {
				min = day.getFfKmh();
			}
		}

		return min;
	}

	public static String[] getDayStrings(final Context _context, final List<? extends ForecastDay> _days, final int _position)
	{
		String[] dayStrings = new String[]{"", ""};

		// An empty list or a position at or past the end gives two empty strings. The call skips
		// the today check, so it always yields German weekday names, not upper-cased.
		if (_days != null && !_days.isEmpty() && _position < _days.size()) {
			dayStrings = getDayOfWeek(_context, _days.get(_position).getDateString(), false, false, false);
		}

		return dayStrings;
	}

	public static String getFormattedTime(final Calendar _calendar) {

		// Renders the instant in UTC, so a 14:05 calendar at UTC+1 ends in "T1305Z".
		final SimpleDateFormat radarTimeFormatter = new SimpleDateFormat("yyyyMMdd'T'HHmm'Z'", Locale.GERMANY);
		radarTimeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		return radarTimeFormatter.format(_calendar.getTime());
	}

	public static String getFormattedHourTime(final Calendar _calendar) {
		// HH:mm in the default time zone.
		return getSimpleDateFormatPatternHour().format(_calendar.getTime());
	}

	public static String getImageURL(final String _imageUrl, final int _dpi) {

		// URL
		final StringBuilder sb = new StringBuilder(_imageUrl);

		// image URL
		if (_dpi >= 240) {
			sb.append("?imagesize=large-phone");
		} else {
			sb.append("?imagesize=small-phone");
		}

		// return
		return sb.toString();
	}

	public static Calendar getRadarCalFromString(final String _radarCalString) {
		final Calendar calendar = getCalendar(null);

		try {
			// Parsed in the default time zone. On a ParseException the error is logged and the
			// server-now calendar is returned unchanged.
			Date parsedDate = new SimpleDateFormat(DATE_PATTERN_RADAR, Locale.GERMAN).parse(_radarCalString);
			calendar.setTime(parsedDate);
		} catch (final ParseException e) {
			LL.error("Error parsing data", e);
		}

		return calendar;
	}

	public static Calendar getForeCastDayCal(final ForecastDay _day) {
		final Calendar calendar = getCalendar(null);

		if (_day != null && !TextUtils.isEmpty(_day.getDateString())) {
			try {
				// Gives midnight of the day's date. A null day, an empty string or a parse failure
				// leaves the current server time.
				Date parsedDate = getSimpleDateFormatPatternDay().parse(_day.getDateString());
				calendar.setTime(parsedDate);
			} catch (final ParseException e) {
			}
		}
		return calendar;
	}


	/**
	 * Returns _day's hours from the current slot on, then the next day's hours, cut to _day's hour
	 * count. With eight slots (0..21) at 10:00, the offset is 4, giving 12, 15, 18, 21 plus the
	 * next day's first four. _day needs a non-null hour list and nextDayHours must be non-null.
	 */
	public static List<ForecastHour> getForecastTodayHours(final ForecastDay _day,final List<? extends ForecastHour> nextDayHours)
	{
		final Calendar todayCal = getCalendar(null);
		//get current forecast hour offset
		int todayForecastOffset = getForecastHourOffset(_day, todayCal);

		//check if the current forecast hour is the last one of the day
		if (todayForecastOffset > 0 && todayForecastOffset == _day.getHours().size() - 1)
		{
			// if yes, step back by one hour
			todayForecastOffset--;
		}

		final List<ForecastHour> dayForecastHours = _day.getHours();
		List<ForecastHour> allforecastHours = new ArrayList<>();
		if(dayForecastHours.size()>0)
			allforecastHours.addAll(dayForecastHours.subList(todayForecastOffset, dayForecastHours.size()));
		allforecastHours.addAll(nextDayHours);

        // The smaller of the two sizes, so subList never runs past the combined list.
        final int subEnd = dayForecastHours.size() > allforecastHours.size() ? allforecastHours.size() : dayForecastHours.size();
		return new ArrayList<>(allforecastHours.subList(0, subEnd));
	}

	private static boolean isBeforeNoon() {
		final Calendar now = getCalendar(null);
		int hr = now.get(java.util.Calendar.HOUR_OF_DAY);
		// Uses the server hour when the provider is cached.
		return hr < 12;

	}


	public static String formatDateForForecast(String date){
		String forecastDate = date;

		try {
			Date parsedDate = getSimpleDateFormatPatternDay().parse(date);
			// Turns dd.MM.yyyy into dd.MM.yy. On a ParseException the error is logged and the
			// input is returned unchanged.
			forecastDate = new SimpleDateFormat(DATE_PATTERN_DAY_FORECAST, Locale.GERMAN).format(parsedDate);
		} catch (ParseException e) {
			LL.error("Error parsing data for forecast date formatting", e);
		}
		return forecastDate;
	}


	/**
	 * A new instance per call, so no SimpleDateFormat is shared between callers.
	 */
	private static SimpleDateFormat getSimpleDateFormatPatternWeekdayShort() {
		return new SimpleDateFormat(DATE_PATTERN_DAY_OF_WEEK_SHORT, Locale.GERMAN);
	}

	private static SimpleDateFormat getSimpleDateFormatPatternHour() {
		return new SimpleDateFormat(DATE_PATTERN_HOUR, Locale.GERMAN);
	}

	private static SimpleDateFormat getSimpleDateFormatPatternDay() {
		return new SimpleDateFormat(DATE_PATTERN_DAY, Locale.GERMAN);
	}

	/**
	 * Transforms a forecast date with time zone in the Java standard date format and converts it to the device time zone.
	 *
	 * @param forecastDate ISO_OFFSET_DATE_TIME format
	 * @return java.util.Date
	 */
	public static Date forecastDate2LocalDate(final String forecastDate) {
		if (forecastDate == null) {
			return null;
		}
		// LocalDateTime.parse keeps the wall-clock time but drops the offset, and that time is
		// then read in the device's default zone. So "12:00+02:00" becomes 12:00 device time.
		return DateTimeUtils.toDate(
				LocalDateTime
						.parse(forecastDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME).
						atZone(ZoneId.systemDefault()).
						toInstant()
		);
	}

	/**
	 * Returns the current time in the same time zone as the original date provided as an argument.
	 * @param localDateTime ISO_OFFSET_DATE_TIME format
	 */
	public static LocalDateTime nowAtTimeZone(final String localDateTime) {
		final ZonedDateTime time = ZonedDateTime.parse(localDateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
		// Takes the fixed offset from the string and expresses the current instant there. An
		// offset of +02:00 at 10:00Z gives 12:00.
		return Instant.now().atOffset(time.getOffset()).toLocalDateTime();
	}

	/**
	 * Returns the milliseconds of the time zone difference between 'now' and the date time parameter.
	 *
	 * @param forecastDate should have ISO_OFFSET_DATE_TIME format
	 */
	public static long timeZoneOffsetMS(final String forecastDate) {
		// Gives the forecast offset minus the device's current offset, in millis. For example,
		// +02:00 against +01:00 gives 3,600,000. A null string gives 0.
		if (forecastDate == null) {
			return 0;
		}
		final ZonedDateTime forecastTime = ZonedDateTime.parse(forecastDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
		final ZonedDateTime nowTime = ZonedDateTime.now();

		final long forecastOffset = forecastTime.getOffset().getTotalSeconds();
		final long nowOffset = nowTime.getOffset().getTotalSeconds();

		final long diffOffset = forecastOffset - nowOffset;

		return TimeUnit.SECONDS.toMillis(diffOffset);
	}


	public static int transform(final int _maxTemperatureOfDay, final int _maxTemperature, final int _maxPoint, final double _multiple) {
		// The product is truncated toward zero. For example, _maxPoint 20, _maxTemperature 25, a
		// day value of 20 and a multiple of 18.18 give 20 + (int) 90.9 = 110. Lower temperatures
		// land farther from _maxPoint.
		return _maxPoint + (int) ((_maxTemperature - _maxTemperatureOfDay) * _multiple * 1.0);
	}

}
