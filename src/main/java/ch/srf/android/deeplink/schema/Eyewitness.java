package ch.srf.android.deeplink.schema;

/** The "eyewitness" link. */
public interface Eyewitness extends Deeplink {
    String HOST = "eyewitness";
}
