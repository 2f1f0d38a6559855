/*
 * Holds an analytics event's content type, id and title, which the three getters return unchanged.
 */
package ch.srf.android.analytics.content;

public class ContentDescriptionImpl implements ContentDescription {
    private final String contentType;
    private final String contentId;
    private final String title;

    /**
     * Any argument may be null; ContentDescriptionFactory passes all three null for events that
     * are not page views.
     */
    public ContentDescriptionImpl(String contentType, String contentId, String title) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.title = title;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
