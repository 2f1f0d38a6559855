/*
 * Gson model of a temperature reading with the background and text colours to show it in, both
 * kept as the raw strings from the JSON. It is Serializable so it can travel inside a serialized
 * ForecastHour.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Temperature implements Serializable {

    private static final long serialVersionUID = 351679443777287106L;
    /**
     * Sentinel meaning "no temperature"; callers must compare against it before displaying the
     * value as degrees.
     */
    public static final int INVALID_TEMPERATURE = Integer.MAX_VALUE;

    @SerializedName("temperature")
    private int mTemperature = INVALID_TEMPERATURE;

    @SerializedName("background_color")
    private String mBackgroundColor;

    @SerializedName("text_color")
    private String mTextColor;

    public int getTemperature() {
        return mTemperature;
    }

    public void setTemperature(int _temperature) {
        mTemperature = _temperature;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String _backgroundColor) {
        mBackgroundColor = _backgroundColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public void setTextColor(String _textColor) {
        mTextColor = _textColor;
    }

    @Override
    public String toString() {
        return "Temperature [mTemperature=" + mTemperature + ", mBackgroundColor="
                + mBackgroundColor + ", mTextColor=" + mTextColor + "]";
    }

}
