/*
 * Holds shared string keys for the component package: event names, parameter keys and a preference
 * key.
 */
package ch.srf.android.component;

public class Constants {

    /**
     * Event names for the web components, written in the same dotted form as the core event names
     * pushed on the EventBus.
     */
    public static class Events {

        public static final String WEB_GALLERY_INDEX_UPDATE = "event.component.web.webGalleryIndexUpdate";

        public static final String WEB_GALLERY_IMAGE_CLICK = "event.component.web.webGalleryImageClick";

        public static final String WEB_PAGE_PROPERTIES_UPDATE = "event.component.web.webPagePropertiesUpdate";

    }

    /**
     * Parameter keys, each prefixed with the package name ch.srf.android.component; two keys clash
     * only if their suffixes match, so a new key needs a suffix not used here.
     */
    public static class Params {

        public static final String POSITION = "ch.srf.android.component.POSITION";

        public static final String URL = "ch.srf.android.component.URL";

        public static final String CONTENT_ID = "ch.srf.android.component.CONTENT_ID";

        public static final String SWIPE_REFRESH_ENABLED = "ch.srf.android.component.SWIPE_REFRESH_ENABLED";

        public static final String PICTURE_DETAILS_MODELS = "ch.srf.android.component.PICTURE_DETAILS_MODELS";

        public static final String PICTURE_DETAILS_MODEL = "ch.srf.android.component.PICTURE_DETAILS_MODEL";

        public static final String LAYOUT_RES_ID = "ch.srf.android.component.LAYOUT_RES_ID";

        public static final String DEV_SETTINGS = "ch.srf.android.component.DEV_SETTINGS";

        public static final String MENU_RES_ID = "ch.srf.android.component.MENU_RES_ID";

        public static final String DIALOG_RES_ID = "ch.srf.android.component.DIALOG_RES_ID";

        public static final String DARK_MODE = "ch.srf.android.component.DARK_MODE";


    }

    /**
     * Unlike the Params keys, this key has no package prefix; the literal string is the key
     * itself, so changing it means values stored under the old key are no longer found.
     */
    public static class Preferences {

        public static final String FONT_SIZE = "FontSize";

    }

}
