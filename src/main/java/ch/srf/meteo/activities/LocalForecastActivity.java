/*
 * Shows the local forecast for one location. handleIntent takes a geo location ID and a selected
 * day from the saved state or the intent extras, looks the location up in the repository on an IO
 * thread, and on the main thread showForecastDetail sets the title and puts a
 * LocalForecastFragment into the container. After onSaveInstanceState, or while mIsActive is
 * false, showForecastDetail only keeps the location and sets mPendingShow, and onResume shows it
 * later. Otto bus handlers open the map or favorites screens and pass progress, external app and
 * network error events on to BaseActivity.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.fragments.LocalForecastFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * <h1>Local Forecast Activity</h1>
 *
 * This Activity hosts the {@link LocalForecastFragment} and shows the details for the selected Location.
 */
public final class LocalForecastActivity extends BaseActivity {

    /**
     * Log tag for failed location lookups.
     */
    private static final String TAG = LocalForecastActivity.class.getSimpleName();

    /**
     * Also used as the key in the saved state bundle, so recreation and a fresh start read the ID
     * the same way.
     */
    public static final String EXTRAS_WEATHER_GEO_LOCATION_ID = "extras.weather_geo_location.id";
    public static final String EXTRAS_SELECTED_DAY_ID = "extras.selected_day.id";
    public static final String IS_PUSH_LOCATION = "extras.weather_is_swiss_push_location";

    private static final int LAYOUT = R.layout.activity_container;

    @Inject
    WeatherLocationRepository mWeatherLocationRepository;

    /**
     * Set in onSaveInstanceState and cleared in onCreate, onNewIntent and onResume; while set,
     * showForecastDetail defers instead of committing a fragment transaction.
     */
    private boolean mAfterOnSaveInstance;
    /**
     * True when a lookup result was kept but not shown; onResume shows it then.
     */
    private boolean mPendingShow;
    /**
     * Is 0 when neither the saved state nor the extras hold the key, because getInt defaults to 0.
     */
    private int mSelectedDayId;
    /**
     * Passed both to the repository lookup and to the fragment; null if the extra is absent.
     */
    private String mGeoLocationId;

    /**
     * Last looked-up location, kept so onResume can show a deferred result.
     */
    private WeatherLocation mWeatherLocation;

    /**
     * Holds the lookup subscriptions; onDestroy clears it, which disposes them, so a late result
     * does not touch a destroyed activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * (@inherit)
     */
    @Subscribe
    public void onExternalAppChanged(final ExternalAppChangedEvent _e) {
        // Refreshes the external app button for the package named in the event.
        this.refreshExternalAppButtonStatus(_e.getPackageName());
    }

    /**
     * (@inherit)
     */
    @Override
    @Subscribe
    public void onShowExternalApps(final ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    /**
     * (@inherit)
     */
    @Subscribe
    public void onProgressbarEvent(final ProgressbarEvent _e) {
        // Passes on only the event's shown flag.
        super.onProgressbarEvent(_e.isShown());
    }

    /**
     * (@inherit)
     */
    @Subscribe
    public void onOpenEvent(final OpenEvent _event) {
        // Only these two open types are handled; any other type is ignored.
        switch (_event.getType()) {
            case LOCAL_FORECAST_MAP:
                // The map opens with the event's args, the FORECAST_SWISS drawer item and the
                // FORECAST map type.
                ForecastMapActivity.showInstance(this, _event.getArgs(), DrawerItem.FORECAST_SWISS, EMapType.FORECAST);
                break;
            case FAVORITE_OVERVIEW:
                FavoritesGridActivity.showInstance(this);
                break;
        }
    }

    /**
     * Here we make the actual call to start the Activity
     *
     * @param _context      Reference to our current Context
     * @param _args      Bundle containing the geo location ID and the selected day ID
     */

    public static void showInstance(final Context _context, Bundle _args) {
        Intent intent = new Intent(_context, LocalForecastActivity.class);
        // With SINGLE_TOP, an instance already on top receives onNewIntent instead of a new
        // instance being created; CLEAR_TOP finishes activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(_args);
        _context.startActivity(intent);
    }

    /**
     * (@inherit)
     */
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // Must run before handleIntent, which uses mWeatherLocationRepository.
        App.getAppComponent().inject(this);

        mAfterOnSaveInstance = false;

        // Set the content layout
        this.setContentView(LAYOUT);

        // read params from intent and set fragment
        this.handleIntent(_savedInstanceState);
    }

    /**
     * Saved state wins over the intent: after a rotation, the ID and day come from
     * onSaveInstanceState rather than the extras. If the intent has no extras, nothing is looked
     * up and the container stays empty.
     */
    public void handleIntent(@Nullable final Bundle _savedInstanceState) {
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {

            mGeoLocationId = (_savedInstanceState != null) ?
                    _savedInstanceState.getString(EXTRAS_WEATHER_GEO_LOCATION_ID) :
                    extras.getString(EXTRAS_WEATHER_GEO_LOCATION_ID);

            mSelectedDayId = (_savedInstanceState != null) ?
                    _savedInstanceState.getInt(EXTRAS_SELECTED_DAY_ID) :
                    extras.getInt(EXTRAS_SELECTED_DAY_ID);

            // A failed lookup is only logged, so the title and fragment stay as they were.
            mCompositeDisposable.add(
                    mWeatherLocationRepository.get(mGeoLocationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(_location -> {
                                mWeatherLocation = _location;
                                // data type 2 marks a favorite location
                                this.showForecastDetail(_location, _location.getDataType() == 2);
                            }, _error -> Log.e(TAG, "Location lookup failed", _error))
            );
        }
    }

    @Override
    protected void onNewIntent(Intent _intent) {
        super.onNewIntent(_intent);
        // setIntent makes handleIntent read the new extras, and passing null ignores the saved
        // state, so the new ID and day take effect.
        setIntent(_intent);
        mAfterOnSaveInstance = false;
        this.handleIntent(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Commits are allowed again, so a result that was deferred while the activity was stopped
        // or inactive is shown now.
        mAfterOnSaveInstance = false;
        if (mPendingShow && mWeatherLocation != null) {
            this.showForecastDetail(mWeatherLocation, mWeatherLocation.getDataType() == 2);
        }
    }

    private void showForecastDetail(@NonNull final WeatherLocation _location, boolean isFavorite) {
        // Kept first so that a deferred call can be replayed from onResume.
        mWeatherLocation = _location;

        // Skipped once state is saved, or while mIsActive is false. The location is then
        // kept and shown in onResume.
        if (mAfterOnSaveInstance || !mIsActive) {
            mPendingShow = true;
            return;
        }
        // Cleared so that onResume does not show the same result a second time.
        mPendingShow = false;

        // Title with a content description that includes the prefix, if there is one
        final String prefix = mWeatherLocation.getPrefix(this);
        // getPrefix may return null; then only the plain name is set as the title.
        final String titleCD = prefix != null ? getString(
                R.string.search_quicklink_title_content_description,
                prefix,
                mWeatherLocation.getName()) : null;

        if (titleCD != null) {
            this.setTitleAndContentDescription(mWeatherLocation.getName(), titleCD);
        }
        else {
            this.setTitle(mWeatherLocation.getName());
        }

        // The fragment gets mGeoLocationId, the ID that was requested, not an ID read from the
        // location.
        LocalForecastFragment fragment = LocalForecastFragment.newInstance(mGeoLocationId, mWeatherLocation.isCh(),
                mSelectedDayId, isFavorite);
        // A commit after onSaveInstanceState throws IllegalStateException, which is why the guard
        // above defers. replace swaps out any earlier fragment instead of stacking another one.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * (@inherit)
     */
    @Override
    protected void onSaveInstanceState(Bundle _bundle) {
        // From here until onResume or onNewIntent, showForecastDetail only stores its result.
        mAfterOnSaveInstance = true;
        super.onSaveInstanceState(_bundle);
        // handleIntent reads these two values back when the activity is recreated.
        _bundle.putString(EXTRAS_WEATHER_GEO_LOCATION_ID, mGeoLocationId);
        _bundle.putInt(EXTRAS_SELECTED_DAY_ID, mSelectedDayId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mCompositeDisposable.clear();
    }

    /**
     * Tracking values come from string resources, and several getters share the pretty local
     * forecast title.
     */
    @Override
    public String getCategory1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_title_pretty_local_forecast);
    }

    @Override
    public String getSrgn1() {
        return getString(R.string.tracking_title_pretty_local_forecast);
    }

    @Override
    public String getSrgn2() {
        return null;
    }

    @Override
    public String getSrgn3() {
        return null;
    }

    @Override
    public String getSrgn4() {
        return null;
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_content_type_landingpage);
    }

    @Override
    public String getSrgTitle() {
        return getString(R.string.tracking_title_pretty_local_forecast);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.tracking_title_pretty_local_forecast);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return null;
    }

    /**
     * (@inherit)
     */
    @Override
    @Subscribe
    public void handleNetworkError(final ErrorDO _error) {
        // Network errors posted on the bus go to the shared BaseActivity handling.
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }

}
