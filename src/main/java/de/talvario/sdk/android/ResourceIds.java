/*
 * Android resource ids as int fields, split into nested holder classes by resource type: views,
 * dimensions, layouts, strings, styles, colors and drawables. No code runs here beyond field
 * initialisation. A caller picks the holder and the field. The int it reads only has meaning
 * against the resource table packaged with the app, so each value must stay in step with that
 * table when resources are added, renamed or removed.
 */
package de.talvario.sdk.android;

public final class ResourceIds {

    /**
     * The constructor is private so the outer class cannot be instantiated; each nested holder
     * repeats the same private constructor, which leaves the fields reachable only statically.
     */
    private ResourceIds() {
    }
    
    /**
     * View ids, used for lookups inside inflated layouts. The entries are grouped by name prefix
     * rather than by value.
     */
    public static final class id {

        private id() {
        }

        /**
         * Every field in these holders is static but not final, so none is a compile-time
         * constant. A reader gets the current value at run time instead of a copy built into its
         * own code. Any code can reassign a field, and that changes the id for all later readers.
         */
        public static int img_fingerprint = 2131362262;
        public static int item_description = 2131362275;
        public static int item_status = 2131362276;
        public static int item_subtitle = 2131362277;
        public static int item_title = 2131362278;
        
        public static int title_view = 2131362635;
        public static int tv_heading = 2131362655;
        public static int tv_reason = 2131362656;
        public static int view_line = 2131362741;
        public static int voice_setup_imagebutton = 2131362751;
        public static int voice_setup_relative = 2131362752;

        public static int btn_cancel = 2131361918;
        public static int btn_ok = 2131361919;
    }
    
    /**
     * Dimension resources for paddings, margins, font sizes, and the image and padding sizes of
     * the biometric sheet.
     */
    public static final class dimen {

        private dimen() {
        }

        public static int padding_large = 2131166129;
        public static int margin = 2131165850;
        public static int margin_small = 2131165853;
        public static int margin_large = 2131165851;
        public static int margin_xlarge = 2131165854;
        public static int margin_xxlarge = 2131165856;
        public static int margin_xsmall = 2131165855;
        public static int margin_xxsmall = 2131165857;
        public static int margin_medium = 2131165852;
        public static int font_title = 2131165426;
        public static int font_subtitle = 2131165425;
        public static int biometric_bg_size = 2131165266;
        public static int biometric_fingerprint_image_size = 2131165268;
        public static int biometric_logo_size = 2131165269;
        public static int biometric_bottom_sheet_padding = 2131165267;
    }
    
    /**
     * Layout resources for the lock-setting dialog and a bottom sheet.
     */
    public static final class layout {

        private layout() {
        }

        public static int lock_setting_dialog = 2131559064;
        public static int view_bottom_sheet_2 = 2131559759;
    }
    
    /**
     * String resources: dialog and button text first, then entries named after configuration keys
     * and endpoint URLs, then entries named after failure and cancellation cases.
     */
    public static final class string {

        private string() {
        }

        public static int app_name = 2131886160;

        public static int biometric_failed = 2131886174;
        public static int cancel = 2131886202;
        public static int set_screen_lock = 2131886930;
        public static int tryAgain = 2131886949;
        public static int you_cancelled_lock = 2131887114;
        public static int go_to_settings = 2131886517;


        public static int TALVARIO_PROPERTY_MISSING = 2131886083;


        public static int ClientId = 2131886085;
        public static int DomainURL = 2131886089;
        public static int GrantType = 2131886099;

        public static int ResponseType = 2131886113;
        public static int RedirectURI = 2131886112;
        public static int ViewType = 2131886123;


        public static int TokenURL = 2131886116;
        public static int AuthorizationURL = 2131886082;
        public static int LogoutURL = 2131886103;
        public static int SocialURL = 2131886115;
        public static int UserInfoURL = 2131886122;
        
        public static int ACCESS_TOKEN_CONVERSION_FAILURE = 2131886080;
        public static int ACCESS_TOKEN_SERVICE_FAILURE = 2131886081;


        public static int SERVICE_EXCEPTION = 2131886114;


        public static int REQUEST_ID_SERVICE_FAILURE = 2131886111;
        public static int USER_INFO_SERVICE_FAILURE = 2131886121;



        public static int EMPTY_LOGIN_URL = 2131886092;
        public static int EMPTY_LOGIN_URL_SERVICE = 2131886093;
        public static int EMPTY_BASE_URL_SERVICE = 2131886090;
        public static int EMPTY_REQUEST_ID_SERVICE = 2131886095;
        public static int LOGIN_URL_SERVICE_FAILURE = 2131886102;


        public static int EMPTY_CALLBACK = 2131886091;


        public static int REFRESH_TOKEN_SERVICE_FAILURE = 2131886109;
        

        public static int DEFAULT = 2131886086;
        public static int EMPTY_REDIRECT_URL = 2131886094;
        public static int FILE_NOT_FOUND = 2131886097;
        public static int GOOGLE_SIGNIN_ERROR = 2131886098;
        public static int INVALID_PROPERTIES = 2131886100;
        public static int NO_CONTENT_IN_FILE = 2131886105;
        public static int NO_USER_FOUND = 2131886106;
        public static int PROPERTY_MISSING = 2131886108;
        public static int REQUEST_ID_MISSING = 2131886110;
        public static int USER_CANCELLED_LOGIN = 2131886118;
        public static int USER_FACEBOOK_CANCEL = 2131886120;
        public static int ERROR_JSON_PARSING = 2131886096;
        public static int CODE_NOT_FOUND = 2131886084;
        public static int DENY_NOTIFICATION_FAILURE = 2131886087;
        public static int DEVICE_VERIFICATION_FAILURE = 2131886088;
        public static int LOCATION_HISTORY_FAILURE = 2131886101;
        public static int MFA_LIST_FAILURE = 2131886104;
        public static int UPDATE_FCM_TOKEN_FAILURE = 2131886117;
        public static int USER_DEVICE_ID_FAILURE = 2131886119;
    }
    
    /**
     * Style resources for the bottom-sheet dialog and its theme.
     */
    public static final class style {

        private style() {
        }
        
        public static int BaseBottomSheetDialog = 2131951911;
        
        public static int BottomSheet = 2131951913;
        
        public static int BottomSheetDialogTheme = 2131951914;
    }
    
    /**
     * Color resources for dialog text, buttons and the fingerprint background.
     */
    public static final class color {

        private color() {
        }

        /**
         * bg_fingerprint also appears in drawable with a different value. The two are separate
         * resources, so the holder used decides which one a caller gets.
         */
        public static int bg_fingerprint = 2131099682;
        public static int colorOrange = 2131099723;
        public static int colorWhite = 2131099726;
        
        public static int colorAccent = 2131099722;
        public static int colorPrimary = 2131099724;
        public static int colorPrimaryDark = 2131099725;
        public static int dialog_cancel_btn = 2131099793;
        public static int dialog_status = 2131099795;
        public static int dialog_title = 2131099797;
        
        public static int greyish = 2131099854;

        public static int red = 2131100546;

        public static int dialog_description = 2131099794;
        public static int dialog_subtitle = 2131099796;
    }
    
    /**
     * Drawable resources for the fingerprint image, settings icons and the bottom-sheet and other
     * backgrounds.
     */
    public static final class drawable {

        private drawable() {
        }

        public static int bg_fingerprint = 2131230851;
        public static int no_internet_bg = 2131231546;
        public static int ic_conf_missing = 2131231115;
        public static int ic_fingerprint = 2131231118;

        public static int vd_settings_app_lock = 2131231686;

        public static int settings = 2131231613;


        public static int bg_bottom_sheet = 2131230850;
    }
}
