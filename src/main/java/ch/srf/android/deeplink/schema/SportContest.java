package ch.srf.android.deeplink.schema;

/** The "sportcontest" link. */
public interface SportContest extends Sport {
    String HOST = "sportcontest";
}
