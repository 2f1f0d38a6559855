package ch.srf.meteo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.srf.meteo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gmsLive";
  public static final int VERSION_CODE = 23022142;
  public static final String VERSION_NAME = "2.14.2";
  public static final int TAG_COMMANDER_CONTAINER_ID = 0;
  public static final int TAG_COMMANDER_SITE_ID = 0;
  public static final String PLAY_SDK_NETMETRIX_URL = "https://sftv-ssl.wemfbox.ch/cgi-bin/ivw/CP/apps/meteo/android/phone";
  public static final String PLAY_SDK_VIRTUAL_SITE = "srf-meteo-android-v";
  public static final int LOG_LEVEL = 6;
  public static final boolean CRASHLYTICS_ENABLED = true;
  public static final String DEEPLINK_SCHEMA = "srfmeteo-router";
  public static final String WEB_FACTORY = "ch.srf.meteo.ui.web.CustomWebFactory";
  public static final String UA_PUSH_HANDLER = "ch.srf.meteo.urbanairship.SrfMeteoNotificationAdapter";
  public static final boolean UA_IN_PRODUCTION = true;
  public static final boolean showTestingSwitch = false;
  public static final String FLAVOR_environment = "live";
  public static final String FLAVOR_services = "gms";
}
