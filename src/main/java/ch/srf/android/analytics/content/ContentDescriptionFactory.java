package ch.srf.android.analytics.content;

import ch.srf.android.analytics.AnalyticsEvent;

/** Describes page views by their labels "contentType" and "contentId"; other events have no type. */
public class ContentDescriptionFactory {
    public ContentDescription createContentDescription(AnalyticsEvent<?> event) {
        if (event == null || !event.isPageView()) {
            return new ContentDescriptionImpl(null, null, null);
        }
        return new ContentDescriptionImpl(event.getLabel("contentType"), event.getLabel("contentId"), event.getTitle());
    }
}
