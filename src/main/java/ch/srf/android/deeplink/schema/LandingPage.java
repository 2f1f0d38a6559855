// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "landingpage" link. */
public interface LandingPage extends CmsContent {
    String HOST = "landingpage";
}
