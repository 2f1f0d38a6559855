package ch.srf.meteo.data.preferences;

/**
 * Default preference values; the days preview defaults to four days.
 */
public abstract class PreferenceDefaults {
  /** Nr. of days forecast preview. */
  public static final DaysPreviewSetting defaultDaysPreview = DaysPreviewSetting.FOUR_DAYS;

  static {
    /* Home page default. */
    InitialHomePageSetting defaultInitialHomePage = InitialHomePageSetting.LOCATION;
  }
}
