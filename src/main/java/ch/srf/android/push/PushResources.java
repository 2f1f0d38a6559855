/*
 * Groups integer constants into nested classes named color, drawable and string. Each of these
 * classes, like the outer one, has a private constructor and so cannot be instantiated.
 */
package ch.srf.android.push;

public final class PushResources {
    private PushResources() {
    }

    public static final class color {
        /**
         * These fields are static but not final, so any code in the program can reassign them, and
         * every reader then shares that one current value.
         */
        public static int srf_push_notification_icon_color = 2131100553;

        private color() {
        }
    }

    public static final class drawable {
        public static int notification_drawer_small_icon = 2131231554;
        public static int notification_drawer_small_icon_a_12 = 2131231555;

        private drawable() {
        }
    }

    public static final class string {
        public static int push_alert_banner_settings = 2131886885;
        public static int push_alert_banner_text = 2131886886;
        public static int push_alert_banner_title = 2131886887;

        private string() {
        }
    }
}
