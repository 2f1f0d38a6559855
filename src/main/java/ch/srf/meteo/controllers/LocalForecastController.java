/*
 * Builds two hour-by-hour rows, one for temperature and one for wind, from the hours of two
 * ForecastDay objects joined into one list with today first. Each call empties its row and
 * inflates one WeatherPageSingleWidget per hour, then fills its symbol, text, bar and line-chart
 * parts. The line chart is drawn one segment per cell: each segment starts where the previous one
 * ended and ends halfway toward the next hour, so the segments join into one curve. The Context is
 * held weakly, and both methods return early once it is gone. The size of the last cell built is
 * kept.
 */
package ch.srf.meteo.controllers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.data.GradientColor;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.ForecastUtilExt;
import ch.srf.meteo.widget.TemperatureLineWidget;
import ch.srf.meteo.widget.WeatherPageSingleWidget;
import ch.srf.meteo.widget.WeatherVisualizerWidget;
import ch.srf.meteo.widget.WindWidget;
import ch.srf.meteo.widget.legacy.RainfallVolumeWidget;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

import de.obvovan.lib.kompost.log.LL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LocalForecastController {

    private static final int LAYOUT_WEATHER = R.layout.single_weather_hour_graph;

    private static final int LAYOUT_WIND = R.layout.single_wind_hour_graph;

    /**
     * Shown in place of a missing hour label or wind value.
     */
    public static final String INVALID = "?";

    /**
     * Set as the content description of both rows after they are built.
     */
    private final StringBuilder mTalkback;

    /**
     * Held weakly so the controller does not keep the Context alive; each build method checks it
     * before doing anything.
     */
    private final WeakReference<Context> mContext;

    /**
     * Measured width of the last cell built by the temperature row; it stays zero until
     * setTemperatureGraph has run.
     */
    private int mSingleItemWidth;

    /**
     * Measured height of the last cell built by either method; -1 before any build.
     */
    private int mLastMaxHeight = -1;

    public LocalForecastController(Context _c){
        mTalkback = new StringBuilder();
        mContext = new WeakReference<>(_c);
    }

    /**
     * @param _fd1 today
     * @param _fd2 tomorrow
     * @param _parentlayout layout holding the hourly temperature row
     */
    public void setTemperatureGraph(ForecastDay _fd1, ForecastDay _fd2, final View _parentlayout) {

        Context context = mContext.get();

        if (context == null) {
            Timber.d("No Context, no view!");
            return;
        }

        if (_parentlayout == null) {
            Timber.d("No Parent, no view!");
            return;
        }

        // An invalid day is replaced by an empty ForecastDay(true), so the code below needs no
        // null check on the day; its hours list is still checked for null.
        if (!ForecastUtil.validateForecastDay(_fd1)) {
            _fd1 = new ForecastDay(true);
        }

        if (!ForecastUtil.validateForecastDay(_fd2)) {
            _fd2 = new ForecastDay(true);
        }

        Resources res = context.getResources();

        String hour_description = context.getString(R.string.empty);

        ViewGroup tr = (ViewGroup) _parentlayout.findViewById(R.id.tr_data_1);
        // Emptied first so a repeated call rebuilds the row instead of appending to it.
        tr.removeAllViews();

        int limit_t = (int) res.getDimension(R.dimen.limit_top);

        int limit_b_t = (int) res.getDimension(R.dimen.limit_bottom_detail);

        int limit_b = (int) res.getDimension(R.dimen.limit_bottom);

        // use for padding to overlap with the column
        int box_pass = (int) res.getDimension(R.dimen.box_through_point);

        int hg = (int) res.getDimension(R.dimen.histogram_gap);


        // Today's hours come first, then tomorrow's; with 24 and 24 hours, elemCount ends at 48
        // and todayCount at 24.
        List<ForecastHour> lfh = new ArrayList<ForecastHour>();

        int elemCount = 0, todayCount = 0;

        if (_fd1.getHours() != null && _fd2.getHours() != null) {
            elemCount = _fd1.getHours().size() + _fd2.getHours().size();
        }

        if (_fd1.getHours() != null) {
            elemCount = _fd1.getHours().size();
            todayCount = elemCount;
            lfh.addAll(_fd1.getHours());
        }

        if (_fd2.getHours() != null) {
            elemCount += _fd2.getHours().size();
            lfh.addAll(_fd2.getHours());
        }


        // Temperature range across both days; together with each cell's bar height it sets the
        // vertical scale.
        int mxT = ForecastUtil.getMaxTemperatureInMax(_fd1, _fd2);
        int mnT = ForecastUtil.getMinTemperatureInMax(_fd1, _fd2);

        int from;

        from = -1;
        int count = 0;

        // colour in the middle between the previous hour and the current one
        int lastMiddleColor = -1;

        GradientColor fromColor = null;
        // Colour pairs for the start and end of the current segment; toColor keeps its previous
        // value when an hour has no temperature.
        GradientColor toColor = null;

        WeatherPageSingleWidget weatherForeCastSingleWidget;

        for (int i = 0; i < lfh.size(); i++) {

            ForecastHour fh = lfh.get(i);

            // One cell per hour, added to the row before its children are filled.
            weatherForeCastSingleWidget = (WeatherPageSingleWidget) View.inflate(context, LAYOUT_WEATHER, null);

            tr.addView(weatherForeCastSingleWidget);

            Temperature t = fh.getTemp();

            WeatherVisualizerWidget fc_wici = weatherForeCastSingleWidget.findViewById(R.id.wvw);

            TextView day = weatherForeCastSingleWidget.findViewById(R.id.tv_day);

            day.setText(fh.getHourString());

            // hide the talkback
            day.setContentDescription(hour_description);

            fc_wici.setArguments(fh.getSymbolCode(), null, false, 1);

            TemperatureWidget fc_w = weatherForeCastSingleWidget.findViewById(R.id.tw);

            fc_w.setTemperature( new Pair<Temperature, Temperature>(null,t), false);

            RainfallVolumeWidget fc_ph = weatherForeCastSingleWidget.findViewById(R.id.rfw);

            TemperatureLineWidget fc_l = weatherForeCastSingleWidget.findViewById(R.id.tlw);

            TextView rain_mm = weatherForeCastSingleWidget.findViewById(R.id.tv_rain_mm);
            TextView rain_percent = weatherForeCastSingleWidget.findViewById(R.id.tv_rain_percent);

            fc_ph.setValue(fh.getRrrMm(), RainfallVolumeWidget.RainFallMaxValue.LocalForecastWidget);

            rain_mm.setText(ForecastUtil.getFormattedRRMM(context, fh.getRrrMm()));
            rain_percent.setText(context.getString(R.string.local_forecast_rain_percent, ForecastUtilExt.formatProbForRain(fh.getProbpcpPercent())));

            // count is the 1-based index of the current hour, so count == elemCount marks the last
            // cell and lfh.get(count) is the next hour.
            ++count;

            int h = fc_ph.getWidgetHeight();

            // The vertical scale spreads the temperature range over the space between limit_top
            // and the bar height minus limit_bottom_detail.
            double scale_h = ForecastUtil.getTransform(limit_t, h - limit_b_t, mxT - mnT);


            weatherForeCastSingleWidget.setShowRight(count == elemCount);

            // Marks the first hour of tomorrow; with todayCount 24 this is count 25.
            if (count - 1 == todayCount) {
                weatherForeCastSingleWidget.setLeftVerticalColor(ResourcesCompat.getColor(res, R.color.white_50_meteo, null));
            }

            // Without a temperature, to stays at the previous end, so the next segment still
            // starts there.
            int to = from;

            if (t != null) {

                fc_l.setMiddleValue(ForecastUtil.transform(t.getTemperature(), mxT, limit_t, scale_h));

                // The first hour has no predecessor, so it starts at its own point in its own
                // colour; later hours start in the colour averaged with the previous hour.
                if (count == 1) {
                    from = fc_l.getMiddleValue();
                    fromColor = new GradientColor(ForecastUtil.convertColorStringToInt(t.getBackgroundColor()), ForecastUtil.convertColorStringToInt(t.getBackgroundColor()));
                } else {
                    fromColor = new GradientColor(lastMiddleColor, ForecastUtil.convertColorStringToInt(t.getBackgroundColor()));
                }

                to = from;

                // An invalid temperature leaves the start value unset and shows the error image
                // instead.
                if (ForecastUtil.validateTemperature(fh.getTemp())) {

                    fc_l.setStartValue(from);
                    fc_l.setStartColor(fromColor);

                } else {

                    if (!ForecastUtil.validateTemperature(fh.getTemp())) {
                        // error image view
                        weatherForeCastSingleWidget.findViewById(R.id.error_iv).setVisibility(View.VISIBLE);
                    }
                }

                // Not the last hour, so the segment ends halfway toward the next hour's
                // temperature, or at the vertical centre h / 2 when either temperature is invalid.
                if (count < elemCount) {

                    ForecastHour h2 = lfh.get(count);

                    if (ForecastUtil.validateTemperature(h2.getTemp())) {

                        if (!ForecastUtil.validateTemperature(fh.getTemp())) {
                            to = h / 2;
                        }else{
                            to = ForecastUtil.transform((h2.getTemp().getTemperature() + fh.getTemp().getTemperature()) / 2, mxT, limit_t, scale_h);
                        }

                    }else{
                        to = h / 2;
                    }

                    Temperature t2 = h2.getTemp();

                    // With no next temperature the segment keeps this hour's colour; otherwise it
                    // fades to the average of both colours, which becomes the next segment's start
                    // colour.
                    if (t2 == null) {
                        LL.error("BackgroundColor of next-day's max/min temperature object is empty, read next day directly.");
                        toColor = new GradientColor(ForecastUtil.convertColorStringToInt(t.getBackgroundColor()), ForecastUtil.convertColorStringToInt(t.getBackgroundColor()));
                    }else{
                        int middle_color = ForecastUtil.averageColors(
                                ForecastUtil.convertColorStringToInt(t.getBackgroundColor()),
                                ForecastUtil.convertColorStringToInt(t2.getBackgroundColor()));

                        toColor = new GradientColor(ForecastUtil.convertColorStringToInt(t.getBackgroundColor()), middle_color);
                        lastMiddleColor = middle_color;
                    }
                } else {
                    // The last hour ends in its own colour.
                    toColor = new GradientColor(ForecastUtil.convertColorStringToInt(t.getBackgroundColor()), ForecastUtil.convertColorStringToInt(t.getBackgroundColor()));
                }
            }

            // Places the temperature label above the line's middle point, shifted by limit_bottom
            // and box_through_point.
            fc_w.setY(fc_l.getMiddleValue() - fc_w.getMeasuredHeight() - limit_b + box_pass);

            // The bar and the line get the same height, so their vertical positions match.
            fc_ph.getLayoutParams().height = h;
            fc_l.getLayoutParams().height = h;

            // The last cell has no next hour, so its line ends at its own middle value.
            fc_l.setEndValue(count < elemCount ? to : fc_l.getMiddleValue());

            fc_l.setEndColor(toColor);

            // The next cell starts where this one ends, which joins the segments.
            from = to;

            // measure(0, 0) uses an unspecified size, giving the cell's natural width and height.
            weatherForeCastSingleWidget.measure(0, 0);

            mLastMaxHeight = weatherForeCastSingleWidget.getMeasuredHeight();

            mSingleItemWidth = weatherForeCastSingleWidget.getMeasuredWidth();
        }

        _parentlayout.setContentDescription(mTalkback);

        _parentlayout.requestFocus();
    }


    /**
     * Fills the hourly wind chart.
     *
     * @param _fd1 today
     * @param _fd2 tomorrow
     * @param _parentlayout layout holding the hourly wind row
     */
    public void setWindDataGraph(ForecastDay _fd1, ForecastDay _fd2, final View _parentlayout ){

        final Context context = mContext.get();

        if (context == null) {
            Timber.d("No Context, no view!");
            return;
        }

        if (_parentlayout == null) {
            Timber.d("No Parent, no view!");
            return;
        }

        if (!ForecastUtil.validateForecastDay(_fd1)) {
            _fd1 = new ForecastDay(true);
        }

        if (!ForecastUtil.validateForecastDay(_fd2)) {
            _fd2 = new ForecastDay(true);
        }

        Resources res = context.getResources();

        // Emptied so a repeated call rebuilds the row.
        ViewGroup table = _parentlayout.findViewById(R.id.tr_data_2);
        table.removeAllViews();

        // dimension used to add vertical shifts
        int limit_t = (int) res.getDimension(R.dimen.limit_top_wind);

        GradientColor gc_linechart = new GradientColor(Color.BLACK,Color.BLACK);
        // dimension used to add horizontal shifts
        int offsetpaddingleft = (int) res.getDimension(R.dimen.local_forecast_line_offset);

        // counts the number of hours on the complete page
        int elemCount = 0;
        // number of hours of the first day, used to put a vertical mark where the next day starts
        int todayCount = 0;


        if (_fd1.getHours() != null && _fd2.getHours() != null) {
            elemCount = _fd1.getHours().size() + _fd2.getHours().size();
        }

        List<ForecastHour> forecastHours = new ArrayList<>();

        if (_fd1.getHours() != null) {
            elemCount = _fd1.getHours().size();
            todayCount = elemCount;
            forecastHours.addAll(_fd1.getHours());
        }

        if (_fd2.getHours() != null) {
            elemCount += _fd2.getHours().size();
            forecastHours.addAll(_fd2.getHours());
        }

        // Wind range over all hours; together with each cell's free height it scales the line.
        int mxT = ForecastUtil.getMaxWindInMin(forecastHours);
        int mnT = ForecastUtil.getMinWindInMin(forecastHours);

        int from;
        int to = -1;

        ForecastHour fh;

        int elemAppearedCount = 0;
        from = -1;

        WeatherPageSingleWidget singleWidget;

        // extra padding added to the text height
        int onehundreddp = 0;

        for (int i = 0; i < forecastHours.size(); i++) {

            fh = forecastHours.get(i);

            singleWidget = (WeatherPageSingleWidget) View.inflate(context, LAYOUT_WIND, null);

            table.addView(singleWidget);

            TextView day = singleWidget.findViewById(R.id.tv_day);
            String hour_string = fh.getHourString();

            day.setText(!TextUtils.isEmpty(hour_string) ? hour_string : INVALID);

            day.setContentDescription(null);

            WindWidget wind_iv = singleWidget.findViewById(R.id.iv_wind_symbol);

            wind_iv.setDirection(fh.getDdDeg());

            RainfallVolumeWidget wind = singleWidget.findViewById(R.id.rfw);

            wind.setGradientColors(ForecastUtil.getWindColors(context));

            // Integer.MAX_VALUE marks a missing gust value; the bar then shows zero and the text
            // shows INVALID.
            wind.setValue(fh.getFxKmh() == Integer.MAX_VALUE ? 0.0 : (double) fh.getFxKmh(), RainfallVolumeWidget.RainFallMaxValue.WindWidget);

            TextView fx = singleWidget.findViewById(R.id.tv_rain_mm);

            String fx_ = fh.getFxKmh() == Integer.MAX_VALUE ? INVALID : String.valueOf(fh.getFxKmh());

            String ff_ = fh.getFfKmh() == Integer.MAX_VALUE ? INVALID : String.valueOf(fh.getFfKmh());

            // With one value missing, only the other is shown; when both are missing, the text
            // shows INVALID.
            if(fh.getFxKmh() == Integer.MAX_VALUE || fh.getFfKmh() == Integer.MAX_VALUE){
                fx.setText(fh.getFxKmh() == Integer.MAX_VALUE ?
                        context.getString(R.string.local_forecast_wind_brk, ff_) :
                        context.getString(R.string.local_forecast_wind_brk, fx_));
            }else{
                // Both values are present: the dual string takes the gust value first, and the
                // first '|' in it is coloured meteo_blue_500.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String t = context.getString(R.string.local_forecast_wind_dual_brk, fx_, ff_);
                SpannableString spnstr = new SpannableString(t);
                if(t.indexOf('|') != -1){
                    int color = ContextCompat.getColor(context, R.color.meteo_blue_500);
                    spnstr.setSpan(new ForegroundColorSpan(color), t.indexOf('|'), t.indexOf('|') + 1, 0);
                }
                builder.append(spnstr);
                fx.setText(builder, TextView.BufferType.SPANNABLE);
            }

            // the text height is taken off the space available for the line chart
            fx.measure(0, 0);

            int h2 = fx.getMeasuredHeight() + onehundreddp;

            ++elemAppearedCount;

            int h = wind.getWidgetHeight();

            TemperatureLineWidget fc_l = singleWidget.findViewById(R.id.tlw);

            fc_l.setColor(gc_linechart, gc_linechart);

            fc_l.setOffset(offsetpaddingleft);

            // The onehundreddp terms cancel, so the line uses the bar height minus the label
            // height.
            double scale_h = ForecastUtil.getTransform(limit_t, h - onehundreddp + onehundreddp - h2, mxT - mnT);

            singleWidget.setShowRight(elemAppearedCount == elemCount);

            if (elemAppearedCount - 1 == todayCount)
                singleWidget.setLeftVerticalColor(ResourcesCompat.getColor(res, R.color.white_50_meteo, null));

            // A missing mean wind (Integer.MAX_VALUE) is drawn at zero.
            from = ForecastUtil.transform(fh.getFfKmh() == Integer.MAX_VALUE ? 0 : fh.getFfKmh(), mxT, limit_t, scale_h);

            fc_l.setMiddleValue(from);

            // After the first hour, the start becomes the previous segment's end, so the line
            // stays continuous while the middle keeps this hour's value.
            if (elemAppearedCount != 1) {
                from = to;
            }

            fc_l.setStartValue(from);

            // The segment ends at the integer average with the next hour's mean wind (10 and 15
            // km/h give 12), or drops to the zero level when either value is missing.
            if (elemAppearedCount < elemCount) {
                ForecastHour next = forecastHours.get(elemAppearedCount);
                if (next != null) {
                    if(fh.getFfKmh() == Integer.MAX_VALUE || next.getFfKmh() == Integer.MAX_VALUE){
                        to =  ForecastUtil.transform(0, mxT, limit_t, scale_h);
                    }else{
                        to =  ForecastUtil.transform((next.getFfKmh() + fh.getFfKmh()) / 2, mxT, limit_t, scale_h);
                    }

                } else to = from;
            } else{
                to = from;
            }

            wind.getLayoutParams().height = h;
            fc_l.getLayoutParams().height = h;

            // The last cell ends at its middle value less the left offset.
            fc_l.setEndValue(elemAppearedCount < elemCount ? to : fc_l.getMiddleValue() - offsetpaddingleft);

            singleWidget.measure(0, 0);
            // Only the height is recorded here; this row leaves mSingleItemWidth unchanged.
            mLastMaxHeight = singleWidget.getMeasuredHeight();
        }

        _parentlayout.setContentDescription(mTalkback);

        _parentlayout.requestFocus();
    }

    /**
     * Returns 0 when setTemperatureGraph has not yet built a cell.
     */
    public int getSingleItemWidth(){
        return mSingleItemWidth;
    }
}
