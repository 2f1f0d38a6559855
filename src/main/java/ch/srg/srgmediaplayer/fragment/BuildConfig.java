package ch.srg.srgmediaplayer.fragment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ch.srg.srgmediaplayer.fragment";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "3.12.3";
  public static final String BUILD_DATE = "2021-06-18 09:49:01";
}
