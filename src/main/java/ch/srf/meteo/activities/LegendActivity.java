/*
 * Activity that shows a map legend in one fragment container, chosen from the layer type in the
 * launch intent; only RADAR maps to a fragment, RadarLegendFragment. It forwards external-app and
 * network-error bus events to BaseActivity. It reports fixed tracking values plus the optional
 * selected tab, marks RADAR as the selected drawer item and opts out of the drawer toggle.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.fragments.RadarLegendFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

public final class LegendActivity extends BaseActivity {

    private static final String EXTRA_LEGEND_TYPE = "extra_legend_type";
    private static final String EXTRA_SELECTED_TAB = "extra_selected_tab";

    private static final int LAYOUT = R.layout.activity_container;

    //region onEventBus
    @Override
    @Subscribe
    public void onShowExternalApps(final ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }



    @Subscribe
    public void onExternalAppChanged(final ExternalAppChangedEvent _e) {
        refreshExternalAppButtonStatus(_e.getPackageName());
    }
    //endregion

    public static void showInstance(final Context _context, final EWeatherLayerType weatherLayerType,
                                    final String selectedTab) {
        final Intent legend = new Intent(_context, LegendActivity.class);
        // Enums are Serializable, so the type travels as a Serializable extra and is read back
        // with getSerializableExtra in onCreate.
        legend.putExtra(EXTRA_LEGEND_TYPE, weatherLayerType);
        // The tab extra is written only when given, so getSrgn2 returns null without it.
        if (selectedTab != null) {
            legend.putExtra(EXTRA_SELECTED_TAB, selectedTab);
        }
        _context.startActivity(legend);
    }

    //region Lifecycle
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(LAYOUT);
        setTitle(R.string.maps_forecast_radar_info);

        // The cast matches the type written by showInstance.
        final EWeatherLayerType weatherLayerType = (EWeatherLayerType) getIntent().getSerializableExtra(EXTRA_LEGEND_TYPE);
        Fragment f = null;
        switch (weatherLayerType) {
            case RADAR:
                f = RadarLegendFragment.newInstance();
                break;
            default:
                break;
        }



        // Added only on a first creation, because after recreation the fragment manager restores
        // the existing legend fragment and a second add would duplicate it.
        if (_savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f).commit();
        }
    }
    //endregion


    @Override
    public String getCategory1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_title_radar);
    }

    @Override
    public String getSrgn1() {
        return getString(R.string.menu_radar);
    }

    @Override
    public String getSrgn2() {
        // Returns the selected tab passed to showInstance, or null when none was given.
        return getIntent().getStringExtra(EXTRA_SELECTED_TAB) != null ? getIntent().getStringExtra(EXTRA_SELECTED_TAB) : null;
    }

    @Override
    public String getSrgn3() {
        return getString(R.string.tracking_title_map_legend);
    }

    @Override
    public String getSrgn4() {
        return null;
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_title_map_legend);
    }

    @Override
    public String getSrgTitle() {
        return getString(R.string.tracking_title_map_legend);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.tracking_title_map_legend);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return DrawerItem.RADAR;
    }

    @Override
    @Subscribe
    public void handleNetworkError(final ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }
}
