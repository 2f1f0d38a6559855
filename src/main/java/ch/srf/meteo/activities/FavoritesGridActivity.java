/*
 * Hosts the favorites grid fragment and runs its edit mode as a toolbar action mode, driven by
 * Otto events. StartEditModeEvent sets mIsInEditMode and opens the action mode, which hides the
 * edit menu item and blanks the title. StopEditModeEvent, posted on a back press or when the
 * action mode is destroyed, clears the flag and finishes the mode. OpenEvent requests route either
 * to the search screen for adding a favorite or to a local forecast.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import ch.srf.meteo.R;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.events.StartEditModeEvent;
import ch.srf.meteo.events.StopEditModeEvent;
import ch.srf.meteo.fragments.FavoritesGridFragment;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.BusProvider;

public final class FavoritesGridActivity extends BaseActivity {

	private static final int LAYOUT = R.layout.activity_container;

	/**
	 * Set in onPrepareActionMode, not onCreateActionMode, and used by onStopEditMode to close the
	 * bar.
	 */
	private ActionMode mActionMode;

	/**
	 * Title saved while the action mode blanks the toolbar title, and restored when the mode is
	 * destroyed.
	 */
	private CharSequence mTitle;

	private boolean mIsInEditMode = false;

	@Subscribe
	@Override
	public void onShowExternalApps(ShowExternalAppsEvent _e) {
		super.onShowExternalApps(_e);
	}

	@Subscribe
	public void onExternalAppChanged(ExternalAppChangedEvent _e) {
		refreshExternalAppButtonStatus(_e.getPackageName());
	}

	@Subscribe
	public void onOpenEvent(OpenEvent _event) {
		switch (_event.getType()) {
			// SearchActivity is started with fav_extra set to true. Other event types fall through
			// the switch and are ignored.
			case SEARCH_MODE_ADD_NEW:
				Intent newFavoriteIntent = new Intent(this, SearchActivity.class);
				newFavoriteIntent.putExtra("fav_extra", true);
				startActivity(newFavoriteIntent);
				break;

			case LOCAL_FORECAST:
				LocalForecastActivity.showInstance(this, _event.getArgs());
				break;
		}
	}

	@Subscribe
	public void startEditMode(StartEditModeEvent _event) {

		mIsInEditMode = true;

		mToolbar.startActionMode(new ActionMode.Callback() {

			@Override
			public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
				mActionMode = actionMode;
				// False tells the framework the menu was not changed.
				return false;
			}

			// Runs however the mode ends. Restoring the title and the edit item here, and posting
			// StopEditModeEvent, keeps subscribers in step when the user closes the bar directly.
			@Override
			public void onDestroyActionMode(ActionMode actionMode) {
				setTitle(mTitle);
				mToolbar.getMenu().findItem(R.id.edit).setVisible(true);
				BusProvider.getBus()
						.post(new StopEditModeEvent());
			}

			@Override
			public boolean onCreateActionMode(ActionMode _mode, Menu _menu) {
				mTitle = getTitle();
				setTitle("");
				mToolbar.getMenu()
						.findItem(R.id.edit)
						.setVisible(false);
				// Returning true lets the action mode start; false would cancel it.
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode actionMode, MenuItem _item) {
				return false;
			}
		});
	}

	@Subscribe
	public void onStopEditMode(StopEditModeEvent _event) {
		mIsInEditMode = false;
		mActionMode.finish();
	}

	public static void showInstance(Context _context) {
		Intent intent = new Intent(_context.getApplicationContext(), FavoritesGridActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setContentView(LAYOUT);

		setTitle(R.string.fav_title);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new FavoritesGridFragment()).commit();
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
		return getString(R.string.tracking_srgn1_favorites);
	}

	@Override
	public String getSrgCType() {
		return getString(R.string.tracking_content_type_landingpage);
	}

	@Override
	public String getSrgTitle() {
		return getString(R.string.tracking_title_favorites);
	}

	@Override
	public String getSrgTitlePretty() {
		return getString(R.string.menu_favorite);
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode through the bus instead of closing the screen, and
		// onStopEditMode receives the same event.
		if (mIsInEditMode) {
			BusProvider.getBus()
					.post(new StopEditModeEvent());
			mIsInEditMode = false;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public DrawerItem getSelectedDrawerItem() {
		return DrawerItem.FAVORITES;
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
