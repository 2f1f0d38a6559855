/*
 * Shows either a weather icon or an error icon, plus an optional low/high temperature pair. init
 * inflates the layout into this view, caches the three child views and fetches the icon helper
 * from the app component. setArguments then chooses which icon is visible and whether the
 * temperature widget takes up space.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

public class WeatherVisualizerWidget extends RelativeLayout {

    private ImageView mWeatherIcon;

    private TemperatureWidget mTempWidget;

    private ImageView mErrorIcon;

    private static final int LAYOUT = R.layout.widget_weather_visualisier;

    /**
     * The three small variants match switch cases 0 to 2. ERROR_DEFAULT falls to the default
     * branch, which shows the same drawable as ERROR_DARK_SMALL.
     */
    public static final int ERROR_DEFAULT = 3;
    public static final int ERROR_DARK_SMALL = 0;
    public static final int ERROR_QUESTIONMARK_DARK_SMALL = 1;
    public static final int ERROR_QUESTIONMARK_LIGHT_SMALL = 2;

    private WeatherIconUtil mWeatherIconUtil;

    public WeatherVisualizerWidget(Context context) {
        super(context);
        init();
    }

    public WeatherVisualizerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherVisualizerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // With attachToRoot true, the children are added to this layout and the returned view is
        // this layout, so the lookups below search its own children.
        final View view = LayoutInflater.from(getContext()).inflate(LAYOUT, this, true);
        mWeatherIcon = view.findViewById(R.id.weather_visualizer_icon_iv);
        mErrorIcon = view.findViewById(R.id.weather_visualizer_error_iv);
        mTempWidget = view.findViewById(R.id.weather_visualizer_temp_widget);
        mWeatherIconUtil = App.getAppComponent().getWeatherIconUtil();
    }

    public void setArguments(int weatherIconNumber, Pair<Temperature, Temperature> temperatures, boolean searchScreenSize, int errorType) {
        // An icon number of 0 is treated as "no weather symbol" and shows the error icon instead.
        if (weatherIconNumber != 0) {
            mWeatherIconUtil.setWeatherIconToImageView(mWeatherIcon, weatherIconNumber, searchScreenSize);
            // INVISIBLE keeps the space of the hidden icon, so switching between the weather and
            // error icons does not shift the layout.
            mErrorIcon.setVisibility(INVISIBLE);
            mWeatherIcon.setVisibility(VISIBLE);
        } else {
            switch (errorType) {
                case 0:
                    mErrorIcon.setImageResource(R.drawable.ic_error_dark_small);
                    break;
                case 1:
                    mErrorIcon.setImageResource(R.drawable.ic_error_questionmark_dark_small);
                    break;
                case 2:
                    mErrorIcon.setImageResource(R.drawable.ic_error_questionmark_light_small);
                    break;
                // Any other errorType, including ERROR_DEFAULT, gets the dark small error
                // drawable.
                default:
                    mErrorIcon.setImageResource(R.drawable.ic_error_dark_small);
            }
            mErrorIcon.setVisibility(VISIBLE);
            mWeatherIcon.setVisibility(INVISIBLE);
        }
        if (temperatures != null) {
            mTempWidget.setTemperature(temperatures, searchScreenSize);
            mTempWidget.setVisibility(VISIBLE);
        } else {
            // Unlike the icons, a null pair removes the temperature widget from layout entirely.
            mTempWidget.setVisibility(GONE);
        }
    }

}
