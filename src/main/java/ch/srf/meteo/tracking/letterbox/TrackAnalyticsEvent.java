package ch.srf.meteo.tracking.letterbox;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;

public class TrackAnalyticsEvent extends AnalyticsEvent<TrackingModel> {
    private static final String LABEL_CONTENT_TAGS_SUBJECT = "content_tags_subject";
    private static final String LABEL_CONTENT_PAGE_ELEMENTS = "content_page_elements";
    private static final String LABEL_CONTENT_PUBLICATION_VERSION = "content_publication_version";

    public TrackAnalyticsEvent(String screenTitle, TrackingModel trackingModel) {
        super(screenTitle, trackingModel);
        setIsPageView(true);
        // The same constant is both source and target key for the "zentaTix" mapping, so these
        // keys stay identical to the ones set in onPrepare.
        addLabelMapping(LABEL_CONTENT_TAGS_SUBJECT, LABEL_CONTENT_TAGS_SUBJECT, "zentaTix");
        addLabelMapping(LABEL_CONTENT_PAGE_ELEMENTS, LABEL_CONTENT_PAGE_ELEMENTS, "zentaTix");
        addLabelMapping(LABEL_CONTENT_PUBLICATION_VERSION, LABEL_CONTENT_PUBLICATION_VERSION, "zentaTix");
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {
        // Sets every label on each call, even those TrackingModel always leaves null: categories 3
        // and 4, content id, publication date, time and version, tags and page elements.
        setLabel("contentType", getModel().getContentPageType());
        setLabel("title", getModel().getContentTitle());
        setLabel("titlePretty", getModel().getContentTitlePretty());
        setLabel("category1", getModel().getContentCategory1());
        setLabel("category2", getModel().getContentCategory2());
        setLabel("category3", getModel().getContentCategory3());
        setLabel("category4", getModel().getContentCategory4());
        setLabel("level1", getModel().getNavigationLevel1());
        setLabel("level2", getModel().getNavigationLevel2());
        setLabel("level3", getModel().getNavigationLevel3());
        setLabel("level4", getModel().getNavigationLevel4());
        setLabel("contentId", getModel().getContentId());
        setLabel("publicationDate", getModel().getContentPublicationDate());
        setLabel("publicationTime", getModel().getContentPublicationTime());
        setLabel(LABEL_CONTENT_TAGS_SUBJECT, getModel().getContentTagsSubject());
        setLabel(LABEL_CONTENT_PAGE_ELEMENTS, getModel().getContentPageElements());
        setLabel(LABEL_CONTENT_PUBLICATION_VERSION, getModel().getContentPublicationVersion());
    }
}
