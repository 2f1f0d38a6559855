/*
 * Gson model of one map entry: type, visibility, title, detail page URL and teaser image URL. The
 * four string constants are the type values the code checks for. Frame size and timestamp have no
 * SerializedName mapping and are meant to be filled in afterwards through their setters.
 */
package ch.srf.meteo.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WeatherMap {

    public static final String GENERIC = "generic";
    public static final String FORECAST = "forecast";
    public static final String PRECIPITATIONS = "precipitation";
    public static final String WEBCAMS = "webcams";

    @interface WeatherMapType {}

    /**
     * Only "precipitation" counts as an overlay. TextUtils.equals accepts null, so an entry with
     * no type returns false instead of throwing.
     */
    public static boolean isMapOverlay(String type) {
        return TextUtils.equals(type, PRECIPITATIONS);
    }

    @SerializedName("type")
    private String mType;

    @SerializedName("visible")
    private boolean mVisible;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("detailPage")
    private String mDetailPageUrl;

    @SerializedName("teaserImage")
    private String mTeaserImageUrl;

    /**
     * Defaults to 0 until setFrameSize is called.
     */
    private int mFrameSize;

    /**
     * Defaults to 0 until setTimestamp is called, so 0 means it has not been set.
     */
    private long mTimestamp;

    public String getType() {
        return mType;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTeaserImageUrl(String teaserImageUrl) {
        mTeaserImageUrl = teaserImageUrl;
    }

    public String getTeaserImageUrl() {
        return mTeaserImageUrl;
    }

    public int getFrameSize() {
        return mFrameSize;
    }

    public void setFrameSize(int frameSize) {
        mFrameSize = frameSize;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getDetailPageUrl() {
        return mDetailPageUrl;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
