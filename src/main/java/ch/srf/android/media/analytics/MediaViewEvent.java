package ch.srf.android.media.analytics;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.media.entity.MediaInfo;

/** Page view of a played media, labelled with its urn and type. */
public class MediaViewEvent extends AnalyticsEvent<MediaInfo> {
    public MediaViewEvent(MediaInfo mediaInfo) {
        super(mediaInfo.getTitle(), mediaInfo);
        setIsPageView(true);
        setLabel("contentType", mediaInfo.getMediaType());
        setLabel("contentId", mediaInfo.getUrn());
    }
}
