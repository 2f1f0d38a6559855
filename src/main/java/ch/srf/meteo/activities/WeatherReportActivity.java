/*
 * Shows the weather report as a web page inside a fragment, with a title from a string resource
 * and no drawer toggle. showInstance starts it, reusing an existing instance. onCreate checks the
 * network and then either places a web-view fragment built from two preference URLs or shows the
 * base class's reload UI. Progress events from the bus go to the base class's progress handling.
 * Tracking is switched off, and every tracking label returns null.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.ui.web.WebViewFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.NetworkUtils;

public final class WeatherReportActivity extends BaseActivity {

    @Override
    @Subscribe
    public void onShowExternalApps(ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    @Subscribe
    public void onExternalAppChanged(ExternalAppChangedEvent _e) {
        refreshExternalAppButtonStatus(_e.getPackageName());
    }

    /**
     * Takes the event's shown flag and passes it to the base-class overload of the same name.
     */
    @Subscribe
    public void onProgressbarEvent(ProgressbarEvent _e) {
        onProgressbarEvent(_e.isShown());
    }

    /**
     * Starts the {@link WeatherReportActivity}.
     * @param _context              Context
     */
    public static void showInstance(@NonNull final Context _context) {
        final Intent intent = new Intent(_context.getApplicationContext(), WeatherReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(R.layout.activity_container);
        setTitle(R.string.weather_teaser_title);

        // When offline, no fragment is added and the reload UI is shown instead, so the fragment
        // container stays empty.
        if (NetworkUtils.isOnline(getApplicationContext())) {

            final FragmentManager fm = getSupportFragmentManager();
            // The fragment gets the report URL and its sharing link from preferences, plus the
            // same title shown in the action bar. replace swaps out any fragment already in the
            // container.
            fm.beginTransaction()
                    .replace(R.id.fragment_container, WebViewFragment.newInstance(mPrefs.getApiMeteoWeatherReportDetails(),
                            true,
                            getString(R.string.weather_teaser_title),
                            mPrefs.getApiMeteoWeatherReportDetailsSharingLink(),
                            null))
                    .commit();
        } else {
            showReloadUI();
        }
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        // The drawer item is fixed here, unlike the warning screen, which reads it from the
        // intent.
        return DrawerItem.WEATHER_REPORT;
    }

    @Override
    @Subscribe
    public void handleNetworkError(ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    public String getCategory1() {
        return null;
    }

    @Override
    public String getCategory2() {
        return null;
    }

    @Override
    public String getSrgCType() {
        return null;
    }

    @Override
    public String getSrgTitle() {
        return null;
    }

    @Override
    public String getSrgTitlePretty() {
        return null;
    }

    @Override
    public String getSrgn1() {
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
    protected boolean shouldTrack() {
        // the weather report is not tracked
        return false;
    }
}
