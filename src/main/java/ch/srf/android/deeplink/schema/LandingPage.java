package ch.srf.android.deeplink.schema;

/** The "landingpage" link. */
public interface LandingPage extends CmsContent {
    String HOST = "landingpage";
}
