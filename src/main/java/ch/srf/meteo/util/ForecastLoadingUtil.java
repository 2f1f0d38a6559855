/*
 * Starts a background download of nearby weather locations for a device location.
 */
package ch.srf.meteo.util;

import android.content.Context;
import android.location.Location;

import ch.srf.meteo.App;
import ch.srf.meteo.data.NearByWeatherLocations;
import ch.srf.meteo.tasks.GsonArrayTask;

public class ForecastLoadingUtil {

  @Deprecated
  public static void loadForecastByLocation(final Context _context, Location _loc) {
    FormattedLocation location = FormattedLocationKt.formatRounded(_loc, false);
    // The location is formatted with formatRounded and passed to the preferences to build the
    // nearby-locations request URL.
    String apiNearBy = App.getAppComponent().getPrefs().getAPINearBy(location);
    new GsonArrayTask<>(_context, apiNearBy, NearByWeatherLocations.class,
                        false, _loc).execute(false);
  }
}
