/*
 * Shared string keys and numbers for the landing-page widget: broadcast action names, intent extra
 * keys, an article count, and manifest meta-data keys read from the provider's receiver entry.
 */
package ch.srf.android.widget;

public class Constants {

    public static class Events {
        public static final String ACTION_SHOW_PROGRESS = "ch.srf.android.widget.SHOW_PROGRESS";
        public static final String ACTION_UPDATE_COLLECTION = "ch.srf.android.widget.UPDATE_COLLECTION";

    }

    public static class Params {
        public static final String IS_SHOWN = "isShown";
        public static final String VIEW_ID = "viewId";
        public static final int WIDGET_LANDINGPAGE_ARTICLE_COUNT = 10;

    }

    public static class Meta {

        /**
         * Read as receiver meta-data; when the heading entry is absent, the provider labels the
         * widget with the app name.
         */
        public static final String WIDGET_LANDINGPAGE_ID = "ch.srf.android.widget.landingpageId";
        public static final String WIDGET_LANDINGPAGE_HEADING = "ch.srf.android.widget.heading";

    }
}
