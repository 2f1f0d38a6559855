/*
 * Gson model of one radar animation frame: a type string and a timestamp kept as the raw string.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.util.ForecastUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class RadarFrame {

    /**
     * Value of the "type" key that marks a radar frame; callers compare getType against it.
     */
    public static final String TYPE_RADAR = "radar";

    @SerializedName("type")
    private String mType;

    @SerializedName("timestamp")
    private String mStringCalendar;

    public String getType() {
        return mType;
    }

    public void setType(String _type) {
        mType = _type;
    }

    public String getStringCalendar() {
        return mStringCalendar;
    }

    public void setStringCalendar(String _stringCalendar) {
        mStringCalendar = _stringCalendar;
    }

    public Calendar getFrameCalendar() {
        // Parses again on each call through ForecastUtil.getRadarCalFromString, and returns null
        // instead of parsing when no timestamp was read.
        if (mStringCalendar != null) {
            return ForecastUtil.getRadarCalFromString(mStringCalendar);
        }
        return null;
    }

    @Override
    public String toString() {
        return "RadarFrame [mType=" + mType + ", mStringCalendar=" + mStringCalendar + "]";
    }

}
