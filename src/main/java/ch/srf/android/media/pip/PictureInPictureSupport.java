package ch.srf.android.media.pip;

/** An activity that can show its player picture-in-picture. */
public interface PictureInPictureSupport {
    PictureInPictureController getPictureInPictureController();

    /** Whether a new player start may reuse this activity while it is picture-in-picture. */
    boolean shouldReuseActivityFromPIP();
}
