/*
 * Lists the navigation drawer entries, each with a numeric id, a title string resource, a menu
 * icon resource and a warning flag. Ids run from 1 to 13 with 5 unused; only WARNING sets the
 * flag, and only INFO and SETTINGS give an icon.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.R;

public enum DrawerItem {
	HOME(1, R.string.menu_home),
	FAVORITES(2, R.string.menu_favorite),
	RADAR(3, R.string.menu_radar),
	FORECAST_SWISS(4, R.string.menu_forcast),
	WEATHER_REPORT(6, R.string.menu_weather_report),
	FORECAST_EUROPE(7, R.string.menu_forcast_eu),
	SATELITE(8, R.string.menu_satellite),
	ABOUT_US(9, R.string.menu_about),
	WARNING(10, R.string.menu_warning, -1, true),
	INFO(11, R.string.menu_info, R.drawable.ic_info),
	SETTINGS(12, R.string.menu_settings, R.drawable.ic_settings),
	REPORT(13, R.string.menu_report);

	private final int mTitleResId;
	private final int mId;
	private final int mMenuIcon;
	private final boolean mShowWarning;

	DrawerItem(int _id, int titleResId) {
		// Entries given no icon get -1 and no warning flag.
		this(_id, titleResId, -1, false);
	}

	DrawerItem(int _id, int titleResId, int menuIcon) {
		this(_id, titleResId, menuIcon, false);
	}

	DrawerItem(int _id, int titleResId, int menuIcon, boolean showWarning) {
		this.mTitleResId = titleResId;
		this.mId = _id;
		this.mMenuIcon = menuIcon;
		this.mShowWarning = showWarning;
	}

	public int getTitle() {
		return mTitleResId;
	}

	public int getId() {
		return mId;
	}

	public int getMenuIcon() {
		return mMenuIcon;
	}

	public boolean getShowWarning() {
		return mShowWarning;
	}
}
