/*
 * Turns forecast data into map-marker bitmaps. getMarker picks a layout by MarkerType and fills
 * its custom view from a MarkerInfo, while getWebcamMarker does the same for a plain webcam name.
 * Both then hand the inflated view to getMarkerBitmap, which measures, lays out and draws it
 * offscreen onto an ARGB_8888 canvas, because the view is never attached to a window. Callers must
 * be ready for a null bitmap when the view measures to no width.
 */
package ch.srf.meteo.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.widget.CityTemperatureWidget;
import ch.srf.meteo.widget.CityWindWidget;

public class MarkerFactory {
    private static final int LAYOUT_TEMP = R.layout.marker_temp_info;
    private static final int LAYOUT_WIND = R.layout.marker_wind_info;
    private static final int LAYOUT_CITY_NAME = R.layout.marker_city_name;
    private static final int LAYOUT_WEBCAM_NAME = R.layout.marker_webcam_name;


    /**
     * Both temperature marker types use the same layout; the flag only decides whether a minimum
     * temperature is passed along.
     */
    private static View getTemperatureMarker(LayoutInflater _inflater, MarkerInfo _markerInfo,
                                             boolean _isHideCityName,
                                             boolean isMaxTemperatureRequest) {
        // Inflated with no parent, so the root's XML layout params are not applied, and its size
        // comes only from the measure passes in getMarkerBitmap.
        View view = _inflater.inflate(LAYOUT_TEMP, null, false);

        CityTemperatureWidget temperatureWidget = (CityTemperatureWidget) view.findViewById(R.id.tw);

        if (isMaxTemperatureRequest) {
            // A null first element in the pair is how the max-only marker asks the widget to leave
            // out the minimum.
            temperatureWidget.setTemperature(new Pair<Temperature, Temperature>(null, _markerInfo.getTemperatureMax()));
        } else {
            Pair<Temperature, Temperature> temperature = new Pair<Temperature, Temperature>
                    (_markerInfo.getTemperatureMin(), _markerInfo.getTemperatureMax());
            temperatureWidget.setTemperature(temperature);
        }
        temperatureWidget.setCityName(_markerInfo.getName());
        // Hiding is passed to the widget as a flag, whereas the wind marker below hides its name
        // by setting it to null.
        temperatureWidget.setHideName(_isHideCityName);
        return view;
    }

    private static View getWindMarker(LayoutInflater _inflater, MarkerInfo _markerInfo, boolean
            _isHideCityName) {
        View view = _inflater.inflate(LAYOUT_WIND, null, false);
        CityWindWidget windWidget = (CityWindWidget) view.findViewById(R.id.tw);

        windWidget.setWindData(_markerInfo.getFfKmh(), _markerInfo.getFxKmh(), _markerInfo
                .getDdDeg());
        if (!_isHideCityName) {
            windWidget.setCityName(_markerInfo.getName());
        } else {
            windWidget.setCityName(null);
        }
        return view;
    }

    private static View getNameOnlyMarker(LayoutInflater _inflater, MarkerInfo _markerInfo) {
        View view = _inflater.inflate(LAYOUT_CITY_NAME, null, false);

        TextView cityNameTextView = (TextView) view.findViewById(R.id.tv_city_name);
        cityNameTextView.setText(_markerInfo.getName());

        return view;

    }

    public enum MarkerType {
        NAME_ONLY,
        TEMPERATURE,
        WIND,
        WIND_DAY_VALUES,
        MAX_TEMPERATURE
    }

    public static Bitmap getMarker(LayoutInflater _inflater, MarkerInfo _markerInfo, MarkerType
            _markerType, int _markerHeight, boolean _isHideCityName) {

        View v;
        // WIND_DAY_VALUES, WIND and any other value all produce the wind layout, so a new enum
        // constant falls back to a wind marker unless it gets its own case.
        switch (_markerType) {

            case NAME_ONLY:
                v = getNameOnlyMarker(_inflater, _markerInfo);
                break;
            case TEMPERATURE:
                v = getTemperatureMarker(_inflater, _markerInfo, _isHideCityName, false);
                break;
            case MAX_TEMPERATURE:
                v = getTemperatureMarker(_inflater, _markerInfo, _isHideCityName, true);
                break;
            case WIND_DAY_VALUES:
            case WIND:
                v = getWindMarker(_inflater, _markerInfo, _isHideCityName);
                break;
            default:
                v = getWindMarker(_inflater, _markerInfo, _isHideCityName);
        }

        return getMarkerBitmap(v, _markerHeight);

    }

    public static Bitmap getWebcamMarker(LayoutInflater _inflater, String _cityName, int
            _markerHeight, boolean _isHideCityName) {
        // Unlike getMarker, this path takes a bare name string, so it needs no MarkerInfo.
        View v = _inflater.inflate(LAYOUT_WEBCAM_NAME, null, false);

        TextView cityNameTextView = (TextView) v.findViewById(R.id.tv_webcam_name);
        if (!_isHideCityName) {
            cityNameTextView.setText(_cityName);
            cityNameTextView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than empty text, so the hidden label takes no space and the measured
            // width shrinks to the remaining content.
            cityNameTextView.setVisibility(View.GONE);
        }

        return getMarkerBitmap(v, _markerHeight);
    }

    private static Bitmap getMarkerBitmap(View _markerLayout, int _markerHeight) {

        // Although it is named for width, this spec is passed as the height argument to measure,
        // fixing the height at exactly _markerHeight while width spec 0 means unspecified.
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(_markerHeight, View
                .MeasureSpec.EXACTLY);
        _markerLayout.measure(0, measureSpecWidth);
        _markerLayout.layout(0, 0, _markerLayout.getMeasuredWidth(), measureSpecWidth);

        _markerLayout.setDrawingCacheEnabled(true);

        // The width from the fixed-height pass is kept as a fallback for the case where the
        // unconstrained pass below reports no width.
        int markerWidthWrap = _markerLayout.getMeasuredWidth();
        // Measures again with both dimensions unconstrained, so the view reports its natural wrap
        // size, which becomes the bitmap size.
        _markerLayout.measure(View.MeasureSpec
                .makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec
                .UNSPECIFIED));

        int markerWidth = _markerLayout.getMeasuredWidth();
        int markerHeight = _markerLayout.getMeasuredHeight();

        _markerLayout.layout(0, 0, markerWidth, markerHeight);


        // For example, a first-pass width of 40 and a second-pass width of 0 would give 80, and a
        // height of 0 falls back to the requested marker height.
        if (markerWidth <= 0) {
            markerWidth = markerWidthWrap * 2;
        }
        if (markerHeight <= 0) {
            markerHeight = _markerHeight;
        }

        // The check uses the second-pass measured width and not the adjusted local, so when that
        // width is not positive the method returns null.
        if (_markerLayout.getMeasuredWidth() > 0) {

            Bitmap bitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config
                    .ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            _markerLayout.draw(canvas);

            return bitmap;
        } else {
            return null;
        }
    }

}
