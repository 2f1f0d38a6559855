/*
 * Groups shared constants into three nested holders: preference key names, two integer result
 * codes, and package-qualified parameter key names.
 */
package ch.srf.android.media;

public class Constants {

    /**
     * Plain string key names; each value is distinct, so no two constants here read or write the
     * same key.
     */
    public static class Preferences {
        public static final String BACKGROUND_PLAYBACK_ENABLED = "BackgroundPlaybackEnabled";
        public static final String DIALOG_BACKGROUND_PLAYBACK_ENABLED = "DialogBackgroundPlaybackEnabled";
        public static final String SUPPRESS_CHROMECAST_NOT_SUPPORTED  = "SuppressChromecastNotSupported";
    }

    /**
     * The two codes are kept far apart, so comparing a received code against either one cannot
     * match both.
     */
    public static class Result {
        public static final int MEDIA_POSITION = 1000;
        public static final int PLAY_SERVICES = 9000;
    }

    /**
     * Every key carries the package name as a prefix, which keeps it from matching unprefixed keys
     * of the same short name used elsewhere.
     */
    public static class Params {
        public static final String URN = "ch.srf.android.media.URN";
        public static final String RETAINED_FRAGMENT_TAG = "ch.srf.android.media.RETAINED_FRAGMENT_TAG";
        public static final String START_POSITION = "ch.srf.android.media.START_POSITION";
        public static final String AUTOPLAY = "ch.srf.android.media.AUTOPLAY";
        public static final String ALT_TITLE = "ch.srf.android.media.ALT_TITLE";
        public static final String THUMB_URL = "ch.srf.android.media.THUMB_URL";
        public static final String CURRENT_CHAPTER_ONLY = "ch.srf.android.media.CURRENT_CHAPTER_ONLY";
        public static final String ASPECT_RATIO = "ch.srf.android.media.ASPECT_RATIO";
        public static final String USE_SHARED_CONTROLLER = "ch.srf.android.media.USE_SHARED_CONTROLLER";
        public static final String CONTROLLER = "ch.srf.android.media.CONTROLLER";
        public static final String VIEW_DELEGATE_CLASS = "ch.srf.android.media.VIEW_DELEGATE_CLASS";
    }
}
