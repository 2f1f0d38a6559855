package ch.srf.android.util;

/**
 * Wrapper class for resource ids.
 */
public final class R {

	private R() {
	}
}
