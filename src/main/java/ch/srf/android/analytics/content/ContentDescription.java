package ch.srf.android.analytics.content;

/** What an analytics event shows: content type, id and title. */
public interface ContentDescription {
    String getContentType();

    String getContentId();

    String getTitle();
}
