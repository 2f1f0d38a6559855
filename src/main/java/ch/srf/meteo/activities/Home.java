/*
 * Main activity that shows a HomeFragment in one container and can place a SearchFragment on top
 * of it through the back stack. The mIsSearchShown flag records whether that search layer is open.
 * Otto bus events open other screens, show or hide the search, and decide whether the progress bar
 * is shown. On creation it injects its dependencies, builds the home fragment from the launching
 * intent, and follows the location onboarding state stream, which requests permissions through two
 * launchers, shows dialogs and ends with a survey check. Separately, once the app comes to the
 * foreground with onboarding done, it runs the favorites migration. Rx work is held in
 * compositeSub and released in onDestroy.
 */
package ch.srf.meteo.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.WeatherWarningContainer;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.FavoriteChangedStatusEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.fragments.SearchFragment;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.persistent.LocationWidgetEntity;
import ch.srf.meteo.persistent.migration.SearchWeatherLocationMigrationExecutor;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.survey.SurveyBottomSheetDialogFragment;
import ch.srf.meteo.survey.SurveyManager;
import ch.srf.meteo.ui.home.HomeFragment;
import ch.srf.meteo.ui.home.LocationResultCallback;
import ch.srf.meteo.ui.home.dialog.BackgroundLocationDialogFragment;
import ch.srf.meteo.ui.home.dialog.LocalPushDialogFragment;
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity;
import ch.srf.meteo.util.AppLifecycleObserver;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;

public final class Home extends BaseActivity implements HomeFragment.OnWeatherWarningsLoadListener {

    /**
     * Boolean extra read in onNewIntent; when true and the search is open, the search is closed
     * after the home fragment is rebuilt.
     */
    public static final String EXTRA_HIDE_SEARCH = "ch.srf.meteo.EXTRA_HIDE_SEARCH";

    private static final int LAYOUT = R.layout.activity_container;

    public static final String SEARCH = "Search";
    /**
     * id of the app widget the activity was opened from
     */
    public static final String EXTRAS_APP_WIDGET_ID = "extras.appwidget.id";

    /**
     * String extra with the location id for a widget launch; an empty string marks a widget set to
     * the current location.
     */
    public static final String EXTRAS_WEATHER_LOCATION_ID = "extras.weather_location.id";

    /**
     * Saved-state key for isWaitingForBackgroundPermission, written in both onSaveInstanceState
     * overloads and read in startLocationOnBoarding.
     */
    private static final String KEY_WAITING_FOR_PERMISSION = "WaitingForPermission";

    private FragmentManager mSupportFragmentManager;

    @Inject
    DataManager mDataManager;

    @Inject
    PushNotificationManager mPushNotificationManager;

    @Inject
    LocationOnBoarding mLocationOnBoarding;

    @Inject
    SearchWeatherLocationMigrationExecutor mSearchWeatherLocationMigrationExecutor;

    @Inject
    AppLifecycleObserver mAppLifecycleObserver;

    @Inject
    LocationUtil mLocationUtil;

    /**
     * True while a SearchFragment sits on the back stack above the home fragment; set in
     * showSearch, cleared in hideSearch, and it decides back handling, progress-bar gating and
     * tracking.
     */
    private boolean mIsSearchShown = false;

    /**
     * Warning badge area looked up in initViews; onWeatherWarningsLoad draws into it, so it is
     * only usable after initViews has run.
     */
    private View mWarningParent;

    @Inject
    SurveyManager surveyManager;

    private Subscription mSurveySubscription;

    /**
     * Set when the background permission is requested, cleared when a result is reported by the
     * launcher callback or by onResume, and kept across recreation through the saved state.
     */
    private boolean isWaitingForBackgroundPermission = false;

    /**
     * Holds the onboarding, survey-delay and lifecycle subscriptions; created in onCreate before
     * anything is added, cleared and nulled in onDestroy.
     */
    private CompositeDisposable compositeSub;

    /**
     * Registered at field initialisation because the Activity Result API requires registration
     * before the activity is started; the onboarding is told of the result whether or not it was
     * granted.
     */
    private final ActivityResultLauncher<String> mBackgroundPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        mLocationOnBoarding.onBackgroundPermissionResult();
        isWaitingForBackgroundPermission = false;
    });

    /**
     * Foreground permission result: the onboarding is always told, and only on grant is the
     * current container fragment, if it implements LocationResultCallback, asked to check location
     * availability.
     */
    private final ActivityResultLauncher<String> mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        mLocationOnBoarding.onPermissionResult();
        if (granted) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof LocationResultCallback) {
                mLocationUtil.checkLocationAvailable(Home.this, (LocationResultCallback) fragment);
            }
        }
    });

    @Subscribe
    public void onExternalAppChanged(final ExternalAppChangedEvent _e) {
        refreshExternalAppButtonStatus(_e.getPackageName());
    }

    //region onEventBus
    @Override
    @Subscribe
    public void onShowExternalApps(final ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    @Subscribe
    public void onOpenEvent(final OpenEvent _event) {
        // SEARCH and SEARCH_MODE_ADD_NEW both hide the action bar and place the search on top,
        // with SEARCH_MODE_ADD_NEW passing true for add-favorite mode. The forecast and map types
        // start other activities, and any other type is ignored.
        switch (_event.getType()) {
            case LOCAL_FORECAST:
                LocalForecastActivity.showInstance(this, _event.getArgs());
                break;
            case SEARCH_MODE_ADD_NEW:
                showActionbar(false);
                showSearch(true);
                break;
            case SEARCH:
                showActionbar(false);
                showSearch(false);
                break;
            case RADAR:
                ForecastMapActivity.showInstance(this, _event.getArgs(), DrawerItem.RADAR, EMapType.RADAR);
                break;
            case LOCAL_FORECAST_MAP:
                ForecastMapActivity.showInstance(this, _event.getArgs(), DrawerItem.FORECAST_SWISS, EMapType.FORECAST);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onFavoriteChangedStatus(final FavoriteChangedStatusEvent event) {
        // Only a favorite change made in search-favorite mode while the search is open closes it
        // and brings the action bar back.
        if (mIsSearchShown && event.isInSearchFavMode()) {
            showActionbar(true);
            hideSearch();
        }
    }

    @Subscribe
    public void onProgressbarEvent(final ProgressbarEvent _e) {
        // Hiding always passes through, but showing is dropped while the search is open:
        // isShown=true with mIsSearchShown=true is ignored, while isShown=false always reaches the
        // base handler.
        if (!_e.isShown() || !mIsSearchShown) {
            onProgressbarEvent(_e.isShown());
        }
    }
    //endregion

    //region Intents
    public static void showInstance(final Context _context, final boolean _hideSearch) {
        final Intent home = new Intent(_context.getApplicationContext(), Home.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing Home in the task, removing activities above
        // it, and delivers this intent to onNewIntent instead of creating a new instance.
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(EXTRA_HIDE_SEARCH, _hideSearch);
        _context.startActivity(home);
    }

    public static void showInstance(final Context _context) {
        showInstance(_context, false);
    }

    public static PendingIntent getAppWidgetPendingIntent(final Context _context, final int _appWidgetId,
                                                          final LocationWidgetEntity _widgetModel) {
        final Intent home = new Intent(_context, Home.class);
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (_widgetModel.isCurrentLocation()) { // current location set? do not set any weather id
            home.putExtra(Home.EXTRAS_WEATHER_LOCATION_ID, "");
        } else {
            home.putExtra(Home.EXTRAS_WEATHER_LOCATION_ID, _widgetModel.getGeoLocationId());
        }
        // The intent carries the widget id passed in, while the request code below uses the
        // model's widget id; a distinct request code per widget keeps each widget's PendingIntent
        // separate, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        home.putExtra(Home.EXTRAS_APP_WIDGET_ID, _appWidgetId);
        //set up pending intent
        return PendingIntent.getActivity(_context, _widgetModel.getAppWidgetId(),
                home, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    //endregion

    //region Lifecycle
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // Must run before observeAppLifecycle and startLocationOnBoarding below, which use the
        // injected fields.
        App.getAppComponent().inject(this); // inject this activity
        compositeSub = new CompositeDisposable();
        setContentView(LAYOUT);
        setTitle("");
        // Builds the home fragment from the launch intent on every creation, including recreation.
        initViews(getIntent());
        setAllowInlineError(false);
        // observe app life cycle
        observeAppLifecycle();
        // Gets the saved state so a recreated activity restores the permission-wait flag and skips
        // the first onboarding state.
        startLocationOnBoarding(_savedInstanceState);
    }

    @Override
    protected void onNewIntent(final Intent _intent) {
        super.onNewIntent(_intent);
        // initViews replaces the container, so an open search is closed first to keep its back
        // stack entry and state in step.
        if (mIsSearchShown) {
            showActionbar(true);
            hideSearch();
        }
        initViews(_intent);
        if (_intent.getBooleanExtra(Home.EXTRA_HIDE_SEARCH, false) && mIsSearchShown) {
            showActionbar(true);
            hideSearch();
        }
    }

    private void startLocationOnBoarding(final Bundle savedInstanceState) {
        // The wait flag is restored only from a saved state; a fresh start begins with false.
        isWaitingForBackgroundPermission = savedInstanceState != null && savedInstanceState.getBoolean(KEY_WAITING_FOR_PERMISSION);
        // Onboarding is observed only when the mobility services check passes; otherwise that
        // check shows its own error dialog and no state is handled.
        if (mLocationUtil.checkMobilityServicesAvailableAndShowErrorDialog(this)) {
            // takeUntil completes right after emitting DONE, so DONE is handled at most once per
            // subscription and no later state reaches the switch.
            compositeSub.add(mLocationOnBoarding.getCurrentState()
                    .takeUntil(state -> state == LocationOnBoarding.State.DONE)
                    .skip(savedInstanceState != null ? 1L : 0L) // skip state if we come back
                    .subscribe(state -> {
                        switch (state) {
                            case REQUEST_PERMISSION:
                                mLocationUtil.askForPermission(mPermissionResultLauncher);
                                break;
                            case BACKGROUND_LOCATION:
                                final BackgroundLocationDialogFragment dialog = BackgroundLocationDialogFragment.newInstance();
                                dialog.show(getSupportFragmentManager(), null);
                                break;
                            case REQUEST_BACKGROUND_PERMISSION:
                                // Set before the request so onResume, or a recreated activity via
                                // the saved state, can still report the result.
                                isWaitingForBackgroundPermission = true;
                                mLocationUtil.askForPermissionInBackground(this, mBackgroundPermissionResultLauncher);
                                break;
                            case LOCAL_PUSH:
                                final LocalPushDialogFragment localPush = LocalPushDialogFragment.newInstance();
                                localPush.show(getSupportFragmentManager(), null);
                                break;
                            case DONE:
                                // Counts an app start each time onboarding reaches DONE, then
                                // checks whether a survey is due.
                                surveyManager.increaseAppStartForSurvey();
                                if (surveyManager.shouldShowSurvey()) {
                                    // A single tick after 500 ms, delivered on the main thread,
                                    // shows the survey sheet; being in compositeSub, it is dropped
                                    // if the activity is destroyed first.
                                    compositeSub.add(Observable.interval(500, TimeUnit.MILLISECONDS).take(1)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(tick -> SurveyBottomSheetDialogFragment.newInstance(surveyManager.getSurvey()).show(getSupportFragmentManager(), null)));
                                }
                                break;
                            default:
                                break;
                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a pending background-permission result on return to the activity and clears the
        // flag so a later resume does not report it again.
        if (isWaitingForBackgroundPermission) {
            mLocationOnBoarding.onBackgroundPermissionResult();
            isWaitingForBackgroundPermission = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The migration subscription and all Rx work are released before the base teardown.
        stopFavoritesMigration();
        if (mSurveySubscription != null) {
            mSurveySubscription.unsubscribe();
            mSurveySubscription = null;
        }
        if (compositeSub != null) {
            compositeSub.clear();
            compositeSub = null;
        }
        super.onDestroy();
    }
    //endregion

    //region logic
    private void initViews(final Intent intent) {
        Fragment f = null;
        if (intent != null) {
            // A non-zero widget id extra marks a launch from an app widget; 0, the default when
            // the extra is absent, falls through to the plain home fragment.
            final int appWidgetId = intent.getIntExtra(EXTRAS_APP_WIDGET_ID, 0);
            if (appWidgetId != 0) {
                //opened from widget
                String id = "";
                // The id stays empty when the extra is missing, the same value a current-location
                // widget sends.
                if (intent.hasExtra(Home.EXTRAS_WEATHER_LOCATION_ID)) {
                    id = intent.getStringExtra(Home.EXTRAS_WEATHER_LOCATION_ID);
                }
                //noinspection ConstantConditions
                f = HomeFragment.newInstance(id, true);
            }
        }

        if (f == null) {
            f = HomeFragment.newInstance();
        }

        mSupportFragmentManager = getSupportFragmentManager();
        // Replaces whatever the container holds, so a repeated call from onNewIntent swaps in a
        // new home fragment.
        mSupportFragmentManager.beginTransaction().replace(R.id.fragment_container, f).commit();
        mWarningParent = findViewById(R.id.custom_actionbar_warning_rl_parent);
        mWarningParent.setOnClickListener(view -> WarningCenterActivity.showInstance(Home.this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; otherwise the base back handling runs and the activity
        // then finishes.
        if (mIsSearchShown) {
            showActionbar(true);
            hideSearch();
        } else {
            super.onBackPressed();
            // if we are on main starting screen finish the app
            finish();
        }
    }
    //endregion

    @Override
    public String getCategory1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getCategory2() {
        return null;
    }

    @Override
    public String getSrgn1() {
        return getString(R.string.tracking_srgn1_home);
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
        return getString(R.string.tracking_title_home);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.tracking_title_pretty_home);
    }

    @Override
    protected boolean shouldTrack() {
        // No tracking while the search is open.
        return !mIsSearchShown;
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return DrawerItem.HOME;
    }

    private void hideSearch() {
        // The inherited back handling unwinds the search transaction that showSearch added to the
        // back stack, then the flag is cleared.
        super.onBackPressed();
        mIsSearchShown = false;
    }

    private void showSearch(final boolean _addFavorite) {
        // Guarded so repeated open events do not stack a second SearchFragment.
        if (!mIsSearchShown) {

            mSupportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, SearchFragment.newInstance(_addFavorite), SEARCH)
                    .addToBackStack(null).commit();

            mIsSearchShown = true;
            // Posts a hide event, which passes the gate in onProgressbarEvent, so a progress bar
            // is hidden once the search is open.
            BusProvider.getBus().post(new ProgressbarEvent(false));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu _menu) {
        getMenuInflater().inflate(R.menu.main_menu, _menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem _item) {
        // Only the favorite-grid item is handled here, and every item still goes to the base
        // handler.
        switch (_item.getItemId()) {
            case R.id.menu_show_favorite_grid:
                FavoritesGridActivity.showInstance(this);
                break;
        }
        return super.onOptionsItemSelected(_item);
    }

    @Override
    @Subscribe
    public void handleNetworkError(final ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    public void onWeatherWarningsLoad(final List<WeatherWarning> warnings) {
        // Stores the warnings, refreshes the drawer, and updates the badge in mWarningParent,
        // which initViews must already have set.
        mDataManager.setWeatherWarnings(warnings);
        refreshDrawerContent();
        WeatherWarningContainer.updateWarningIconAndBadge(this, mWarningParent, warnings, true);
    }

    private void showMigrationErrorDialog() {
        // Offers a retry: the positive button restarts the migration, the negative button only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.favorite_migration_message)
                .setTitle(R.string.favorite_migration_title)
                .setPositiveButton(R.string.favorite_migration_button_positive, (dialog, which) -> startFavoritesMigration())
                .setNegativeButton(R.string.favorite_migration_button_negative, null)
                .show();
    }

    /**
     * Current migration subscription; replaced on each startFavoritesMigration call.
     */
    private Subscription mMigrationSubscription;

    private void startFavoritesMigration() {
        // Any earlier run is unsubscribed first so at most one migration subscription is active.
        stopFavoritesMigration();
        // Uses the main-thread scheduler of the older rx library; only a MigrationError state
        // reacts, by showing the retry dialog, so a failure can cycle through start, error and
        // retry.
        mMigrationSubscription = mSearchWeatherLocationMigrationExecutor.execute().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(state -> {
            if (state instanceof SearchWeatherLocationMigrationExecutor.MigrationState.MigrationError) {
                showMigrationErrorDialog();
            }
        });
    }

    private void stopFavoritesMigration() {
        if (mMigrationSubscription != null) {
            mMigrationSubscription.unsubscribe();
        }
    }

    /**
     * start the favorites migration once the app is in the foreground and the location onboarding is done
     */
    private void observeAppLifecycle() {
        // distinctUntilChanged drops repeated lifecycle events; after each move to the foreground,
        // switchMap waits for onboarding DONE, and take(1) starts the migration at most once for
        // this activity instance.
        compositeSub.add(mAppLifecycleObserver.observe()
                .distinctUntilChanged()
                .filter(event -> event instanceof AppLifecycleObserver.AppLifecycleObserverEvent.MoveToForeground)
                .switchMap(event -> mLocationOnBoarding.getCurrentState().filter(state -> state == LocationOnBoarding.State.DONE))
                .take(1)
                .subscribe(state -> startFavoritesMigration()));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle persistentState) {
        // Both overloads store the wait flag so it survives recreation whichever variant the
        // framework calls.
        outState.putBoolean(KEY_WAITING_FOR_PERMISSION, isWaitingForBackgroundPermission);
        super.onSaveInstanceState(outState, persistentState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(KEY_WAITING_FOR_PERMISSION, isWaitingForBackgroundPermission);
        super.onSaveInstanceState(outState);
    }
}
