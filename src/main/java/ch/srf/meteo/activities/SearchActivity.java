/*
 * Search screen. onCreate sets the title and layout and adds a SearchFragment set up from the
 * FAV_EXTRA boolean, then turns off inline errors and hides the action bar. On the Otto bus,
 * LOCAL_FORECAST open events start LocalForecastActivity with the event's args, and any favorite
 * status change closes the search. The remaining methods give the tracking values and the network
 * error handling.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.FavoriteChangedStatusEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.fragments.SearchFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;

/**
 * <h1>Search Activity</h1>
 *
 * This Activity hosts the {@link SearchFragment} Fragment.
 *
 */
public class SearchActivity extends BaseActivity {

    private static final int LAYOUT = R.layout.activity_container;

    /**
     * Key of the boolean that showInstance writes and onCreate reads to set up the fragment.
     */
    public static final String FAV_EXTRA = "fav_extra";


    /**
     * (@inherit)
     */
    @Subscribe
    public void onOpenEvent(final OpenEvent _event) {
        // Only LOCAL_FORECAST is handled; any other type is ignored.
        switch (_event.getType()) {
            case LOCAL_FORECAST:
                LocalForecastActivity.showInstance(this, _event.getArgs());
                break;
        }
    }

    /**
     * (@inherit)
     */
    @Subscribe
    public void onFavoriteChangedStatus(final FavoriteChangedStatusEvent event) {
        // Closes search on any favorite change, whatever the event holds.
        this.finish();
    }

    /**
     * Here we make the actual call to start the Activity
     *
     * @param _context      Reference to our current Context
     */
    public static void showInstance(final Context _context, boolean _showFavorites) {
        Intent intent = new Intent(_context, SearchActivity.class);
        intent.putExtra(FAV_EXTRA, _showFavorites);
        _context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        // Set the title
        this.setTitle(R.string.search_et_description);

        // Set the content layout
        this.setContentView(LAYOUT);

        // getExtras() is dereferenced without a check; showInstance always puts FAV_EXTRA, so
        // extras exist when the screen is started that way. getBoolean gives false if the key is
        // missing.
        final Fragment fragment = SearchFragment.newInstance(getIntent().getExtras().getBoolean(FAV_EXTRA));
        this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();

        // Don't show the error inline
        this.setAllowInlineError(false);

        // Always hide the action bar
        this.showActionbar(false);
    }

    /**
     * (@inherit)
     */
    @Override
    protected void onResume() {
        // Only calls super.
        super.onResume();
    }

    /**
     * Tracking values; the methods returning null give no value for that field.
     */
    @Override
    public String getCategory1() {
        return null;
    }

    @Override
    public String getCategory2() {
        return getString(R.string.tracking_category_search);
    }

    @Override
    public String getSrgn1() {
        return getString(R.string.tracking_meteo);
    }

    @Override
    public String getSrgn2() {
        return getString(R.string.tracking_srgn2_search);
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
    public String getSrgTitle() {
        return null;
    }

    @Override
    public String getSrgTitlePretty() {
        return getString(R.string.tracking_title_pretty_search);
    }

    @Override
    public String getSrgCType() {
        return getString(R.string.tracking_content_type_landingpage);
    }

    @Override
    public DrawerItem getSelectedDrawerItem() {
        return null;
    }

    /**
     * (@inherit)
     */
    @Override
    @Subscribe
    public void handleNetworkError(final ErrorDO _error) {
        // Network errors posted on the bus go to the shared BaseActivity handling.
        super.handleNetworkErrorImpl(_error);
    }
}
