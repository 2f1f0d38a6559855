package ch.srf.android.webview;

/**
 * Wrapper class for resource ids.
 */
public final class R {

	private R() {
		// private constructor for class with only static constants
	}

	public static final class string {

		public static int action_reload = 2131886151;

		public static int cd_error_icon = 2131886266;

		public static int cd_loading = 2131886290;

		public static int error_message = 2131886404;

		public static int error_title = 2131886423;

		public static int no_internet_message = 2131886848;

		public static int no_internet_title = 2131886849;

		private string() {
		}
	}
}
