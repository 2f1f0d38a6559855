/*
 * Lets the user pick the location for a home-screen weather widget, either a saved favorite or the
 * device's current position matched to a weather location. onCreate wires the views, loads the
 * favorites once and reads the widget id. onResume starts a single location request with a
 * timeout, and onLocationUpdate turns the fix into a weather location that enables the checkbox.
 * The list and the checkbox clear each other so that at most one source is selected. Pressing OK
 * hands the choice to the subclass's initiateWidgetInDatabase, then to updateWidget, and returns
 * RESULT_OK with the widget id.
 */
package ch.srf.meteo.activities.widgetconfiguration;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.adapter.AppWidgetFavoriteAdapter;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.TextViewExt;
import ch.srf.meteo.widget.homescreen.WidgetRepository;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mobileservices.location.FusedLocationProviderClient;
import mobileservices.location.LocationCallback;
import mobileservices.location.LocationResult;
import mobileservices.location.LocationServices;
import mobileservices.tasks.OnFailureListener;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * The activity is its own list-click and checkbox listener, which is how the favorite list and the
 * current-location checkbox clear each other.
 */
public abstract class BaseWidgetConfigureActivity extends Activity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener
{
    private static final String TAG = BaseWidgetConfigureActivity.class.getSimpleName();
    public static final int LAYOUT = R.layout.daily_forecast_widget_configure;
    /**
     * 10 seconds, which is 10000 ms, after which the timeout runnable shows the location error
     * unless a location was found.
     */
    public static final long LOCATION_CLIENT_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    @Inject
    Prefs mPrefs;
    @Inject
    SrfWeatherRepository mSrfWeatherRepository;
    @Inject
    SrfCdnRepository mSrfCdnRepository;
    @Inject
    LocationUtil mLocationUtil;
    @Inject
    LocationWidgetDataSource mWidgetDataSource;
    @Inject
    WidgetRepository mWidgetRepository;
    @Inject
    DataBase mDataBase;
    @Inject
    DataManager mDataManager;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    private ListView mFavoritesLv;
    private CheckBox mCurrentLocatioanCb;
    /**
     * Stays INVALID_APPWIDGET_ID until read from the launching intent, and onCreate finishes the
     * activity if it is still invalid.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private View mProgress;
    private View mPositiveBtn;
    /**
     * Holds the first weather location from the nearby lookup, and stays null until a lookup
     * succeeds; OK uses it only while the checkbox is checked.
     */
    private WeatherLocation mCurrentLocation = null;
    private TextView mLocationText;
    private Handler mLocationTimeOutHandler;
    /**
     * Only the successful branch of onNext sets this to true, and nothing resets it, so once a
     * location is found no later timeout shows the error.
     */
    private boolean mLocationFound;
    private Disposable initWidgetDisposable;
    private Disposable loadFavsDisposable;
    /**
     * Holds the one-shot callback; it is nulled together with the client after the first result,
     * so the cleanup code skips an already removed request.
     */
    private LocationCallback mLocationCallback;

    /**
     * Dispatches both dialog buttons by view id; clicks on any other view are ignored.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.btn_add:
                    onOkButtonClicked();
                    break;
                case R.id.btn_cancel:
                    onCancelButtonClicked();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        // Injection must happen before loadFavorites below, which reads mSrfWeatherRepository.
        App.getAppComponent().inject(this);
        // Set the result to CANCELED. This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);

        setContentView(LAYOUT);
        // Set the click listeners for the button widgets
        View cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(mOnClickListener);
        mPositiveBtn = findViewById(R.id.btn_add);
        mPositiveBtn.setOnClickListener(mOnClickListener);

        mLocationText = findViewById(R.id.actual_location_error_tv);
        mProgress = findViewById(R.id.location_progress);

        mFavoritesLv = findViewById(R.id.favorites_list);
        // Single choice mode makes getCheckedItemPosition meaningful in onOkButtonClicked and
        // onCheckedChanged.
        mFavoritesLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mFavoritesLv.setOnItemClickListener(this);

        View emptyTv = findViewById(R.id.config_list_error_tv);
        // The empty view shows while the list has no adapter or an empty one, which covers both a
        // failed load and an empty favorites list.
        mFavoritesLv.setEmptyView(emptyTv);

        // The favorites arrive asynchronously on the main thread, so the list fills only after
        // onCreate has returned.
        loadFavorites();
        mCurrentLocatioanCb = findViewById(R.id.actual_location_cb);
        mCurrentLocatioanCb.setOnCheckedChangeListener(this);

        TextView chooseFavTv = findViewById(R.id.tv_text_choose_favorite);
        if (hideNonSwiss())
        {
            chooseFavTv.setText(getString(R.string.widget_favorites_suisse_only));
        }

        // Find the widget id from the intent.
        Bundle intent = getIntent().getExtras();
        if (intent != null)
        {
            mAppWidgetId = intent.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
        {
            // Finishing here leaves only the RESULT_CANCELED set above as the result.
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume puts the UI back into the searching state: progress shown, default label,
        // checkbox disabled until a location is resolved.
        mProgress.setVisibility(View.VISIBLE);
        mCurrentLocatioanCb.setText(R.string.widget_my_location);
        mCurrentLocatioanCb.setEnabled(false);
        mLocationText.setVisibility(View.GONE);
        // A request and timeout still pending from before a pause are removed first, so only the
        // ones started below stay registered.
        if (mFusedLocationProviderClient != null && mLocationCallback != null)
        {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        if (mLocationTimeOutHandler != null)
        {
            mLocationTimeOutHandler.removeCallbacksAndMessages(null);
        }
        if (mLocationUtil.canRequestLocation(this, true))
        {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            mLocationCallback = new LocationCallback()
            {
                @Override
                public void onLocationResult(LocationResult locationResult)
                {
                    mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                    mLocationCallback = null;
                    mFusedLocationProviderClient = null;
                    onLocationUpdate(locationResult.getLastLocation());
                }
            };
            // A failed request only shows a toast; the timeout posted below still fires and shows
            // the error text.
            mFusedLocationProviderClient.requestLocationUpdates(mLocationUtil.createLocationRequest(), mLocationCallback, null)
                    .addOnFailureListener(new OnFailureListener()
                    {
                        @Override
                        public void onFailure(Exception e)
                        {
                            Toast.makeText(BaseWidgetConfigureActivity.this, R.string.fav_module_geo_retry_localizing_desc, Toast.LENGTH_SHORT).show();
                        }
                    });
            // A new handler on each resume; onResume and onDestroy clear its pending runnables
            // with removeCallbacksAndMessages(null).
            mLocationTimeOutHandler = new Handler();
            mLocationTimeOutHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!mLocationFound)
                    {
                        showLocationError();
                    }
                }
            }, LOCATION_CLIENT_TIMEOUT);
        }
        else
        {
            // When no request can be made, the error is shown at once instead of waiting for the
            // timeout.
            showLocationError();
        }

    }

    private void showLocationError()
    {
        // If background location permission is missing, the permission text is shown; otherwise
        // the text asks to turn on geolocation.
        String locError = !mLocationUtil.checkSelfPermissionInBackground(BaseWidgetConfigureActivity.this) ?
                LocationUtil.getLocationPermissionErrorText(this, false) : getString(R.string.widget_enable_geolocation);
        // The clickable span in the text asks for background location permission when tapped.
        TextViewExt.setTextWithClickableSpansAndHighlights(mLocationText, locError, (target, view) -> mLocationUtil.askForPermissionInBackground(BaseWidgetConfigureActivity.this), getString(R.string.widget_grant_geolocation_permission_settings));
        mLocationText.setVisibility(View.VISIBLE);
        mCurrentLocatioanCb.setText(R.string.widget_my_location_not_found);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        // Removes a location request that was still pending and the timeout runnable, then
        // disposes the Rx subscriptions this class keeps.
        if (mFusedLocationProviderClient != null && mLocationCallback != null)
        {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        if (mLocationTimeOutHandler != null)
        {
            mLocationTimeOutHandler.removeCallbacksAndMessages(null);
        }
        if (initWidgetDisposable != null && !initWidgetDisposable.isDisposed()) {
            initWidgetDisposable.dispose();
        }
        if (loadFavsDisposable != null)
        {
            loadFavsDisposable.dispose();
            loadFavsDisposable = null;
        }
        super.onDestroy();
    }

    protected void onOkButtonClicked()
    {
        // Proceeds only when a favorite is checked, or when a current location was resolved and
        // its checkbox is checked.
        if ((mFavoritesLv.getCheckedItemCount() > 0) || ((mCurrentLocation != null) && mCurrentLocatioanCb.isChecked()))
        {
            // Disabled so that a second tap cannot start another save while this one runs.
            mPositiveBtn.setEnabled(false);
            // True when no favorite is checked, which means the checkbox path. For example, with
            // the checkbox checked and zero checked items, isCib is true and loc is
            // mCurrentLocation.
            boolean isCib = mFavoritesLv.getCheckedItemCount() <= 0;
            WeatherLocation loc;
            if(isCib)
            {
                loc = mCurrentLocation;
            }
            else
            {
                loc = (WeatherLocation) mFavoritesLv.getItemAtPosition(mFavoritesLv.getCheckedItemPosition());
            }
            // The work runs on the io scheduler, and with no observeOn the success callback runs
            // on the thread where the Completable completes.
            initWidgetDisposable = initiateWidgetInDatabase(loc, mAppWidgetId, isCib)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() ->
                    {
                        // Make sure we pass back the original appWidgetId
                        Intent resultValue = new Intent();
                        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                        setResult(RESULT_OK, resultValue);

                        updateWidget(getApplicationContext(), AppWidgetManager.getInstance(BaseWidgetConfigureActivity.this), mAppWidgetId);

                        finish();
                    }, e -> {
                        // A failed save is only logged, and the activity stays open.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e);
                    });

        }
        else
        {
            Toast.makeText(this, R.string.widget_no_location_selected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the cancel together with the widget id so the host can drop the placement.
     */
    protected void onCancelButtonClicked()
    {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }

    private void onLocationUpdate(Location location)
    {
        // A null fix is ignored, so the progress view stays visible until the timeout shows the
        // error, because mLocationFound is still false.
        if (location != null)
        {
            // The config feed check runs inside flatMap, so it runs on the io thread before the
            // nearby lookup.
            Observable<Response<List<WeatherLocation>>> wloc = Observable.just(location).flatMap(loc ->
            {
                mPrefs.checkDownloadConfigFeedSync(BaseWidgetConfigureActivity.this);
                return mSrfWeatherRepository.getNearbyWeatherLocations(loc);
            });
            wloc
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<List<WeatherLocation>>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            // Any error in the config check or the lookup shows the same location
                            // error.
                            showLocationError();
                        }

                        @Override
                        public void onNext(Response<List<WeatherLocation>> listResponse)
                        {
                            List<WeatherLocation> list = listResponse.body();
                            if (listResponse.isSuccessful() && (list != null) && !list.isEmpty())
                            {
                                mLocationFound = true;
                                // The first entry of the returned list becomes the current
                                // location.
                                mCurrentLocation = list.get(0);
                                mCurrentLocatioanCb.setEnabled(true);
                                mCurrentLocatioanCb.setText(mCurrentLocation.getName());
                                // A location outside Switzerland, when non-Swiss locations are
                                // hidden, keeps its name on the checkbox but disables the checkbox
                                // and shows an explanatory text.
                                if (hideNonSwiss() && !list.get(0).isCh())
                                {
                                    String locError = hideNonSwiss() ? getString(R.string.fav_module_geo_foreign_desc) : getString(R.string.fav_module_geo_in_swiss_no_res_desc);
                                    mLocationText.setText(locError);
                                    mLocationText.setVisibility(View.VISIBLE);
                                    mCurrentLocatioanCb.setEnabled(false);
                                }
                            }
                            else
                            {
                                // Covers an unsuccessful response, a null body and an empty list.
                                mCurrentLocatioanCb.setText(R.string.widget_my_location_not_found);
                                mCurrentLocatioanCb.setEnabled(false);
                            }
                            // Hidden in every onNext branch, so the search state ends after one
                            // response.
                            mProgress.setVisibility(View.GONE);
                        }

                    });
        }
    }

    private void loadFavorites()
    {
        // Disposes an earlier load so that only one subscription fills the list.
        if (loadFavsDisposable != null)
        {
            loadFavsDisposable.dispose();
        }
        loadFavsDisposable = mSrfWeatherRepository.getFavorites(false)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locationList -> {
                    // Keeps only Swiss favorites, in their original order.
                    if (hideNonSwiss())
                    {
                        List<WeatherLocation> swissLocList = new ArrayList<>();
                        for (WeatherLocation wl : locationList)
                        {
                            if (wl.isCh())
                            {
                                swissLocList.add(wl);
                            }
                        }
                        locationList = swissLocList;
                    }
                    mFavoritesLv.setAdapter(new AppWidgetFavoriteAdapter(this, locationList));

                    if (locationList.isEmpty())
                    {
                        // With no favorites the header divider is hidden and the empty view is
                        // shown instead.
                        findViewById(R.id.app_widget_dialog_list_head_divider).setVisibility(View.GONE);
                    }
                }, e -> {
                    // On error the list gets no adapter, so the empty view shows.
                    Timber.e(e);
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Selecting a favorite unchecks the current-location checkbox.
        mCurrentLocatioanCb.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Checking the checkbox unchecks the selected favorite, so together with onItemClick at
        // most one source stays selected.
        if (isChecked && mFavoritesLv.getCheckedItemCount() > 0)
        {
            mFavoritesLv.setItemChecked(mFavoritesLv.getCheckedItemPosition(), false);
        }
    }

    /**
     * Called after a successful save so that the subclass can draw the widget for this id.
     */
    protected abstract void updateWidget(Context applicationContext, AppWidgetManager instance, int mAppWidgetId);

    /**
     * Must persist the chosen location for the widget id; it runs on the io scheduler, and only
     * its completion lets the activity return RESULT_OK.
     */
    protected abstract Completable initiateWidgetInDatabase(WeatherLocation loc, int mAppWidgetId, boolean isCib);

    /**
     * Defaults to true, which filters favorites to Swiss ones and blocks foreign current
     * locations; subclasses can override it.
     */
    protected boolean hideNonSwiss()
    {
        return true;
    }
}
