/*
 * Gson model for webcam data: a list of locations, each wrapping an Info with an id, names keyed
 * by language, coordinates and an image whose urls are tagged by type. Location's accessors reach
 * through Info, so callers get null rather than a NullPointerException when Info, its names or its
 * image are absent. The video and image urls are found by scanning the url list for the first
 * entry whose type matches, and each lookup has its own fallback.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import de.obvovan.lib.backend.dataset.BasicDO;

import java.util.List;
import java.util.Map;

/**
 * Holds information about the webcams.
 */
public class WebcamData extends BasicDO {

    @SerializedName("locations") private List<Location> mLocations;

    public List<Location> getLocations() {
        return mLocations;
    }

    /**
     * Describes a single location, containing important location related data.
     */
    public static class Location {

        @SerializedName("info") private Info mInfo;

        public Info getInfo() {
            return mInfo;
        }

        /**
         * Returns the location's ID.
         */
        public String getId() {
            // A location parsed without an info object yields a null id instead of throwing.
            return mInfo != null ? mInfo.getId() : null;
        }

        /**
         * Returns the location's German name.
         */
        public String getName() {
            // Reads the name map under the key de, and returns null when Info, the map or that key
            // is missing.
            return mInfo != null && mInfo.getNames() != null ? mInfo.getNames().get(Info.GERMAN) : null;
        }

        /**
         * Returns the location's coordinates.
         */
        public Coordinates getCoordinates() {
            return mInfo != null ? mInfo.getCoordinates() : null;
        }

        /**
         * Returns the location's associated video url.
         */
        public WebcamUrl getVideoUrl() {
            // Scans the urls in list order and returns the first whose type is video; the constant
            // is the receiver of equals, so a url with a null type simply does not match.
            if (mInfo != null && mInfo.getImage() != null) {
                final List<WebcamUrl> urls = mInfo.getImage().getUrls();
                if (urls != null) {
                    for (WebcamUrl url : urls) {
                        if (WebcamUrl.TYPE_VIDEO.equals(url.getType())) {
                            return url;
                        }
                    }
                }
            }
            // With no video entry this returns an empty WebcamUrl rather than null, so callers can
            // call getUrl and getPiwikUrl directly, and both then return null.
            return new WebcamUrl();
        }

        /**
         * Returns the location's associated image url.
         */
        public String getImageUrl() {
            // Does the same scan as getVideoUrl but for type image, and returns only the url
            // string.
            if (mInfo != null && mInfo.getImage() != null) {
                final List<WebcamUrl> urls = mInfo.getImage().getUrls();
                if (urls != null) {
                    for (WebcamUrl url : urls) {
                        if (WebcamUrl.TYPE_IMAGE.equals(url.getType())) {
                            return url.getUrl();
                        }
                    }
                }
            }
            // Unlike getVideoUrl, this falls back to null, so callers must check the result.
            return null;
        }
    }

    /**
     * Basic information of a single location.
     */
    public static class Info {

        /**
         * Language key that Location.getName uses to pick the name from the map.
         */
        static final String GERMAN = "de";

        @SerializedName("id") private String mId;
        /**
         * Names keyed by language code; only the de entry is read in this class.
         */
        @SerializedName("name") private Map<String, String> mNames;
        @SerializedName("coordinates") private Coordinates mCoordinates;
        @SerializedName("image") private WebcamImage mImage;

        public String getId() {
            return mId;
        }

        public Map<String, String> getNames() {
            return mNames;
        }

        public Coordinates getCoordinates() {
            return mCoordinates;
        }

        public WebcamImage getImage() {
            return mImage;
        }
    }

    /**
     * Describes the coordinate of a single location.
     */
    public static class Coordinates {

        /**
         * These are primitive doubles, so a lat or lon missing from the JSON stays at 0.0 instead
         * of becoming null.
         */
        @SerializedName("lat") private double mLat;
        @SerializedName("lon") private double mLon;
        /**
         * Height is kept as the raw string from the JSON and is never parsed to a number.
         */
        @SerializedName("height") private String mHeight;

        public double getLat() {
            return mLat;
        }

        public double getLon() {
            return mLon;
        }

        public String getHeight() {
            return mHeight;
        }
    }

    /**
     * Webcam image.
     */
    public static class WebcamImage {

        @SerializedName("date") private String mDate;
        @SerializedName("urls") private List<WebcamUrl> mUrls;

        public String getDate() {
            return mDate;
        }

        public List<WebcamUrl> getUrls() {
            return mUrls;
        }
    }

    /**
     * A web cam url.
     */
    public static class WebcamUrl {

        // types
        static final String TYPE_VIDEO = "video";
        /**
         * Both type values are compared against each url's type field by Location.getVideoUrl and
         * Location.getImageUrl.
         */
        static final String TYPE_IMAGE = "image";

        @SerializedName("type") private String mType;
        @SerializedName("url") private String mUrl;
        /**
         * Filled from the JSON key piwik. WebcamMarker takes it from the video url entry only.
         */
        @SerializedName("piwik") private String mPiwikUrl;

        public String getType() {
            return mType;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getPiwikUrl() {
            return mPiwikUrl;
        }
    }
}
