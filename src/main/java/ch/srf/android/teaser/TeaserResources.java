/*
 * Holds integer constants grouped into nested dimen, drawable and string classes, each closed to
 * instantiation by a private constructor. Members are read statically, as in
 * TeaserResources.drawable.icon_teaser_pause.
 */
package ch.srf.android.teaser;

public final class TeaserResources {
    private TeaserResources() {
    }

    public static final class dimen {
        /**
         * Like every field here it is static but not final, so code elsewhere may overwrite it and
         * all readers share the single current value.
         */
        public static int image_corner_radius = 2131165437;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int fallback_image_audio_video_1_1 = 2131231060;
        public static int fallback_image_video_16_9 = 2131231061;
        public static int icon_teaser_audio_play = 2131231344;
        public static int icon_teaser_pause = 2131231345;
        public static int icon_teaser_stop = 2131231346;
        public static int icon_teaser_video_play = 2131231347;

        private drawable() {
        }
    }

    public static final class string {
        /**
         * Fields are independent of one another: changing one value leaves the others untouched,
         * and nothing here checks that values are unique.
         */
        public static int cd_ic_audio = 2131886279;
        public static int cd_ic_gallery = 2131886285;
        public static int cd_ic_video = 2131886289;
        public static int from_date = 2131886511;
        public static int thumbnail = 2131886943;
        public static int with_audio = 2131887111;
        public static int with_gallery = 2131887112;
        public static int with_video = 2131887113;

        private string() {
        }
    }
}
