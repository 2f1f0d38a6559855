/*
 * Launch screen. onCreate injects dependencies, marks the activity live, starts the config feed
 * download with itself as the ResultReceiver, and registers on the bus. onResult updates the alarm
 * region check interval from prefs and loads the default weather locations on an IO thread. On the
 * main thread it opens Home when proceed is true and otherwise shows an error banner. onDestroy
 * unregisters, clears the live flag and disposes the load.
 */
package ch.srf.meteo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.util.Prefs;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.task.ResultReceiver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * <h1>Splash Activity</h1>
 *
 * This Activity is the first one shown to the user.
 */
public final class SplashActivity extends Activity implements ResultReceiver<Boolean> {

    private static final int LAYOUT = R.layout.activity_splash;

    @Inject StaticWeatherLocationsRepository mStaticWeatherLocationsRepository;

    @Inject Prefs mPrefs;
    @Inject LocalAlarmRegionManager mLocalAlarmRegionManager;
    private Disposable mDisposable;

    /**
     * Set in onCreate and cleared in onDestroy; the load callback does UI work only while it is
     * true, so a result after destroy is dropped.
     */
    private boolean mIsLive;

    /**
     * (@inherit)
     */
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        // Set the content layout
        this.setContentView(LAYOUT);

        // Injection must come before mPrefs is used on the next lines.
        App.getAppComponent().inject(this);

        mIsLive = true;
        // This activity serves as both the Context and the receiver; the download's outcome comes
        // back through onResult as the proceed flag.
        mPrefs.downloadConfigFeedAsync(this, this);

        // Register for bus events
        BusProvider.getBus().register(this);
    }

    /**
     * (@inherit)
     */
    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        mIsLive = false;

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResult(final Boolean proceed) {
        // The check interval is set from prefs before the locations are loaded.
        mLocalAlarmRegionManager.updateCheckInterval(mPrefs.getCheckAlarmRegionMinutes());
        // The BiConsumer gets both outcomes, and the branch depends only on proceed, so a failed
        // location load still leads to Home when proceed is true.
        mDisposable = mStaticWeatherLocationsRepository.defaultWeatherLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((_locations, _throwable) ->  {
                    if (mIsLive) {
                        if (proceed) {
                            Home.showInstance(this);
                            this.finish();
                            // Splash views are hidden after finish() was called.
                            findViewById(R.id.splash_status).setVisibility(View.GONE);
                            findViewById(R.id.iv_splash_logo).setVisibility(View.GONE);
                        } else {
                            // On failure the progress bar gives way to the warning banner and the
                            // splash error message.
                            findViewById(R.id.status_loading_pb).setVisibility(View.GONE);
                            findViewById(R.id.splash_iv_warning_banner).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.status_tv_message)).setText(R.string.error_splash);
                        }
                    }
                }));
    }
}
