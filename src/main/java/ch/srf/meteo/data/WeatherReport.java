/*
 * Serializable holder for a weather report's title, lead, author and image, each filled by Gson
 * from the JSON key of the same name. Every getter returns its field as read, so a missing key
 * yields null.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Weather report data.
 */
public class WeatherReport implements Serializable {

    @SerializedName("title") private String mTitle;
    @SerializedName("lead") private String mLead;
    @SerializedName("author") private String mAuthor;
    @SerializedName("image") private ImageUrl mImage;

    public String getTitle() {
        return mTitle;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public ImageUrl getImage() {
        return mImage;
    }

    public String getLead() {
        return mLead;
    }

}
