package ch.srf.android.widget.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The teaser image of an article, square and wide. */
public class Image {
    @Expose
    @SerializedName("squareUrl")
    private String squareUrl;
    @Expose
    @SerializedName("wideUrl")
    private String wideUrl;

    public String getSquareUrl() {
        return squareUrl;
    }

    public String getWideUrl() {
        return wideUrl;
    }
}
