package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;

/** A facade that knows the segment currently played within the chapter. */
public interface SegmentSupport {
    MediaInfo getSegmentInfo();
}
