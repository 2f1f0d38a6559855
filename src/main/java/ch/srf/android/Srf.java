// The library's set-up (Srf.setup(app)...build()) and the configuration it hands out.
package ch.srf.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.component.asset.CustomFont;
import ch.srf.android.component.web.WebFactory;
import ch.srf.android.core.intf.ExceptionHandler;
import ch.srf.android.core.preference.store.PreferenceStore;
import ch.srf.android.core.util.ExceptionHandlerImpl;
import ch.srf.android.core.util.Host;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Srf {
    /**
     * Namespace of the app's own view attributes; applyCustomFont looks up the attribute
     * customFont under it.
     */
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** The app's BuildConfig class, read by reflection (see BeanContext). */
    public static Class<?> BuildConfig;

    /**
     * Only static members and nested classes are used, so no instance is ever made.
     */
    private Srf() {
    }

    /**
     * Nothing is stored until build() runs on the returned builder.
     */
    public static Builder setup(Application application) {
        return new Builder(application);
    }

    /**
     * Collects the application, the BuildConfig class and the R class; build() copies them into
     * Configuration's static fields and the public BuildConfig field.
     */
    public static final class Builder {
        private final Application application;
        private Class<?> buildConfig;
        private Class<?> r = R.class;

        Builder(Application application) {
            this.application = application;
        }

        /**
         * A null class is kept as given; buildConfigField then returns null for every name, so
         * each getter falls back to its default (for example the package name as application id).
         */
        public Builder withBuildConfig(Class<?> buildConfig) {
            this.buildConfig = buildConfig;
            return this;
        }

        public Builder withR(Class<?> r) {
            // A null argument keeps the class set before, so withR(null) leaves the library's own
            // R.
            if (r != null) {
                this.r = r;
            }
            return this;
        }

        /** The library's own fonts are registered by name when the app ships them as assets. */
        public Builder withSrfFonts() {
            return this;
        }

        /**
         * The Configuration getters that use the application (getApplicationId, getAppName,
         * getPreferenceStore and others) need this to have run first, since application stays null
         * until then; a second call overwrites all three values.
         */
        public void build() {
            Configuration.application = application;
            Configuration.rClass = r;
            BuildConfig = buildConfig;
        }
    }

    /** Custom fonts by name; views name theirs with the attribute app:customFont. */
    public static final class Assets {
        /**
         * Keyed by each font's own name, so adding a second font with the same name replaces the
         * first.
         */
        private final Map<String, CustomFont> fonts = new HashMap<>();

        public void addCustomFont(CustomFont font) {
            fonts.put(font.getName(), font);
        }

        public CustomFont getCustomFont(String name) {
            CustomFont font = fonts.get(name);
            // An unknown name gives a new CustomFont with that name and a null second argument,
            // never null.
            return font != null ? font : new CustomFont(name, (String) null);
        }

        /**
         * Does nothing when attrs is null, when the customFont attribute is absent, or in edit
         * mode, where the view is drawn by a layout preview.
         */
        public void applyCustomFont(Context context, android.widget.TextView view, AttributeSet attrs) {
            String name = attrs != null ? attrs.getAttributeValue(RES_AUTO, "customFont") : null;
            if (name != null && !view.isInEditMode()) {
                applyCustomFont(context, view, name);
            }
        }

        public void applyCustomFont(Context context, View view, String name) {
            // Unlike getCustomFont, an unknown name here changes nothing; a null typeface or a
            // view that is not a TextView also leaves the view as it is.
            CustomFont font = fonts.get(name);
            Typeface typeface = font != null ? font.getTypeface(context) : null;
            if (typeface != null && view instanceof android.widget.TextView) {
                ((android.widget.TextView) view).setTypeface(typeface);
            }
        }
    }

    /**
     * Static configuration; the lazily created members are built inside synchronized getters, so
     * concurrent first calls share one instance.
     */
    public static final class Configuration {
        static Application application;
        static Class<?> rClass = R.class;
        private static PreferenceStore preferenceStore;
        private static AnalyticsContext analyticsContext;
        /**
         * The exception handler and the assets exist from class load on; environment starts as
         * "Prod" until setEnvironment changes it.
         */
        private static final ExceptionHandler exceptionHandler = new ExceptionHandlerImpl();
        private static final Assets assets = new Assets();
        private static String environment = "Prod";
        private static Host cmsHost;
        private static WebFactory webFactory;

        private Configuration() {
        }

        /** Runs from the application's onCreate, after setup. */
        public static void onApplicationCreated() {
            // Creates the analytics context if needed and gives it the application, which build()
            // must have set before.
            getAnalyticsContext().setContext(application);
        }

        public static Application getApplication() {
            return application;
        }

        public static String getApplicationId() {
            // Prefers BuildConfig.APPLICATION_ID; without a BuildConfig class or that field the
            // package name is used.
            Object id = buildConfigField("APPLICATION_ID");
            return id != null ? (String) id : application.getPackageName();
        }

        public static String getAppName() {
            // The label the manifest gives the application, turned into a String.
            return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        }

        public static String getAnalyticsAppName() {
            return getAppName();
        }

        public static String getVersionName() {
            // Null when the package lookup fails.
            PackageInfo info = packageInfo();
            return info != null ? info.versionName : null;
        }

        public static int getVersionCode() {
            PackageInfo info = packageInfo();
            // Zero when the package lookup fails.
            return info != null ? info.versionCode : 0;
        }

        public static synchronized PreferenceStore getPreferenceStore() {
            if (preferenceStore == null) {
                preferenceStore = new PreferenceStore(application);
            }
            return preferenceStore;
        }

        public static synchronized AnalyticsContext getAnalyticsContext() {
            if (analyticsContext == null) {
                analyticsContext = new AnalyticsContext();
            }
            return analyticsContext;
        }

        public static ExceptionHandler getExceptionHandler() {
            return exceptionHandler;
        }

        public static Assets getAssets() {
            return assets;
        }

        /** Deep link schemes of this app (master, second): the app's BuildConfig.DEEPLINK_SCHEME (or DEEPLINK_SCHEMA) for both. */
        public static Pair<String, String> getDeepLinkSchema() {
            // DEEPLINK_SCHEME wins; only when it is missing is DEEPLINK_SCHEMA read, and with
            // neither both members become the application id.
            Object scheme = buildConfigField("DEEPLINK_SCHEME");
            scheme = scheme != null ? scheme : buildConfigField("DEEPLINK_SCHEMA");
            String name = scheme != null ? (String) scheme : getApplicationId();
            // TypedUri compares both members with a link's scheme, so neither may be null.
            return new Pair<>(name, name);
        }

        public static boolean isPlayerLegacyBehaviorEnabled() {
            // True only when the field exists and holds Boolean.TRUE; a missing field gives false.
            return Boolean.TRUE.equals(buildConfigField("PLAYER_LEGACY_BEHAVIOR"));
        }

        public static boolean getPipEnabled() {
            // The opposite default: a missing or non-Boolean field gives true, and only an
            // explicit false turns it off.
            return !Boolean.FALSE.equals(buildConfigField("PIP_ENABLED"));
        }

        public static String getEnvironment() {
            return environment;
        }

        public static void setEnvironment(String environment) {
            Configuration.environment = environment;
        }

        /** The CMS host per environment, from the app's BuildConfig.CMS_HOST_PROD/_STAGE/_TEST. */
        public static synchronized Host getCmsHost() {
            // Built once from the three BuildConfig fields and then cached; a missing field passes
            // null for that environment's host.
            if (cmsHost == null) {
                cmsHost = new Host((String) buildConfigField("CMS_HOST_PROD"), (String) buildConfigField("CMS_HOST_STAGE"),
                        (String) buildConfigField("CMS_HOST_TEST"));
            }
            return cmsHost;
        }

        /** The web factory named by the app's BuildConfig.WEB_FACTORY, else the library's own. */
        public static synchronized WebFactory getWebFactory() {
            if (webFactory == null) {
                // The field is read as a class name, and that class is made through its
                // no-argument constructor.
                Object name = buildConfigField("WEB_FACTORY");
                try {
                    webFactory = name != null ? (WebFactory) Class.forName((String) name).newInstance() : new WebFactory();
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure (class not found, no accessible constructor) falls
                    // back to the library's WebFactory, which is then cached like any other
                    // result.
                    webFactory = new WebFactory();
                }
            }
            return webFactory;
        }

        private static PackageInfo packageInfo() {
            try {
                // Flags 0 asks for the basic package information; the getters above turn a failed
                // lookup into their defaults.
                return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /**
         * Reads a public static field of the app's BuildConfig by name; no BuildConfig class, a
         * missing field or a denied access all give null.
         */
        private static Object buildConfigField(String name) {
            if (BuildConfig == null) {
                return null;
            }
            try {
                Field field = BuildConfig.getField(name);
                return field.get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
