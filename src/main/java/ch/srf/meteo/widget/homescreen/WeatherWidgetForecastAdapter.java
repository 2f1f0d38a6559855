/*
 * Turns a Forecast into per-column RemoteViews for a home screen widget, with one column per day
 * in weekly mode or per hour otherwise. setData works out the column count from the widget's pixel
 * width and the grid column width, capped at seven. It then fills three parallel arrays: titles,
 * icon resource IDs and low/high temperature pairs. getCount and getViewAt read those arrays, so
 * setData must run first. A null forecast or one without days leaves the previous arrays and count
 * untouched.
 */
package ch.srf.meteo.widget.homescreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.AppWidgetUtils;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.WeatherIconUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * If weekly creates list items with: Weekday,Temperature,Image
 */
public class WeatherWidgetForecastAdapter {
    /**
     * Upper bound on columns, whatever the widget width.
     */
    private static final int MAX_WIDGET_ITEM_COUNT = 7;

    private Context mContext;
    private int mMaxCount;
    private String[] mItemTitles;
    private int[] mItemImageIds;
    private Pair<Temperature, Temperature>[] mItemTemperatures;
    private boolean mIsWeekly;
    private int mAppWidgetId;
    private int mHours;

    public WeatherWidgetForecastAdapter(Context context, int appWidgetId, boolean isWeekly) {
        super();
        mContext = context;
        mAppWidgetId = appWidgetId;
        mIsWeekly = isWeekly;
    }

    public void setData(Forecast forecast) {

        // Hourly mode is skipped too when the day list is empty, even if hours exist.
        if (forecast != null && !forecast.days().isEmpty()) {
            int width = AppWidgetUtils.getAppWidgetSizeInPixels(mContext, mAppWidgetId).getWidth();
            final Resources resources = mContext.getResources();
            int itemWidth = resources.getDimensionPixelOffset(R.dimen.widget_grid_column_width);
            // Whole columns that fit, for example 500 px / 70 px = 7.14, giving 7, and 300 px / 70
            // px = 4.28, giving 4. The min keeps wide widgets at seven.
            int widgetItemCount = Math.min(MAX_WIDGET_ITEM_COUNT, (int) ((float) width / (float) itemWidth));

            if (mIsWeekly) {
                setWeeklyData(forecast.days(), widgetItemCount);
            } else {
                setHourlyData(forecast, widgetItemCount);
            }
        }

    }

    private void setWeeklyData(List<ForecastDay> forecastDays, int widgetItemCount) {

        final WeatherIconUtil weatherIconUtil = App.getAppComponent().getWeatherIconUtil();

        // The smaller of the available days and the columns that fit, for example 10 days and 4
        // columns gives 4.
        mMaxCount = forecastDays.size() < widgetItemCount ? forecastDays.size() : widgetItemCount;

        mItemTitles = new String[mMaxCount];
        mItemImageIds = new int[mMaxCount];
        mItemTemperatures = new Pair[mMaxCount];

        for (int i = 0; i < mMaxCount; i++) {
            final ForecastDay forecastDay = forecastDays.get(i);

            final int iconNumber = forecastDay.getSymbolCode();

            mItemTemperatures[i] = new Pair<>(forecastDay.getMinTemp(), forecastDay.getMaxTemp());
            String title = ForecastUtil.getDayStrings(mContext, forecastDays, i)[0];
            // The day title is upper-cased unless it matches the "today" string ignoring case,
            // which keeps its own spelling.
            mItemTitles[i] = title.equalsIgnoreCase(mContext.getString(R.string.today)) ? title : title.toUpperCase(Locale.getDefault());
            mItemImageIds[i] = weatherIconUtil.getResourceIdentifier(mContext, iconNumber, true);
        }
    }

    private void setHourlyData(Forecast forecast, int widgetItemCount) {
        final WeatherIconUtil weatherIconUtil = App.getAppComponent().getWeatherIconUtil();
        final List<ForecastHour> hours = forecast.hours();

        Calendar calendar = ForecastUtil.getCalendar();
        if (!hours.isEmpty()) {
            // The calendar is shifted by the offset ForecastUtil derives from the first hour's
            // local time before the starting hour is looked up.
            calendar.add(Calendar.MILLISECOND, (int) ForecastUtil.timeZoneOffsetMS(hours.get(0).getLocalDateTime()));
        }

        // A negative offset is raised to 0. The end index stops at the list size, for example 48
        // hours, start 10 and 5 columns gives hours 10 to 14.
        int beginning = Math.max(0, ForecastUtil.getForecastHourOffset(calendar, forecast.hours()));
        List<ForecastHour> showingHours = hours.subList(beginning, Math.min(beginning + widgetItemCount, hours.size()));
        mMaxCount = showingHours.size() < widgetItemCount ? showingHours.size() : widgetItemCount;
        // Set only in hourly mode. getViewAt uses a value of 0 here to blank the cell.
        mHours = mMaxCount;
        mItemTemperatures = new Pair[mMaxCount];
        mItemTitles = new String[mMaxCount];
        mItemImageIds = new int[mMaxCount];

        for (int i = 0; i < mMaxCount; i++) {
            final ForecastHour forecastHour = showingHours.get(i);
            final int iconNumber = forecastHour.getSymbolCode();

            // Hourly items have no low value; getViewAt hides the low slot when it is null.
            mItemTemperatures[i] = new Pair<>(null, forecastHour.getTemp());
            mItemTitles[i] = forecastHour.getHourString();
            mItemImageIds[i] = weatherIconUtil.getResourceIdentifier(mContext, iconNumber, true);
        }

    }

    public int getCount() {
        return mMaxCount;
    }

    public RemoteViews getViewAt(int position) {

        final int visible = View.VISIBLE;
        // Holds View.GONE despite its name, so parts hidden with it take no space.
        final int invisible = View.GONE;

        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_remote_item);

        // Hourly mode with no hours to show returns an empty cell before any other view is set.
        if (!mIsWeekly && mHours == 0) {
            rv.setViewVisibility(R.id.item_content, invisible);
            rv.setViewVisibility(R.id.item_text, invisible);
            return rv;
        } else {
            rv.setViewVisibility(R.id.item_content, visible);
            rv.setViewVisibility(R.id.item_text, visible);
        }

        rv.setViewVisibility(R.id.widget_remote_item_temp_vg_low, visible);
        rv.setViewVisibility(R.id.widget_remote_item_temp_vg_high, visible);

        // A position outside the arrays, or a null title, leaves the text as the layout defines
        // it.
        if (mItemTitles != null
                && mItemTitles.length > 0
                && position < mItemTitles.length
                && mItemTitles[position] != null) {
            rv.setTextViewText(R.id.item_text, mItemTitles[position]);
        }

        if (mItemTemperatures != null
                && mItemTemperatures.length > 0
                && position < mItemTemperatures.length
                && mItemTemperatures[position] != null) {
            Temperature low = mItemTemperatures[position].first;
            Temperature high;
            if (low != null) {
                rv.setTextViewText(R.id.widget_remote_item_temp_low, String.valueOf(low.getTemperature()));
                // Temperature colours are strings passed to Color.parseColor, so they must be in a
                // form it accepts, such as "#RRGGBB".
                rv.setInt(R.id.widget_remote_item_temp_low, "setTextColor", Color.parseColor(low.getTextColor()));
                rv.setInt(R.id.widget_remote_item_temp_vg_low, "setBackgroundColor", Color.parseColor(low.getBackgroundColor()));
            } else {
                // INVISIBLE rather than GONE keeps the low slot's space, so hourly high values
                // line up with weekly cells.
                rv.setViewVisibility(R.id.widget_remote_item_temp_vg_low, View.INVISIBLE);
            }
            high = mItemTemperatures[position].second;
            rv.setTextViewText(R.id.widget_remote_item_temp_high, String.valueOf(high.getTemperature()));
            rv.setInt(R.id.widget_remote_item_temp_high, "setTextColor", Color.parseColor(high.getTextColor()));
            rv.setInt(R.id.widget_remote_item_temp_vg_high, "setBackgroundColor", Color.parseColor(high.getBackgroundColor()));
        }

        // Without icon data for this position, the cell shows the large error icon, an empty title
        // and no temperatures.
        if (mItemImageIds != null && mItemImageIds.length > 0 && position < mItemImageIds.length) {
            rv.setImageViewResource(R.id.wvw_image, mItemImageIds[position]);
        } else {
            rv.setImageViewResource(R.id.wvw_image, R.drawable.ic_error_dark_large);
            rv.setTextViewText(R.id.item_text, "");
            rv.setViewVisibility(R.id.widget_remote_item_temp_vg_low, invisible);
            rv.setViewVisibility(R.id.widget_remote_item_temp_vg_high, invisible);
        }

        return rv;
    }

}
