/*
 * Holds integer resource identifiers for the player, grouped into nested classes by resource kind:
 * drawables, strings, plurals and raw files. Other code refers to an image, text or raw file by
 * reading the matching static field. Nothing here computes a value; each field is a plain number
 * assigned during static initialization.
 */
package ch.srf.android.player;

public final class PlayerResources {
    /**
     * The private constructor, repeated in each nested class, keeps these holders from being
     * instantiated; every member is static, so an instance would carry nothing.
     */
    private PlayerResources() {
    }

    /**
     * Within this class, as in the others, fields appear in alphabetical order and their values
     * rise with that order, with gaps. No value repeats across the four classes, so one id names
     * one entry here.
     */
    public static final class drawable {
        /**
         * These fields are static but not final, so they are not compile-time constants: they
         * cannot serve as switch case labels, and an assignment anywhere changes what every later
         * reader sees.
         */
        public static int audiowave = 2131230847;
        public static int button_pause_big = 2131230871;
        public static int button_play_big = 2131230872;
        public static int fallback_image_audio_video_1_1 = 2131231060;
        public static int fallback_image_video_16_9 = 2131231061;
        public static int fallback_image_video_4_5 = 2131231062;
        public static int icon_audio_paused = 2131231311;
        public static int icon_back_10s = 2131231312;
        public static int icon_caret_down = 2131231314;
        public static int icon_chevron_down = 2131231316;
        public static int icon_close = 2131231317;
        public static int icon_forward_10s = 2131231321;
        public static int icon_forward_30s = 2131231322;
        public static int icon_fullscreen_active = 2131231323;
        public static int icon_fullscreen_inactive = 2131231324;
        public static int icon_live_progress = 2131231326;
        public static int icon_pause = 2131231328;
        public static int icon_pip = 2131231330;
        public static int icon_play = 2131231331;
        public static int icon_playback_speed = 2131231333;
        public static int icon_replay = 2131231334;
        public static int icon_settings = 2131231336;
        public static int icon_share = 2131231337;
        public static int icon_sheet_up = 2131231339;
        public static int icon_skip_back = 2131231340;
        public static int icon_skip_forward = 2131231341;
        public static int icon_subtitles = 2131231342;
        public static int icon_success = 2131231343;
        /**
         * test_image sits among the other drawables with no separate grouping, so nothing in the
         * class tells it apart from them.
         */
        public static int test_image = 2131231619;

        private drawable() {
        }
    }

    /**
     * The player_error entries come in title and description pairs for the generic, no_audio and
     * no_video cases; a caller changing one of a pair should expect the other beside it.
     */
    public static final class string {
        public static int audioplay_listened = 2131886165;
        public static int audioplay_stream_error_text = 2131886166;
        public static int audioplayer_il_error_message = 2131886167;
        public static int cd_back_10s = 2131886261;
        public static int cd_back_to_live = 2131886262;
        public static int cd_close = 2131886263;
        public static int cd_close_audioplayer = 2131886264;
        public static int cd_expand = 2131886267;
        public static int cd_forward_10s = 2131886273;
        public static int cd_forward_30s = 2131886274;
        public static int cd_fullscreen_close = 2131886275;
        public static int cd_fullscreen_open = 2131886276;
        public static int cd_ic_audio = 2131886279;
        public static int cd_minimize_audioplayer = 2131886315;
        public static int cd_of = 2131886319;
        public static int cd_pause = 2131886320;
        public static int cd_pip = 2131886321;
        public static int cd_play = 2131886322;
        public static int cd_play_animation = 2131886323;
        public static int cd_playback_speed = 2131886324;
        public static int cd_playback_speed_state_postfix = 2131886325;
        public static int cd_playback_times = 2131886326;
        public static int cd_played = 2131886327;
        public static int cd_replay = 2131886330;
        public static int cd_share = 2131886331;
        public static int cd_show_visual = 2131886332;
        public static int cd_show_visual_thumb = 2131886333;
        public static int cd_skip_back = 2131886334;
        public static int cd_skip_forward = 2131886335;
        public static int cd_video_progress = 2131886339;
        public static int cd_video_progress_live = 2131886340;
        public static int cd_video_settings = 2131886341;
        public static int live = 2131886539;
        public static int oclock = 2131886852;
        public static int playback_casting = 2131886869;
        public static int playback_casting_connecting = 2131886870;
        public static int playback_settings_ok = 2131886871;
        public static int playback_settings_speed = 2131886872;
        public static int playback_settings_speed_value_format = 2131886873;
        public static int playback_settings_subtitle = 2131886874;
        public static int playback_settings_subtitle_off = 2131886875;
        public static int playback_settings_title = 2131886876;
        public static int player_error_description_generic = 2131886877;
        public static int player_error_description_no_audio = 2131886878;
        public static int player_error_description_no_video = 2131886879;
        public static int player_error_title_generic = 2131886880;
        public static int player_error_title_no_audio = 2131886881;
        public static int player_error_title_no_video = 2131886882;
        public static int poster_image = 2131886883;
        public static int seconds = 2131886928;

        private string() {
        }
    }

    /**
     * Only days, hours and minutes are held here; seconds appears among the strings instead, not
     * under plurals.
     */
    public static final class plurals {
        public static int days = 2131755008;
        public static int hours = 2131755011;
        public static int minutes = 2131755013;

        private plurals() {
        }
    }

    /**
     * The two raw entries form a compact and an expanded pair for the audio player motion scene,
     * by their names.
     */
    public static final class raw {
        public static int audio_player_motion_scene_compact = 2131820544;
        public static int audio_player_motion_scene_expanded = 2131820545;

        private raw() {
        }
    }
}
