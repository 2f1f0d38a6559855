/*
 * Shows the about-us screen by placing an AboutUsFragment into the shared container layout, and
 * gives the base activity its drawer entry and tracking labels. Bus events for external apps, the
 * progress bar and network errors are forwarded to base-class helpers, while the about-us content
 * itself is left to the fragment.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.ui.aboutus.AboutUsFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

public class AboutUsActivity extends BaseActivity {

    private static final int LAYOUT = R.layout.activity_container;

    @Subscribe
    public void onExternalAppChanged(ExternalAppChangedEvent _e) {
        refreshExternalAppButtonStatus(_e.getPackageName());
    }

    @Subscribe
    public void onProgressbarEvent(ProgressbarEvent _e) {
        onProgressbarEvent(_e.isShown());
    }

    @Subscribe
    @Override
    public void onShowExternalApps(ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    /**
     * The application context only names the target component, and the caller's context starts it.
     * With SINGLE_TOP and CLEAR_TOP, an existing instance on the back stack is brought forward and
     * the activities above it are closed, instead of a second copy being stacked.
     */
    public static void showInstance(Context _context) {
        Intent intent = new Intent(_context.getApplicationContext(), AboutUsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _context.startActivity(intent);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return DrawerItem.ABOUT_US;
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(LAYOUT);

        setTitle(R.string.about_us_title);

        // replace removes whatever fragment the container already holds, such as one restored
        // after recreation, before adding a fresh AboutUsFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, AboutUsFragment.newInstance())
                .commit();
    }

    /**
     * Category 1 and the srgn 2 to 4 levels return null, while the other labels come from string
     * resources that mark this as the about-us landing page.
     */
    @Override
    public String getCategory1() {
        return null;
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_category_about_us);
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
    public String getSrgn1() {
        return getString(R.string.tracking_srgn1_about_us);
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_content_type_landingpage);
    }

    @Override
    public String getSrgTitle() {
        return getString(R.string.tracking_title_about_us);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.menu_about);
    }

    @Subscribe
    @Override
    public void handleNetworkError(ErrorDO _error) {
        super.handleNetworkErrorImpl(_error);
    }

    @Override
    protected boolean showHomeAsDrawerToggle() {
        return false;
    }
}
