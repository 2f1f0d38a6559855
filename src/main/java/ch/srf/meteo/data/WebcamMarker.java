/*
 * Turns a WebcamData.Location into a marker: the id and name go to the base class, and the video,
 * piwik and image urls and the coordinates are kept here. The constructor is private, so instances
 * come only from createMarker, which reads every value through the location's accessors that
 * return null when data is missing.
 */
package ch.srf.meteo.data;

import de.obvovan.lib.kompost.log.LL;

/**
 * Describes an individual webcam marker, containing all required information.
 */
public final class WebcamMarker extends AbstractMarker {

    private String mVideoUrl;
    private String mImageUrl;
    private String mPiwikUrl;
    private WebcamData.Coordinates mCoordinates;

    private WebcamMarker(String _markerId, String _name, String _videoUrl, String _piwikUrl,
                         String _imageUrl, WebcamData.Coordinates _coordinates) {
        super(_markerId, _name);
        mVideoUrl = _videoUrl;
        mImageUrl = _imageUrl;
        mPiwikUrl = _piwikUrl;
        mCoordinates = _coordinates;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPiwikUrl() {
        return mPiwikUrl;
    }

    public WebcamData.Coordinates getCoordinates() {
        return mCoordinates;
    }

    /**
     * Creates a WebcamMarker instance out of the provided location.
     *
     * @param _location the location to create a {@link WebcamMarker} from.
     * @return a WebcamMarker instance
     */
    public static WebcamMarker createMarker(WebcamData.Location _location) {
        WebcamMarker marker = null;
        try {
            // getVideoUrl never returns null, so the two getters below need no check; when there
            // is no video entry, both return null.
            WebcamData.WebcamUrl videoUrl = _location.getVideoUrl();
            marker = new WebcamMarker(
                    _location.getId(),
                    _location.getName(),
                    videoUrl.getUrl(),
                    videoUrl.getPiwikUrl(),
                    _location.getImageUrl(),
                    _location.getCoordinates());
        } catch (NumberFormatException e) {
            // If building the marker throws a NumberFormatException, it is logged as a warning and
            // the method returns null, so callers must handle a missing marker.
            LL.warn(e.getMessage());
        }
        return marker;
    }
}
