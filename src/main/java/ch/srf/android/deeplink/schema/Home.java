// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "home" link. */
public interface Home extends Deeplink {
    String HOST = "home";
}
