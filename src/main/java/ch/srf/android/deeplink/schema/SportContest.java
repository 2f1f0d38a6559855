// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "sportcontest" link. */
public interface SportContest extends Sport {
    String HOST = "sportcontest";
}
