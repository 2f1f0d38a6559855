/*
 * Settings screen hosting a SettingsFragment. showInstance stores the DrawerItem it was given as a
 * Serializable extra, and getSelectedDrawerItem reads it back. A SwitchAppVersionEvent on the Otto
 * bus stores the new app type and config, flags a config reload, and starts the package's launch
 * intent with CLEAR_TOP. Other bus handlers refresh the external app button and pass network
 * errors to BaseActivity.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.events.SwitchAppVersionEvent;
import ch.srf.meteo.ui.settings.SettingsFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

/**
 * <h1>Settings Activity</h1>
 *
 * This Activity hosts the {@link SettingsFragment} Fragment.
 *
 */
public final class SettingsActivity extends BaseActivity {

    private static final int LAYOUT = R.layout.activity_container;

    /**
     * Extra key for the Serializable DrawerItem that getSelectedDrawerItem reads back.
     */
    public static final String EXTRAS_DRAWER_ITEM = "extras.drawerItem";

    /**
     * (@inherit)
     */
    @Subscribe
    @Override
    public void onShowExternalApps(final ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    /**
     * (@inherit)
     */
    @Subscribe
    public void onExternalAppChanged(final ExternalAppChangedEvent _e) {
        this.refreshExternalAppButtonStatus(_e.getPackageName());
    }

    @Subscribe
    public void onAppSwitchEvent(final SwitchAppVersionEvent event) {
        // Both prefs writes happen before the relaunch, so they are already stored when the launch
        // activity starts.
        mPrefs.setCurrentAppTypeAndConfigUri(event.getType());
        mPrefs.indicateConfigReload();

        // Builds the intent that starts this package's launcher entry.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TOP finishes any activities above an existing instance of the launch activity in
        // the task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
    }

    /**
     * Here we make the actual call to start the Activity
     *
     * @param _context      Reference to our current Context
     */
    public static void showInstance(final Context _context, final DrawerItem _drawerItem) {
        // The intent is built from the application context but started through the given context.
        Intent intent = new Intent(_context.getApplicationContext(), SettingsActivity.class);
        intent.putExtra(EXTRAS_DRAWER_ITEM, _drawerItem);
        // As in the other screens, SINGLE_TOP sends a new intent to an instance already on top
        // instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        // Set the content layout
        this.setContentView(LAYOUT);

        // Set the title
        this.setTitle(R.string.menu_settings);

        // Don't show the error inline
        this.setAllowInlineError(false);

        final SettingsFragment fragment = SettingsFragment.newInstance();
        // replace leaves a single SettingsFragment in the container.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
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
    public String getSrgn1() {
        return getString(R.string.tracking_title_pretty_settings);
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
        return getString(R.string.tracking_content_type_app_page);
    }

    @Override
    public String getSrgTitle() {
        return getString(R.string.tracking_title_settings);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.tracking_title_pretty_settings);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        // Returns the item passed to showInstance, for example FORECAST_SWISS in gives
        // FORECAST_SWISS out; null if the extra is absent.
        return (DrawerItem) getIntent().getSerializableExtra(EXTRAS_DRAWER_ITEM);
    }

    /**
     * (@inherit)
     */
    @Override
    @Subscribe
    public void handleNetworkError(final ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        // Returns false here.
        return false;
    }
}
