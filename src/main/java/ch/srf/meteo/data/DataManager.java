/*
 * Keeps one shared instance that starts background Gson downloads with URLs from the injected
 * Prefs, and handles loaded objects that arrive as Otto bus events in its @Subscribe methods.
 * Forecast responses fill an in-memory map keyed by geo-location id, which the forecast getters
 * read, starting a fetch when an id is absent. External-app results are filtered and republished
 * as ShowExternalAppsEvent.
 */
package ch.srf.meteo.data;

import android.content.Context;
import android.text.TextUtils;

import ch.srf.meteo.App;
import ch.srf.meteo.data.location.GeoLocation;
import ch.srf.meteo.events.NotInSwissEvent;
import ch.srf.meteo.events.SearchEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.tasks.GsonArrayTask;
import ch.srf.meteo.tasks.GsonTask;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.Prefs;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.CacheType;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.NetworkUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class DataManager {

	/************************************************************************************************************
	 * MARK: constants
	 ***********************************************************************************************************/
	public static final String PATTERN_WARNING_SINGLE = "warning/id/";
	private static final String MARKET_DETAILS_ID = "market://details?id=";
	public static final int SEARCH_PAGESIZE_LONG = 50;
	public static final int SEARCH_PAGESIZE_DEFAULT = 10;
	/************************************************************************************************************
	 * MARK: variables
	 ***********************************************************************************************************/
	private Context mContext;
	    
    @Inject
    Prefs mPrefs;
	
	/*
	 * temp ext apps
	 */
	private List<ExternalApp> mExternalApps;
	
	/**
	 * Forecasts by geo-location id, filled from forecast responses; entries are never removed
	 * here, and a later response for the same id replaces the earlier one.
	 */
	private final Map<String, Forecast> mForecastsNew;
	private List<WeatherWarning> mWeatherWarnings;

	/************************************************************************************************************
	 * MARK: singleton
	 ***********************************************************************************************************/
	private static DataManager sInstance;

	public static DataManager getInstance(Context _context) {
		if (sInstance == null) {
			sInstance = new DataManager(_context.getApplicationContext());
		}
		return sInstance;
	}

	/************************************************************************************************************
	 * MARK: constructor
	 ***********************************************************************************************************/
	private DataManager(Context _context) {
		this.mContext = _context;
		BusProvider.getBus().register(this);
		this.mForecastsNew = new HashMap<String, Forecast>();
        // mPrefs stays null until this injection runs, so the URL-building methods depend on the
        // constructor having finished.
        App.getAppComponent().inject(this);
	}

	
	/*
	 * helper methods
	 */
	private void requestSearchResult(String _searchText, boolean _showLongResults) {
		// With the long flag the page size is 50, otherwise 10.
		int pageSize = _showLongResults ? SEARCH_PAGESIZE_LONG : SEARCH_PAGESIZE_DEFAULT;
		String url = this.mPrefs.getAPISearchLocation(_searchText, pageSize);

		new GsonArrayTask<WeatherLocations>(this.mContext
												, url
												, WeatherLocations.class
												,false)
				.execute(new Boolean[] { false });
	}

	
	/*
	 * methods
	 */
	@Subscribe
	public void onSearchEvent(SearchEvent _event) {

		if (_event.isSearchRequest()) {
			requestSearchResult(_event.getSearchText(),_event.getShowMoreResults());
		}
	}

	public void requestListExternalApps() {
		// When offline no task starts and no ShowExternalAppsEvent is posted.
		if (NetworkUtils.isOnline(this.mContext)) {
			String url = mPrefs.getApiExternalApps();
			new GsonArrayTask<ExternalApps>(this.mContext, url, ExternalApps.class,false).execute(new Boolean[] { false });
		}
	}

	@Subscribe
	public void onListExternalAppsLoaded(ExternalApps _externalApps) {
		
		// There are three outcomes: a failed request posts a null list; a cached response posts
		// the list already held, if there is one; otherwise the held list is rebuilt from the
		// response and posted.
		boolean isFromCache = _externalApps.getCacheStatus() == CacheType.CONTENT_SERVED_FROM_CACHE;
		
		if (!_externalApps.isRequestSuccess()) {
			BusProvider.getBus().post(new ShowExternalAppsEvent(null,isFromCache));
		} else if (isFromCache && this.mExternalApps!=null) {
			BusProvider.getBus().post(new ShowExternalAppsEvent(this.mExternalApps,isFromCache));
		} else {
			String packageName = mContext.getPackageName();

			if (this.mExternalApps != null) {
				this.mExternalApps.clear();
				this.mExternalApps = null;
			}
			// The held list is replaced before the response is read, so if the response carries no
			// list it stays empty and nothing is posted.
			this.mExternalApps = new LinkedList<ExternalApp>();

			List<ExternalApp> externalAps = _externalApps.getExternalApps();
			if (externalAps != null) {
				// keep only play store apps other than this one
				for (ExternalApp externalApp : externalAps) {
					String playstoreUrl = externalApp.getPlaystore_url();

					if (!TextUtils.isEmpty(playstoreUrl)
							&& !playstoreUrl.contains(packageName)
							&& playstoreUrl.contains(MARKET_DETAILS_ID)) {
						this.mExternalApps.add(externalApp);
					}
				}

				BusProvider.getBus().post(new ShowExternalAppsEvent(this.mExternalApps,isFromCache));
			}
		}
	}

	/**
	 * helper method for forecast
	 */
	public void addLoadedForecastData(String geoLocationId, ForecastResponse _data) {

		// A null forecast from the response is stored as well, and then counts as present for
		// getForecastForIdRequestOnNull.
		this.mForecastsNew.put(geoLocationId, _data.getForecast());

	}

	@Subscribe
	public void onForecastResponseLoaded(ForecastResponse _data) {
		if (_data.isRequestSuccess()) {
			addLoadedForecastData(_data.getGeolocation().getId(), _data);
		}
	}

	@Subscribe
	public void onNearByLocationsReceived(NearByWeatherLocations _event) {
		List<GeoLocation> locations = _event.getLocations();
		// A null list and an empty list both post NotInSwissEvent; a non-empty list posts nothing.
		if (locations == null || locations.isEmpty()) {
			BusProvider.getBus().post(new NotInSwissEvent());
		}
	}

	public synchronized ForecastDay getWeatherForDayOfWeek(String _locationId, int _day) {
		// If nothing is cached this starts a fetch and the method returns null, so callers need to
		// call again after the response arrives.
		Forecast forecast = getForecastForIdRequestOnNull(_locationId);
		if (forecast != null) {
			List<ForecastDay> days = forecast.days();
			// _day must be non-negative; an empty list or an index at or past the list end returns
			// null.
			if (!days.isEmpty() && _day < days.size()) {
				/*
				 * get todays date
				 */
				Calendar todaysDate = ForecastUtil.getCalendar(this.mContext);
				todaysDate.set(Calendar.HOUR_OF_DAY, 0);
				todaysDate.set(Calendar.MINUTE, 0);
				todaysDate.set(Calendar.SECOND, 0);
				todaysDate.set(Calendar.MILLISECOND, 0);
				// The target is today's midnight plus _day days, taken from ForecastUtil's
				// calendar.
				todaysDate.add(Calendar.DAY_OF_MONTH, _day);
				/*
				 * get forecast for that date
				 */
				Calendar forecastDay = ForecastUtil.getForeCastDayCal(days.get(_day));
				// Skips entries that are already past. Example: with _day 0 and days starting
				// yesterday, index 0 is before today's midnight and index 1 is not, so days.get(1)
				// is returned. The scan stops at the last entry, which is returned even if it is
				// past.
				while (forecastDay.before(todaysDate) && _day < days.size()-1) {
					_day++;
				    forecastDay = ForecastUtil.getForeCastDayCal(days.get(_day));
				}

				return days.get(_day);
			}
		}
		return null;
	}

	/*
	 * getter/setter
	 */
	public synchronized Forecast getForecastForIdRequestOnNull(String ggeoLocationId) {

		Forecast forecast = null;

		// Uses containsKey rather than a null check, so an id stored with a null forecast returns
		// null without a new request.
		if (this.mForecastsNew.containsKey(ggeoLocationId)) {
			forecast = this.mForecastsNew.get(ggeoLocationId);
		} else {
			requestForecastForId(ggeoLocationId);
		}
		return forecast;
	}

	public synchronized Forecast getForecastForId(String _geoLocationId) {

		return this.mForecastsNew.get(_geoLocationId);
	}

	public void setWeatherWarnings(List<WeatherWarning> _list) {
		this.mWeatherWarnings = _list;
	}

	@Deprecated
	public List<WeatherWarning> getWeatherWarnings() {
		return this.mWeatherWarnings;
	}

    public boolean findForecastForId(String geoLocationId) {
		// Unlike the containsKey check in getForecastForIdRequestOnNull, an id mapped to null
		// counts as not found.
		return this.mForecastsNew.get(geoLocationId) != null;
	}

    public void requestForecastForId(String geoLocationId) {
        String url = mPrefs.getAPIForecastRequest(geoLocationId);
        
        new GsonTask<ForecastResponse>(this.mContext
                                        , url
                                        , ForecastResponse.class
                                        , true)
                .execute(new Boolean[] { false });
    }

    @Deprecated
    public void requestWeatherWarningsByRegionId(int _alarmRegionId) {
        // Region ids of zero or below start no request.
        if (_alarmRegionId > 0) {
            String url = this.mPrefs.getAPIWeatherWarningByRegionId(_alarmRegionId);
            new GsonArrayTask<WeatherWarningContainer>(this.mContext, url,
                            WeatherWarningContainer.class, false).execute();
        }
    }

}
