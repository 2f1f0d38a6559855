package ch.srf.android.deeplink.schema;

/** The "home" link. */
public interface Home extends Deeplink {
    String HOST = "home";
}
