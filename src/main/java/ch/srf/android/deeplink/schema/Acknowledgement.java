// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "acknowledgement" link. */
public interface Acknowledgement extends Deeplink {
    String HOST = "acknowledgement";
}
