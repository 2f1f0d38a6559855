// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "eyewitness" link. */
public interface Eyewitness extends Deeplink {
    String HOST = "eyewitness";
}
