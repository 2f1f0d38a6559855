/*
 * Collects the shared string keys of the app core: the asset URL pattern, preference and
 * environment names, build flavours, event and parameter names passed between components, module
 * and metadata names, and remote-configuration paths. Most values are literals. The animation
 * parameter keys are different: they are built when Params is initialized, by prefixing the
 * application id.
 */
package ch.srf.android.core;

import ch.srf.android.Srf;

import java.text.MessageFormat;

public class Constants
{

    public static String ASSETS_ROOT = "file:///android_asset/{0}";

    public static final String SHARED_PREFERENCES = "ch.srf.android.core.SHARED_PREFERENCES";
    public static final String USER_AGENT_HEADER = "User-Agent";

    public static final String TAG_PROFILER = "Profiler";

    /**
     * Preference key names; PROFILER holds the same literal as TAG_PROFILER.
     */
    public static class Preferences
    {
        public static final String DEV_MODE = "DevMode";
        public static final String PROFILER = "Profiler";
        public static final String ENVIRONMENT = "Environment";
    }

    public static class Environment
    {
        public static final String PROD = "Prod";
        public static final String STAGE = "Stage";
        public static final String TEST = "Test";
        public static final String OTHER = "Other";
    }

    public static class Flavor
    {
        public static final String GMS = "gms";
        public static final String HMS = "hms";
    }

    public static class Channels
    {
    }

    /**
     * Event names follow the scheme event.core.[area.]name. They are plain strings, so a listener
     * that matches on an old value stops matching if a name is changed.
     */
    public static class Events
    {
        public static final String HEARTBEAT = "event.core.heartbeat";
        public static final String LOCATION_CHANGED = "event.core.locationChanged";
        public static final String ACTIVITY_CONFIGURATION_CHANGED = "event.core.activity.configurationChanged";
        public static final String APPLICATION_BEAN_CONTEXT_LOADED = "event.core.application.beanContextLoaded";
        public static final String DEV_MODE_CHANGED = "event.core.devModeChanged";
        public static final String CONTEXT_REFERRER_CHANGED = "event.core.context.referrerChanged";

        public static final String CONNECTIVITY_CHANGED = "event.core.connectivityChanged";
        public static final String CONNECTIVITY_QUALITY_CHANGED = "event.core.connectivityQualityChanged";

        public static final String MENU_ITEM_TOUCHED = "event.core.menu.menuItemTouched";
        public static final String MENU_ITEM_CHANGED = "event.core.menu.menuItemChanged";
        public static final String MENU_ITEM_CANCELLED = "event.core.menu.menuItemCancelled";

        public static final String ACTION_MANAGER_ACTION_PERFORMED = "event.core.actionManager.actionPerformed";
        public static final String ACTION_MANAGER_MODEL_CHANGED = "event.core.actionManager.modelChanged";

        public static final String PERMISSION_GRANTED = "event.core.activity.permissionGranted";
        public static final String PERMISSION_DENIED = "event.core.activity.permissionDenied";
    }

    public static class Params
    {
        /**
         * SAVED_INSTANCE_STATE is the only key here without the param.core prefix.
         */
        public static final String SAVED_INSTANCE_STATE = "savedInstanceState";
        public static final String CONTENT_FRAGMENT = "param.core.contentFragment";
        public static final String REQUEST_CODE = "param.core.requestCode";
        public static final String RESULT_CODE = "param.core.resultCode";
        public static final String TITLE = "param.core.title";
        public static final String CALLER = "param.core.caller";
        public static final String BACK_PRESSED = "param.core.backPressed";

        /**
         * These four keys are built once, when Params is first loaded, as the application id
         * followed by "#" and the key; with id x.y the exit key becomes x.y#param.core.exitAnim.
         * Srf.Configuration must therefore be able to return the id by then.
         */
        public static final String EXIT_ANIM = Srf.Configuration.getApplicationId() + "#param.core.exitAnim";
        public static final String ENTER_ANIM = Srf.Configuration.getApplicationId() + "#param.core.enterAnim";
        public static final String EXIT_ANIM_REVERSE = Srf.Configuration.getApplicationId() + "#param.core.exitAnimReverse";
        public static final String ENTER_ANIM_REVERSE = Srf.Configuration.getApplicationId() + "#param.core.enterAnimReverse";
        /**
         * Lists six of the parameter keys in this order: reverse enter, enter, exit, reverse exit,
         * back-pressed and caller. It is declared after the prefixed keys, so they are already set
         * when the array is built.
         */
        public static final String[] ACTIVITY_PARAMS = {ENTER_ANIM_REVERSE, ENTER_ANIM, EXIT_ANIM, EXIT_ANIM_REVERSE, BACK_PRESSED, CALLER};
    }

    public static class Modules
    {
        public static final String BACK_NAVIGATION = "Back-Navigation";
        public static final String MIGRATION = "Migration";
    }

    public static class Meta
    {
        public static final String PUSH_HANDLE = "ch.srf.pushHandle";
    }

    public static class RemoteConfig
    {
        /**
         * Slash-separated paths into the remote configuration. None contains braces or quotes, so
         * key() returns them unchanged.
         */
        public static final String APP_UPDATE_FORCED = "appUpdate/forced";
        public static final String APP_UPDATE_MESSAGE_TITLE = "appUpdate/message/title";
        public static final String APP_UPDATE_MESSAGE_TEXT = "appUpdate/message/text";
        public static final String APP_UPDATE_MESSAGE_LABEL_YES = "appUpdate/message/labelYes";
        public static final String APP_UPDATE_MESSAGE_LABEL_NO = "appUpdate/message/labelNo";
        public static final String APP_UPDATE_VERSION = "appUpdate/version";
        public static final String APP_UPDATE_BUILD = "appUpdate/build";

        /**
         * Fills the {0}, {1}, … placeholders through MessageFormat; for example, key("a/{0}/b",
         * "x") gives a/x/b. Single quotes in the pattern act as quoting and are dropped, and
         * number arguments get locale grouping, so 1000 may become 1,000.
         */
        public static String key(String key, Object... args)
        {
            return MessageFormat.format(key, args);
        }
    }

    /**
     * XML attribute namespaces: res-auto for the app's own custom attributes, and the platform
     * android namespace.
     */
    public static final String ATTRS_NAMESPACE_DEFAULT = "http://schemas.android.com/apk/res-auto";
    public static final String ATTRS_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";
}
