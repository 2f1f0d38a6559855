/*
 * Opens one about-us detail page: the URL carried as the intent's data is loaded in a
 * WebViewFragment inside the container layout, or, when the device is offline, the base activity's
 * reload UI is shown instead. Bus handlers forward external-app, progress-bar and network-error
 * events to base-class helpers. The getters supply tracking labels for an article page, though
 * shouldTrack returns false here.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.ui.web.WebViewFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.NetworkUtils;

public class AboutUsActivityDetail extends BaseActivity {

    private static final int LAYOUT = R.layout.activity_container;

    @Subscribe
    @Override
    public void onShowExternalApps(ShowExternalAppsEvent _e) {
        super.onShowExternalApps(_e);
    }

    @Subscribe
    public void onProgressbarEvent(ProgressbarEvent _e) {
        onProgressbarEvent(_e.isShown());
    }

    @Subscribe
    public void onExternalAppChanged(ExternalAppChangedEvent _e) {
        refreshExternalAppButtonStatus(_e.getPackageName());
    }

    /**
     * editorUrl travels as the intent's data URI and is read back in onCreate with getDataString.
     * Unlike AboutUsActivity, the passed context itself is used to build the intent.
     */
    public static void showInstance(Context context, String editorUrl) {
        Intent intent = new Intent(context, AboutUsActivityDetail.class);
        intent.setData(Uri.parse(editorUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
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

        // A null data string, for example when the activity is started without showInstance,
        // leaves the container empty, with neither a fragment nor the reload UI.
        String url = getIntent().getDataString();
        if (url != null) {
            // Connectivity is checked once, at creation.
            if (NetworkUtils.isOnline(getApplicationContext())) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, WebViewFragment.newInstance(url))
                        .commit();
            } else {
                // start reload UI for missing network connection
                showReloadUI();
            }
        }
    }

    @Override
    public String getCategory1() {
        return null;
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_category_about_us);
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
    public String getSrgn2() {
        return getString(R.string.tracking_srgn2_about_us);
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_content_type_article);
    }

    @Override
    public String getSrgTitle() {
        return getString(R.string.tracking_title_about_us);
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.menu_about);
    }

    /**
     * Returns false even though the tracking labels above are filled.
     */
    @Override
    protected boolean shouldTrack() {
        return false;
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
