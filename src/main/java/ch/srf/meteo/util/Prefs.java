/*
 * Wraps the app's SharedPreferences (mPreferences, inherited from BasePrefs) in typed getters and
 * setters. Most methods read a URL template or file prefix stored under a key, fall back to a
 * built-in default when the key is absent, and fill the placeholders with String.format. Other
 * groups of methods do other jobs. Some count app starts per version and track review requests.
 * Some store the promo banner and survey records as flat keys, or cache an OpenGL texture
 * capability check. The selected environment is both saved and applied to the inherited config
 * source. Most writes use apply(), which is asynchronous; only the app type is written with
 * commit().
 */
package ch.srf.meteo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.text.TextUtils;

import ch.srf.android.Srf;
import ch.srf.meteo.data.Promobanner;
import ch.srf.meteo.data.Survey;
import ch.srf.meteo.enums.AppType;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.particles.ParticleRenderThread;

import de.obvovan.lib.kompost.prefs.BasePrefs;

import java.util.Calendar;
import java.util.Objects;

public final class Prefs extends BasePrefs {
    /**
     * Keys for overridable values: a value stored under a key replaces the matching default in its
     * getter. A stored template must therefore keep the same placeholders, in the same order and
     * of the same kind (%s or %d), or String.format fails or fills the wrong slots.
     */
    private static final String API_GEOLOCATION_NAMES_FROM_LOCATION_ID = "api_geolocation_names_from_location_id";
    private static final String API_EXTERNAL_APPS = "api_external_apps";
    private static final String API_MASK_RAIN = "api_mask_rain";
    private static final String API_MASK_SNOW = "api_mask_snow";
    private static final String API_CLOUDSPRECIP = "api_cloudsprecip";
    private static final String API_WEATHER = "api_weather";
    private static final String API_TEMP = "api_temp";
    private static final String API_WIND = "api_wind";
    private static final String API_CLOUDS = "api_clouds";
    private static final String API_CLOUDS_WITH_DEPOSIT = "api_cloud_with_snow_rain";
    private static final String API_RADAR_IMAGE = "api_radar_image";
    private static final String API_RON_RADAR_IMAGE = "api_ron_radar_image";
    private static final String API_FORECAST_MERCATOR = "api_forecast_mercator";
    private static final String API_RADAR_MERCATOR = "api_radar_mercator";
    private static final String API_RON_MERCATOR = "api_ron_mercator";
    private static final String API_WEATHER_WARNING_FOR_REGION = "api_weather_warning_for_region";
    private static final String API_FORECAST_REQUEST_GEO_LOCATION_ID = "forecast_request_geo_location_id";
    private static final String API_LOCATION_BY_GEO_LOCATION_ID = "location_request_by_geo_location_id";
    private static final String API_WEATHER_CLOUD_DEPOSIT = "api_weather_cloud_deposit";
    private static final String API_WEBCAMS = "api_webcams";
    private static final String API_REPORT = "web_report";
    private static final String API_METEO_WEATHER_REPORT_DETAILS = "web_meteo_weather_report_details";
    private static final String API_METEO_WEATHER_REPORT_TEASER = "web_meteo_weather_report_teaser";
    private static final String API_METEO_WEATHER_REPORT_DETAILS_SHARING = "web_meteo_weather_report_details_sharing";
    private static final String WEB_METEO_WEATHER_FORECAST = "web_meteo_weather_forecast";

    /**
     * Environment names handed to Srf.Configuration by configureConfigUri; the ACCEPTANCE app type
     * maps to the "Test" name.
     */
    private static final String SRF_LIVE_ENVIRONMENT_LIVE = "Prod";
    private static final String SRF_LIVE_ENVIRONMENT_STAGE = "Stage";
    private static final String SRF_LIVE_ENVIRONMENT_DEV = "Test";


    private static final String CLOSE_APP = "clApp";

    private static final String API_METEO_EDITORS = "api_meteo_editors";
    private static final String API_METEO_NEWS_LIST = "api_meteo_news_list";
    private static final String API_METEO_SEARCH = "api_meteo_search";
    private static final String API_NEAR_BY_REQUEST = "nearby_location_request";

    /**
     * Key caching the non-power-of-two texture check. Its presence, not its value, decides whether
     * checkIfGlIsSupported runs the GPU probe again.
     */
    private static final String SUPPORTS_OPENGL_NPOT = "supports_gl_npot";
    private static final String GOOGLE_MAPS_WAS_INITIALLY_LOADED = "google_maps_was_initially_loaded";
    private static final String MAP_IMAGE = "map_image";
    private static final String START_FADE_OUT_WEATHER_OVERLAY =
        "start_fade_out_weather_overlay";

    /**
     * Holds AppType.getId() of the selected environment; getCurrentAppType reads an unset key as
     * id 0.
     */
    private static final String APP_TYPE = "meteo.apptype";
    private static final String APP_CURRENT_VERSION = "app_current_version";
    private static final String APP_START_COUNT = "app_start_count";
    private static final String APP_START_COUNT_SINCE_LAST_UPDATE = "app_start_count_since_last_update";
    private static final String APP_LAST_REVIEW_TIME = "app_last_review_time";
    private static final String APP_LAST_REVIEW_VERSION = "app_last_review_version";

    private static final String PROMOBANNER = "promo";
    private static final String WEATHER_MAPS_URL = "weatherMaps";
    /**
     * Needed beyond the base class to read the app version and to build the GL probe thread.
     */
    private final Context mContext;

    public Prefs(final Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Points the inherited config loader at the feed URI and default file named in the properties
     * for this environment, then sets the matching environment name. An AppType outside these
     * three cases changes nothing.
     */
    private void configureConfigUri(AppType appType) {
        switch (appType) {
            case LIVE:
                setConfigURI(getProperties().getProperty("config_feed"));
                setDefaultFile(getProperties().getProperty("default_file"));
                Srf.Configuration.setEnvironment(SRF_LIVE_ENVIRONMENT_LIVE);
                break;
            case STAGE:
                setConfigURI(getProperties().getProperty("config_feed_stage"));
                setDefaultFile(getProperties().getProperty("default_file_stage"));
                Srf.Configuration.setEnvironment(SRF_LIVE_ENVIRONMENT_STAGE);
                break;
            case ACCEPTANCE:
                setConfigURI(getProperties().getProperty("config_feed_acceptance"));
                setDefaultFile(getProperties().getProperty("default_file_acceptance"));
                Srf.Configuration.setEnvironment(SRF_LIVE_ENVIRONMENT_DEV);
                break;
        }
    }

    /**
     * Removing the last config loading date is the indication that the config must be
     * reloaded.
     */
    public void indicateConfigReload() {
        // apply() updates the in-memory map at once, so a read in the same process sees the key
        // missing even before the disk write ends.
        mPreferences.edit().remove("last_config_update").apply();
    }

    public boolean getShouldCloseApp() {
        // False until setShouldCloseApp(true) has been stored.
        return mPreferences.getBoolean(CLOSE_APP, false);
    }

    public void setShouldCloseApp(final boolean b) {
        mPreferences.edit().putBoolean(CLOSE_APP, b).apply();
    }

    /**
     * Returns null for a null or empty query. Otherwise the template takes a %s then a %d: query
     * "Bern" with limit 10 fills query=Bern&limit=10.
     */
    public String getAPISearchLocation(final String q, final int limit) {
        return TextUtils.isEmpty(q)
               ? null
               : String.format(
                   mPreferences.getString(API_METEO_SEARCH, "https://ws.srf.ch/meteo/geolocationNames?query=%s&limit=%d"), q,
                   limit);
    }

    /**
     * A null id yields null instead of formatting the text "null" into the URL.
     */
    public String getAPIForecastRequest(final String pointId) {
        return pointId != null
               ? String.format(mPreferences.getString(API_FORECAST_REQUEST_GEO_LOCATION_ID, "https://ws.srf.ch/meteo/forecast/%s"),
                               pointId)
               : null;
    }

    /**
     * Same null rule as above; the Long is printed through %s, so 42 is appended as "42".
     */
    public String getAPIGeolocationNamesFromLocationId(final Long geolocationId) {
        return geolocationId != null
               ? String.format(mPreferences.getString(API_GEOLOCATION_NAMES_FROM_LOCATION_ID, "https://ws.srf.ch/meteo/geolocationNames/fromLocationId/%s"),
                               geolocationId)
               : null;
    }

    public String getApiExternalApps() {
        return mPreferences.getString(API_EXTERNAL_APPS, "https://www.srf.ch/static/mobile/srf-newsappconf/meteo/apps.json");
    }

    /**
     * Unlike the other builders, a missing location gives an empty string rather than null.
     * Latitude fills the first %s and longitude the second.
     */
    public String getAPINearBy(final FormattedLocation current) {
        if (current == null)
            return "";
        return String.format(mPreferences.getString(API_NEAR_BY_REQUEST, "https://ws.srf.ch/meteo/geolocations?latitude=%s&longitude=%s"),
                             current.getLatitude(), current.getLongitude());
    }

    /**
     * The template order differs from the argument order: it takes selection, zoom, x, y. So
     * ("temp", 5, 3, 8), meaning x=5, y=3, zoom=8, ends in temp_retina/8/5/3.png.
     */
    public String getMapImage(final String currentSelection, int x, final int y, final int zoom) {
        return String.format(mPreferences.getString(MAP_IMAGE, "https://www.srf.ch/static/meteo/map/tiles/%s_retina/%d/%d/%d.png"), currentSelection, zoom, x, y);
    }

    public String getAPIMeteoEditors(final int amount, final int offset) {
        // amount fills the first %d and offset the second, so (10, 20) ends in /teasers/10/20.
        return String.format(mPreferences.getString(API_METEO_EDITORS, "https://www.srf.ch/landingpage/3506906/teasers/%d/%d"), amount,
                             offset);
    }

    public String getAPIMeteoNews(final int amount, final int offset) {
        return String.format(mPreferences.getString(API_METEO_NEWS_LIST, "https://www.srf.ch/landingpage/1500794/teasers/%d/%d"), amount,
                             offset);
    }

    public String getApiMeteoWeatherReportTeaser() {
        return mPreferences.getString(API_METEO_WEATHER_REPORT_TEASER, "https://ws.srf.ch/meteo/articles/latest.json");
    }

    public String getApiMeteoWeatherReportDetails() {
        return mPreferences.getString(API_METEO_WEATHER_REPORT_DETAILS, "https://www.srf.ch/meteo/webview/wetterbericht");
    }

    public String getApiMeteoWeatherReportDetailsSharingLink() {
        return mPreferences.getString(API_METEO_WEATHER_REPORT_DETAILS_SHARING, "https://www.srf.ch/meteo/wetterbericht");
    }

    public String getAPILocationById(final String pointID) {
        return String.format(mPreferences.getString(API_LOCATION_BY_GEO_LOCATION_ID, "https://ws.srf.ch/meteo/geolocations/%s"), pointID);
    }

    public String getAPICloudPrecip(final String time) {
        return String.format(mPreferences.getString(API_CLOUDSPRECIP, "https://www.srf.ch/meteo/static/map/layer/prognose-schweiz/mobile640/CLOUDSPRECIP_%s.jpg"), time);
    }

    /**
     * The int id goes through %s, which prints its plain decimal form.
     */
    public String getAPIWeatherWarningByRegionId(int regionId) {
        return String.format(mPreferences.getString(API_WEATHER_WARNING_FOR_REGION, "https://ws.srf.ch/meteo/warning/id/%s"), regionId);
    }

    /**
     * Only the name passes through Uri.encode, so spaces and non-ASCII letters in it become
     * percent escapes; the id is inserted as given.
     */
    public String getWebUrlLocalForecast(final String name, final String geoLocationId) {
        return String
                   .format(mPreferences.getString(WEB_METEO_WEATHER_FORECAST,
                                                  "https://www.srf.ch/meteo/wetter/%s/%s"),
                           Uri.encode(name), geoLocationId);
    }

    /**
     * Builds a file name as prefix, then an optional time stamp, then an extension, and formats it
     * into the base template. The first switch picks the prefix; for CLOUDSWITHDEPOSIT it also
     * swaps the base for the mobile640 template. The second switch picks the extension. For
     * example, TEMPERATURE with a calendar gives "TTT_" + ForecastUtil.getFormattedTime(c) +
     * ".jpg". A null calendar leaves out the stamp. A layer named in neither switch leaves the
     * base with an empty file name.
     */
    public String getApiWeather(final Calendar c, final EWeatherLayerType layer) {
        String u = mPreferences.getString(API_WEATHER, "https://www.srf.ch/meteo/static/map/layer/prognose-schweiz/web/%s");
        StringBuilder sb = new StringBuilder();
        switch (layer) {
            case CLOUDS:
                sb.append(getCloudsPrefix());
                break;
            case CLOUDSWITHDEPOSIT:
                u = mPreferences.getString(API_WEATHER_CLOUD_DEPOSIT, "https://www.srf.ch/meteo/static/map/layer/prognose-schweiz/mobile640/%s");
                sb.append(getCloudRainSnowPrefix());
                break;
            case RAIN_MASK:
                sb.append(getRainPrefix());
                break;
            case SNOW_MASK:
                sb.append(getSnowPrefix());
                break;
            case TEMPERATURE:
                sb.append(getTemperaturePrefix());
                break;
            case WIND:
                sb.append(getWindPrefix());
        }
        // Clouds, rain and snow masks and wind are PNG files; the cloud-with-deposit and
        // temperature layers are JPEG.
        switch (layer) {
            case CLOUDS:
            case RAIN_MASK:
            case SNOW_MASK:
            case WIND:
                if (c != null) {
                    sb.append(ForecastUtil.getFormattedTime(c));
                }
                sb.append(".png");
                break;
            case CLOUDSWITHDEPOSIT:
            case TEMPERATURE:
                if (c != null) {
                    sb.append(ForecastUtil.getFormattedTime(c));
                }
                sb.append(".jpg");
                break;
        }
        return String.format(u, sb.toString());
    }

    public String getApiWebcams() {
        return mPreferences.getString(API_WEBCAMS, "https://www.srf.ch/meteo/static/cams/meteoramacams.json");
    }

    // changing URL at end
    private String getTemperaturePrefix() {
        // Each layer prefix can be replaced by its own key. getApiWeather appends the time stamp
        // and extension directly after it, so a stored prefix must include any trailing separator.
        return mPreferences.getString(API_TEMP, "TTT_");
    }

    private String getWindPrefix() {
        return mPreferences.getString(API_WIND, "WINDONLY_");
    }

    private String getCloudsPrefix() {
        return mPreferences.getString(API_CLOUDS, "CLOUDSONLY_");
    }

    private String getSnowPrefix() {
        return mPreferences.getString(API_MASK_SNOW, "MASKSNOW_");
    }

    private String getRainPrefix() {
        return mPreferences.getString(API_MASK_RAIN, "MASKRAIN_");
    }

    public String getRadarMercator() {
        return mPreferences.getString(API_RADAR_MERCATOR, "https://www.srf.ch/meteo/static/map/layer/radar/mobile/RADARMERCATOR.json");
    }

    public String getForecastMercator() {
        return mPreferences.getString(API_FORECAST_MERCATOR, "https://www.srf.ch/meteo/static/map/layer/radar/mobile/FORECASTMERCATOR.json");
    }

    public String getRonMercator() {
        return mPreferences.getString(API_RON_MERCATOR, "https://www.srf.ch/meteo/static/map/layer/radarprognose/mobile/RONMOBILEMERCATOR.json");
    }

    public String getApiRadarFramesFile(final String file) {
        // file is the frame file name, used as given. The radar and RON frame builders differ only
        // in their base directory.
        return String.format(mPreferences.getString(API_RADAR_IMAGE, "https://www.srf.ch/meteo/static/map/layer/radar/mobile/%s"), file);
    }

    public String getApiRonRadarFramesFile(final String file) {
        return String.format(mPreferences.getString(API_RON_RADAR_IMAGE, "https://www.srf.ch/meteo/static/map/layer/radarprognose/mobile/%s"), file);
    }

    public String getReportPageUrl() {
        return mPreferences.getString(API_REPORT, "https://www.srf.ch/article/19414435/webview");
    }

    /**
     * Returns CharSequence, which StringBuilder.append takes just like the String the other prefix
     * getters return.
     */
    private CharSequence getCloudRainSnowPrefix() {
        return mPreferences.getString(API_CLOUDS_WITH_DEPOSIT,
                                      "CLOUDSPRECIP_");
    }

    /**
     * Answers whether the GPU supports non-power-of-two textures, probing the GPU only while no
     * answer is cached. The probe builds a ParticleRenderThread on a throwaway SurfaceTexture
     * (texture name 1) and calls initGL. It then searches the GLES20 extension string, then the
     * GLES10 one, for either npot extension name.
     */
    public boolean checkIfGlIsSupported() {
        if (!mPreferences.contains(SUPPORTS_OPENGL_NPOT)) {
            SurfaceTexture texture = new SurfaceTexture(1);
            ParticleRenderThread prt = new ParticleRenderThread(mContext, null, null, null,
                                                                texture);
            prt.initGL();
            boolean result = false;
            String exts = GLES20.glGetString(GLES20.GL_EXTENSIONS);
            // The result is cached only when an extension string came back. A null string returns
            // false now but leaves the key absent, so the next call probes again.
            if (exts != null) {
                result = exts.contains("GL_OES_texture_npot");
                if (!result)
                    result = exts.contains("NV_texture_npot_2D_mipmap");
                if (!result) {
                    exts = GLES10.glGetString(GLES10.GL_EXTENSIONS);
                    result = exts.contains("GL_OES_texture_npot");
                    if (!result)
                        result = exts.contains("NV_texture_npot_2D_mipmap");
                }
                mPreferences.edit().putBoolean(SUPPORTS_OPENGL_NPOT, result).apply();
            }
            // Tears down the EGL display, draw surface and context that are current after the
            // probe. It unbinds first, since EGL only frees a context once it is no longer
            // current. Skipped when no display is current.
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLSurface surface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLContext context = EGL14.eglGetCurrentContext();
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
            }
            texture.release();
            return result;
        }
        else {
            // Cached answer; the false default cannot apply here because the key is known to
            // exist.
            return mPreferences.getBoolean(SUPPORTS_OPENGL_NPOT, false);
        }
    }

    public void setMapInitiallyLoaded() {
        // Stays true until reset() clears the file; isMapsInitallyLoaded reads false before this
        // is called.
        mPreferences.edit().putBoolean(GOOGLE_MAPS_WAS_INITIALLY_LOADED, true).apply();
    }

    public boolean isMapsInitallyLoaded() {
        return mPreferences.getBoolean(GOOGLE_MAPS_WAS_INITIALLY_LOADED, false);
    }

    public int getStartFadeOutOverlayZoomLevel() {
        // Zoom level at which the weather overlay begins fading out; 9 unless a value is stored.
        return mPreferences.getInt(START_FADE_OUT_WEATHER_OVERLAY, 9);
    }

    public AppType getCurrentAppType() {
        return AppType.getTypeById(mPreferences.getInt(APP_TYPE, 0));
    }

    public void setCurrentAppTypeAndConfigUri(final AppType appType) {
        // commit() writes synchronously, so the chosen type is on disk before the config source is
        // switched over.
        mPreferences.edit().putInt(APP_TYPE, appType.getId()).commit();
        configureConfigUri(appType);
    }

    public Promobanner getPromobanner() {
        // Reads the banner from keys sharing the "promo" prefix. A banner never stored comes back
        // unavailable, with null URLs and headline.
        Promobanner result = new Promobanner();
        result.setAvailalbe(mPreferences.getBoolean(PROMOBANNER + "_available", false));
        result.setDeeplinkUrl(mPreferences.getString(PROMOBANNER + "_deeplink_url", null));
        result.setFallbackUrl(mPreferences.getString(PROMOBANNER + "_fallback_url", null));
        result.setImageUrl(mPreferences.getString(PROMOBANNER + "_image_url", null));
        result.setHeadline(mPreferences.getString(PROMOBANNER + "_headline", null));
        return result;
    }

    public String getWeatherMapsUrl() {
        return mPreferences.getString(WEATHER_MAPS_URL,
                                      "https://www.srf.ch/static/mobile/srf-newsappconf/meteo/static/weatherMaps_2.9.json");
    }

    /**
     * Meant for one call per start. The total count always goes up by one. The per-version counter
     * goes up only while the stored version equals the current one. Otherwise the new version is
     * stored and the counter reset to 0, so the first start after an update counts as 0 and the
     * next as 1. A first install, whose stored version is null, takes the reset branch whenever
     * the current version is not null.
     */
    public void increaseAppStartCount() {
        // saves total app starts
        int appStartCount = mPreferences.getInt(APP_START_COUNT, 0);
        appStartCount++;
        mPreferences.edit().putInt(APP_START_COUNT, appStartCount).apply();

        // saves app starts since last version update (reset if version changes)
        String currentAppVersion = ContextExt.getAppVersion(mContext);
        String lastAppVersion = mPreferences.getString(APP_CURRENT_VERSION, null);
        if (Objects.equals(lastAppVersion, currentAppVersion)) {
            int appStartsSinceLastUpdate = mPreferences.getInt(APP_START_COUNT_SINCE_LAST_UPDATE, 0);
            appStartsSinceLastUpdate++;
            mPreferences.edit().putInt(APP_START_COUNT_SINCE_LAST_UPDATE, appStartsSinceLastUpdate).apply();
        }
        else {
            mPreferences.edit().putString(APP_CURRENT_VERSION, currentAppVersion).apply();
            mPreferences.edit().putInt(APP_START_COUNT_SINCE_LAST_UPDATE, 0).apply();
        }
    }

    public int getAppStartCount() {
        return mPreferences.getInt(APP_START_COUNT, 0);
    }

    public int getAppStartsSinceLastUpdate() {
        return mPreferences.getInt(APP_START_COUNT_SINCE_LAST_UPDATE, 0);
    }

    public long getLastAppReviewTime() {
        return mPreferences.getLong(APP_LAST_REVIEW_TIME, 0);
    }

    public void setLastAppReviewTimeToNow() {
        // Stores wall-clock milliseconds since the epoch; getLastAppReviewTime returns 0 until
        // this has run once.
        mPreferences.edit().putLong(APP_LAST_REVIEW_TIME, System.currentTimeMillis()).apply();
    }

    public void setLastAppReviewAppVersionToCurrent() {
        String currentAppVersion = ContextExt.getAppVersion(mContext);
        mPreferences.edit().putString(APP_LAST_REVIEW_VERSION, currentAppVersion).apply();
    }

    /**
     * True only after setLastAppReviewAppVersionToCurrent ran under the same version string. An
     * update to a new version string makes this false again.
     */
    public boolean wasReviewRequestedForCurrentVersion() {
        String lastReviewedVersion = mPreferences.getString(APP_LAST_REVIEW_VERSION, null);
        String currentAppVersion = ContextExt.getAppVersion(mContext);
        return Objects.equals(lastReviewedVersion, currentAppVersion);
    }

    public int getCheckAlarmRegionMinutes() {
        // Interval in minutes, 15 unless a value is stored.
        return mPreferences.getInt("check_alarm_region_minutes", 15);
    }

    public Survey getSurvey() {
        // Rebuilds a Survey from the six flat keys written by setSurvey. The arguments follow the
        // Survey constructor order: visible, id, title, text, button text, URL. If nothing is
        // stored, the survey is invisible and its strings are null.
        return new Survey(mPreferences.getBoolean("survey_visible", false), mPreferences.getString("survey_id", null),
                          mPreferences.getString("survey_title", null), mPreferences.getString("survey_text", null), mPreferences.getString("survey_button_text", null), mPreferences.getString("survey_url", null));
    }

    public void setSurvey(Survey s) {
        // Puts all six fields through one editor, so a single apply() stores them together; s must
        // not be null.
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putBoolean("survey_visible", s.isVisible());
        edit.putString("survey_id", s.getSurveyId());
        edit.putString("survey_title", s.getTitle());
        edit.putString("survey_text", s.getText());
        edit.putString("survey_button_text", s.getButtonText());
        edit.putString("survey_url", s.getSurveyUrl());
        edit.apply();
    }

    public void reset() {
        // Empties every key in this preferences file: cached GL support, start counters, review
        // markers and the app type, which then reads back as id 0.
        mPreferences.edit().clear().apply();
    }
}
