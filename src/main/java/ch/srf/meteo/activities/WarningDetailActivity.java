/*
 * Shows the weather warnings for one location as a list followed by two footer views, with the
 * location name as the title. Callers use showInstance, which puts the item in a static slot and
 * starts the screen or brings it forward. onCreate reads the slot and finishes at once when it is
 * empty. The slot is cleared only when the screen finishes for good, so a recreated screen still
 * finds its data. The remaining methods answer base-class hooks: drawer selection, tracking labels
 * and event-bus subscriptions.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.srf.meteo.R;
import ch.srf.meteo.adapter.WeatherWarningDetailAdapter;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.WarningCenterItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

import java.util.List;

public final class WarningDetailActivity extends BaseActivity {

    /**
     * Extras
     */
    public static final String EXTRAS_DRAWER_ITEM = "extras.drawerItem";
    private static final int LAYOUT = R.layout.activity_warning_detail;

    private WeatherLocation mLocation;
    private List<WeatherWarning> mWarnings;

    /**
     * Static hand-off slot. showInstance sets it and onDestroy clears it once the screen finishes,
     * so it holds only one item at a time and a recreated screen still finds its item.
     */
    public static WarningCenterItem sWarningItem;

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
     * Starts the WarningDetailActivity with the given {@link WarningCenterItem}.
     *
     * @param _context Context
     * @param _item    Item
     */
    public static void showInstance(@NonNull final Context _context, @NonNull final WarningCenterItem _item) {
        // The item is handed over through the static field, not the intent, so it must be set
        // before startActivity.
        sWarningItem = _item;

        Intent intent = new Intent(_context.getApplicationContext(),
                WarningDetailActivity.class);
        intent.putExtra(EXTRAS_DRAWER_ITEM, DrawerItem.WARNING);
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance back to the front and
        // clears the screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(LAYOUT);

        if (sWarningItem != null) {
            mLocation = sWarningItem.getLocation();
            mWarnings = sWarningItem.getWarnings();

            // If either the location or the warnings are missing, the screen stays open with no
            // title and an empty list.
            if (mLocation != null && mWarnings != null) {
                setTitle(mLocation.getName());

                ListView listview = (ListView) findViewById(R.id.warning_detail_lv);
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.warning_detail_footer, listview, false);
                listview.addFooterView(tv);
                // Footers are added before setAdapter, which is the order ListView requires on
                // older platform versions. They appear after the last warning, in the order they
                // were added.
                listview.addFooterView(getLayoutInflater().inflate(R.layout.warning_detail_keys, listview, false));

                WeatherWarningDetailAdapter adapter = new WeatherWarningDetailAdapter(getApplicationContext(), mWarnings);
                listview.setAdapter(adapter);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the slot stops the static field from holding the item after the screen is gone.
        // A screen destroyed only to be recreated, e.g. on rotation, keeps it.
        if (isFinishing()) sWarningItem = null;
        super.onDestroy();
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        // Reads the drawer item that showInstance put in the intent; an intent without that extra
        // yields null.
        return (DrawerItem) getIntent().getSerializableExtra(EXTRAS_DRAWER_ITEM);
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_category_warning_detail);
    }

    @Override
    public String getSrgn1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getSrgn2() {
        return getString(R.string.tracking_srgn2_warning_detail);
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_content_type_landingpage);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.menu_warning);
    }

    @Override
    @Subscribe
    public void handleNetworkError(ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    /**
     * Tracking dimensions this screen does not set return null.
     */
    @Override
    public String getCategory1() {
        return null;
    }

    @Override
    public String getSrgTitle() {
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
}
