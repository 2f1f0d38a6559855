/*
 * Defines shared strings: an analytics content-type value and the shortcut-management broadcast
 * action.
 */
package ch.srf.android.shortcut;

public class Constants {

	public static class Params {
		public static final String ANALYTICS_EVENT_CONTENT_TYPE_ARTICLE = "Artikel";
	}

	public static class Events {
		public static final String MANAGE_SHORTCUTS = "ch.srf.android.shortcuts.MANAGE";
	}

}
