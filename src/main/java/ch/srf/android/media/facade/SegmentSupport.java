// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;

/** A facade that knows the segment currently played within the chapter. */
public interface SegmentSupport {
    MediaInfo getSegmentInfo();
}
