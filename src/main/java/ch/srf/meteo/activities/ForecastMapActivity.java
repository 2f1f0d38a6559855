/*
 * Hosts a weather map screen that shows either a radar or a forecast map fragment in one
 * container, chosen by the map type from the launching intent. Creation injects dependencies and
 * sets the title, then waits for the default weather locations to load before handleIntent builds
 * and commits the fragment, unless the container already holds one. Otto bus subscriptions react
 * to map events: errors show a dialog or the meta area, a returning connection rebuilds the
 * fragment, and navigation events open other screens. The map type, the pending location id and
 * the widget id are shared state read by the lifecycle methods, handleIntent and the tracking
 * getters.
 */
package ch.srf.meteo.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.DeviceOnlineEvent;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.dialog.MapErrorDialog;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.events.ActionBarTitleEvent;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.InvalidTimeHandlerEvent;
import ch.srf.meteo.events.LayerErrorEvent;
import ch.srf.meteo.events.MapInitError;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowActionBarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.events.ShowLegendEvent;
import ch.srf.meteo.events.ZoomInEvent;
import ch.srf.meteo.fragments.ForecastMapFragment;
import ch.srf.meteo.fragments.RadarMapFragment;
import ch.srf.meteo.interfaces.OnDialogDismissListener;
import ch.srf.meteo.interfaces.OnMapInitErrorListener;
import ch.srf.meteo.listener.ShowStickyInfoCallback;

import com.google.android.gms.maps.MapsInitializer;
import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public final class ForecastMapActivity extends BaseActivity
        implements OnMapInitErrorListener, ShowStickyInfoCallback {

    /**
     * Intent extra with the id of the app widget that opened the screen; when it holds a valid id,
     * the up button goes to Home instead of the base behaviour.
     */
    public static final String EXTRAS_APPWIDGET_ID = "extras.forecast.appwidget.id";

    public final static int RADAR = 9;
    public static final String EXTRAS_DRAWER_ITEM = "extras.drawerItem";
    private static final int LAYOUT = R.layout.activity_container;

    /**
     * The fragment most recently built by handleIntent; its view is hidden when map initialisation
     * fails.
     */
    private Fragment mMapFragment;
    /**
     * Selects the fragment, the title and the tracking values; when null, the title is empty and
     * handleIntent builds no new fragment.
     */
    private EMapType mMapType;
    /**
     * Location id to zoom to, set from a new intent and cleared by the delayed post in onResume
     * once it has been sent.
     */
    private String mLocationId;
    private String mTitle;
    /**
     * AppWidgetManager.INVALID_APPWIDGET_ID when the screen was not opened from a widget.
     */
    private int mAppWidgetId;
    private DrawerItem mDrawerItem;

    @Inject
    DataManager mDataManager;
    @Inject
    StaticWeatherLocationsRepository mStaticWeatherLocationsRepository;


    /**
     * Subscription to the default locations load, disposed in onDestroy so its callback does not
     * touch a destroyed activity.
     */
    private Disposable mDisposable;

    /**
     * Bus form of a map init failure: the map view is hidden so it does not show behind the
     * dialog, and dismissing the dialog closes the screen.
     */
    @Subscribe
    public void onMapInitError(MapInitError errorEvent) {
        if (mMapFragment != null && mMapFragment.getView() != null) {
            mMapFragment.getView().setVisibility(View.GONE);
        }
        MapErrorDialog dialog = new MapErrorDialog();
        dialog.setOnDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Subscribe
    public void onChangeActionbarTitle(ActionBarTitleEvent event) {
        setTitle(event.getTitle());
    }

    @Subscribe
    public void onExternalAppChanged(ExternalAppChangedEvent event) {
        refreshExternalAppButtonStatus(event.getPackageName());
    }

    @Override
    @Subscribe
    public void onShowExternalApps(ShowExternalAppsEvent event) {
        super.onShowExternalApps(event);
    }

    @Subscribe
    public void onProgressbarEvent(ProgressbarEvent event) {
        onProgressbarEvent(event.isShown());
    }

    @Subscribe
    public void onShowActionBar(ShowActionBarEvent event) {
        showActionbar(event.isShow());
    }

    /**
     * Home finishes this screen first and starts Home with the application context; local forecast
     * opens on top, keeping this screen in the back stack. Other types are ignored.
     */
    @Subscribe
    public void onOpenEvent(OpenEvent event) {
        switch (event.getType()) {
            case HOME:
                finish();
                Home.showInstance(getApplicationContext());
                break;
            case LOCAL_FORECAST:
                LocalForecastActivity.showInstance(this, event.getArgs());
                break;
        }
    }

    /**
     * When the device is online again, the error overlay and meta area are cleared and the
     * fragment is rebuilt from the current intent.
     */
    @Subscribe
    public void onOnlineEvent(DeviceOnlineEvent event) {
        hideErrorOverlay();
        hideMetaArea();
        handleIntent(getIntent());
    }

    @Subscribe
    public void onLayerError(LayerErrorEvent event) {
        startMetaAreaAnimation(getString(R.string.error_maps_open_gl_error));
    }

    @Subscribe
    public void onFeedError(InvalidTimeHandlerEvent event) {
        startMetaAreaAnimation();
    }

    @Subscribe
    public void onShowLegendEvent(ShowLegendEvent showLegendEvent) {
        LegendActivity.showInstance(this, showLegendEvent.getWeatherLayerType(), null);
    }

    @Override
    protected void onNetworkError() {
        showErrorOverlay();
    }

    /**
     * Does nothing if the current layout has no view with this id.
     */
    private void showErrorOverlay() {
        View view = findViewById(R.id.weather_transparent_error_overlay);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorOverlay() {
        View view = findViewById(R.id.weather_transparent_error_overlay);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A location id is posted as a ZoomInEvent at once and also kept in mLocationId, so
        // onResume posts it once more after a delay; the widget id is replaced only by a valid
        // one.
        if (intent.getExtras() != null) {
            if ((mLocationId = intent.getStringExtra("city.location.id")) != null) {
                BusProvider.getBus().post(new ZoomInEvent(mLocationId));
            }
            int appWidgetId = intent.getIntExtra(EXTRAS_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                mAppWidgetId = appWidgetId;
            }
        }

        // Only the radar map rebuilds its fragment from the new intent; setIntent comes first so
        // later handleIntent calls, such as from onOnlineEvent, see the new extras. The forecast
        // map keeps its fragment and only resets the drawer item.
        if (mMapType == EMapType.RADAR) {
            setIntent(intent);
            handleIntent(intent);
            mDrawerItem = DrawerItem.RADAR;
        } else if (mMapType == EMapType.FORECAST) {
            mDrawerItem = DrawerItem.FORECAST_SWISS;
        }
        setTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape hides the action bar and locks the drawer closed; portrait unlocks it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showActionbar(false);
            mNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        if (mLocationId != null) {
            // The Handler is created on the main thread, so the zoom is posted there 500 ms later
            // and the id is then cleared, sending each stored id once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(new ZoomInEvent(mLocationId));
                    mLocationId = null;
                }
            }, 500);
        }

    }

    /**
     * CLEAR_TOP always removes activities above an existing instance; with singleTop an instance
     * already on top receives onNewIntent instead of being recreated. The params bundle is added
     * last, so its keys replace the map type or layer extras if they collide.
     */
    public static void showInstance(Context context, Bundle params, DrawerItem drawerItem, EMapType mapType,
                                    EWeatherLayerType preSelectedLayer, boolean singleTop) {
        Intent intent = new Intent(context, ForecastMapActivity.class);
        if (singleTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra(EXTRAS_DRAWER_ITEM, drawerItem);
        intent.putExtra("extras.forecast.radar", mapType);
        intent.putExtra("extras.forecast.layer", preSelectedLayer);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    public static void showInstance(Context context, Bundle params, DrawerItem drawerItem, EMapType mapType,
                                    boolean singleTop) {
        showInstance(context, params, drawerItem, mapType, null, singleTop);
    }

    /**
     * Defaults to no preselected layer and singleTop set to true.
     */
    public static void showInstance(Context context, Bundle params, DrawerItem drawerItem, EMapType mapType) {
        showInstance(context, params, drawerItem, mapType, null, true);
    }

    public static void showInstance(Context context, DrawerItem drawerItem, EMapType mapType) {
        showInstance(context, null, drawerItem, mapType);
    }


    /**
     * Opens the forecast map with the webcams layer preselected, which handleIntent turns into the
     * webcam flag of ForecastMapFragment.
     */
    public static void showWebcamInstance(Context context) {
        showInstance(context, null, DrawerItem.FORECAST_SWISS, EMapType.FORECAST, EWeatherLayerType.WEBCAMS, true);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return mDrawerItem;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to Home only when the screen came from a widget; otherwise the base class
        // handles it.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    Home.showInstance(this);
                    finish();
                    return true;
                }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        App.getAppComponent().inject(this);

        // The maps SDK is initialised with the legacy renderer only when the map_type resource
        // equals "google", ignoring case.
        if (getString(R.string.map_type).equalsIgnoreCase("google")) {
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LEGACY, null);
        }
        if (savedInstanceState != null) {
            mMapType = (EMapType) savedInstanceState.getSerializable("extras.forecast.radar");
        }

        mDrawerItem = (DrawerItem) getIntent().getSerializableExtra(EXTRAS_DRAWER_ITEM);

        // Offline message handed to the base class as its sticky text.
        mCustomStickyMsg = getString(R.string.error_maps_offline);
        mStaticSticky = true;

        Intent intent = getIntent();
        mMapType = (EMapType) intent.getSerializableExtra("extras.forecast.radar");
        setTitle();

        // The fragment is built on the main thread once the load finishes with either result,
        // since the callback ignores both arguments, and only while the activity is not finishing
        // and the container is empty, so a fragment restored after recreation is not replaced.
        mDisposable = mStaticWeatherLocationsRepository.defaultWeatherLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list, e) -> {
            if(!isFinishing()) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if(fragment == null) {
                    handleIntent(intent);
                }
            }
        });


        mAppWidgetId = intent.getIntExtra(EXTRAS_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

    }

    private static void logRendererVersion(MapsInitializer.Renderer renderer) {
        Timber.i(renderer == MapsInitializer.Renderer.LATEST ? "The latest version of the renderer is used"
                : "The legacy version of the renderer is used");
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the intent extra that carries the map type.
        outState.putSerializable("extras.forecast.radar", mMapType);

    }

    /**
     * Builds the fragment for the current map type and commits it, reading the type from the
     * intent only when none is set yet. Example: showWebcamInstance gives FORECAST with layer
     * WEBCAMS and no city id, so this calls ForecastMapFragment.newInstance(isLandscape, true); a
     * city id instead opens the map at that location.
     */
    private void handleIntent(Intent intent) {

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (mMapType == null && intent.hasExtra("extras.forecast.radar")) {
            mMapType = (EMapType) intent.getSerializableExtra("extras.forecast.radar");
        }
        if (mMapType == EMapType.RADAR) {
            mMapFragment = RadarMapFragment.newInstance(isLandscape);

        } else if (mMapType == EMapType.FORECAST) {
            EWeatherLayerType preselectedLayer = (EWeatherLayerType) intent.getSerializableExtra("extras.forecast.layer");

            if (intent.hasExtra("city.location.id")) {
                mMapFragment = ForecastMapFragment.newInstance(intent.getStringExtra("city.location.id"),
                        isLandscape);
            } else {
                mMapFragment = ForecastMapFragment.newInstance(isLandscape,
                        preselectedLayer == EWeatherLayerType.WEBCAMS);
            }

        }
        setTitle();
        // Commits only while the base activity reports itself active. When offline and the maps
        // were never loaded, a reload UI is shown instead; commitAllowingStateLoss lets the commit
        // run from an async callback after state may have been saved.
        if (mIsActive) {
            if (!NetworkUtils.isOnline(this) && !mPrefs.isMapsInitallyLoaded()) {
                showReloadUI();
            } else {
                showProgressbar();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, mMapFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public String getCategory1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getCategory2() {
        return null;
    }

    /**
     * Forecast maps get a tracking value; radar maps return null.
     */
    @Override
    public String getSrgn1() {
        if (mMapType == EMapType.FORECAST)
            return getString(R.string.tracking_srgn1_forecast);
        else
            return null;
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
        return getString(R.string.tracking_content_type_map);
    }

    @Override
    public String getSrgTitle() {
        if (mMapType == EMapType.FORECAST)
            return getString(R.string.tracking_title_forecast);
        else
            return null;
    }

    /**
     * Holds the text set by setTitle().
     */
    @Override
    public String getSrgTitlePretty() {
        return mTitle;
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }

    /**
     * Passes bus network errors to the base class handler.
     */
    @Override
    @Subscribe
    public void handleNetworkError(ErrorDO error) {
        super.handleNetworkErrorImpl(error);
    }

    @Override
    protected boolean shouldTrack() {
        // Only the forecast map is tracked.
        return mMapType == EMapType.FORECAST;
    }

    /**
     * Listener form of the same failure handling as the bus handler onMapInitError(MapInitError).
     */
    @Override
    public void onMapInitError() {
        if (mMapFragment != null && mMapFragment.getView() != null) {
            mMapFragment.getView().setVisibility(View.GONE);
        }
        MapErrorDialog dialog = new MapErrorDialog();
        dialog.setOnDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Derives the title from the map type, stores it for getSrgTitlePretty and applies it; an
     * unset type gives an empty title.
     */
    private void setTitle() {
        if (mMapType == EMapType.RADAR)
            mTitle = getString(R.string.menu_radar);
        else if (mMapType == EMapType.FORECAST)
            mTitle = getString(R.string.forecast_ch);
        else
            mTitle = "";
        setTitle(mTitle);

    }

    @Override
    public void showStickyView(int message) {
        // Shows the message in the meta area with the flag set to true.
        startMetaAreaAnimation(getString(message), true);
    }

    @Override
    public void hideStickyView() {
        hideMetaArea();
    }
}
