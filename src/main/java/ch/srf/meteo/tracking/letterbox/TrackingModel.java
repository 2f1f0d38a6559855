/*
 * Snapshot of an ITrackable's page-tracking values, built once in the constructor and read by
 * TrackAnalyticsEvent's onPrepare through the package getters to fill page-view labels. Only page
 * type, the two titles, categories 1 and 2 and navigation levels 1 to 4 come from the trackable;
 * every other field is fixed to null. Level 1 can still be replaced through setNavigationLevel1,
 * so its value depends on when the event is prepared. The SerializedName annotations fix Gson JSON
 * keys for the annotated fields; the four navigation fields carry none.
 */
package ch.srf.meteo.tracking.letterbox;

import ch.srf.meteo.interfaces.ITrackable;

import com.google.gson.annotations.SerializedName;

public class TrackingModel {
    @SerializedName("content_page_type") private final String mContentPageType;
    @SerializedName("content_title") private final String mContentTitle;
    @SerializedName("content_title_pretty") private final String mContentTitlePretty;
    @SerializedName("content_category_1") private final String mContentCategory1;
    @SerializedName("content_category_2") private final String mContentCategory2;
    @SerializedName("content_category_3")private final String mContentCategory3;
    @SerializedName("content_category_4") private final String mContentCategory4;
    /**
     * Not final, unlike every other field, because setNavigationLevel1 may overwrite it after
     * construction; an event prepared after that call reports the new value.
     */
    private String mNavigationLevel1;
    private final String mNavigationLevel2;
    private final String mNavigationLevel3;
    private final String mNavigationLevel4;
    @SerializedName("content_id") private final String mContentId;
    @SerializedName("content_publication_date") private final String mContentPublicationDate;
    @SerializedName("content_publication_time") private final String mContentPublicationTime;
    @SerializedName("content_tags_subject") private final String mContentTagsSubject;
    @SerializedName("content_page_elements") private final String mContentPageElements;
    @SerializedName("content_publication_version") private final String mContentPublicationVersion;

    /**
     * The trackable must not be null; each getter is called exactly once here, so later changes to
     * the trackable do not reach this model.
     */
    public TrackingModel(ITrackable trackable) {
        mContentPageType = trackable.getSrgCType();
        mContentTitle = trackable.getSrgTitle();
        mContentTitlePretty = trackable.getSrgTitlePretty();
        mContentCategory1 = trackable.getCategory1();
        mContentCategory2 = trackable.getCategory2();
        // Categories 3 and 4 and all content fields from id onward are always null for models
        // built here, so the matching labels in TrackAnalyticsEvent receive null.
        mContentCategory3 = null;
        mContentCategory4 = null;
        mNavigationLevel1 = trackable.getSrgn1();
        mNavigationLevel2 = trackable.getSrgn2();
        mNavigationLevel3 = trackable.getSrgn3();
        mNavigationLevel4 = trackable.getSrgn4();
        mContentId = null;
        mContentPublicationDate = null;
        mContentPublicationTime = null;
        mContentTagsSubject = null;
        mContentPageElements = null;
        mContentPublicationVersion = null;
    }

    String getContentPageType() {
        return mContentPageType;
    }

    /**
     * These two getters are public while the rest stay package-private, so code outside this
     * package can read only the titles.
     */
    public String getContentTitle() {
        return mContentTitle;
    }

    public String getContentTitlePretty() {
        return mContentTitlePretty;
    }

    String getContentCategory1() {
        return mContentCategory1;
    }

    String getContentCategory2() {
        return mContentCategory2;
    }

    String getContentCategory3() {
        return mContentCategory3;
    }

    String getContentCategory4() {
        return mContentCategory4;
    }

    String getNavigationLevel1() {
        return mNavigationLevel1;
    }

    String getNavigationLevel2() {
        return mNavigationLevel2;
    }

    String getNavigationLevel3() {
        return mNavigationLevel3;
    }

    String getNavigationLevel4() {
        return mNavigationLevel4;
    }

    String getContentId() {
        return mContentId;
    }

    String getContentPublicationDate() {
        return mContentPublicationDate;
    }

    String getContentPublicationTime() {
        return mContentPublicationTime;
    }

    String getContentTagsSubject() {
        return mContentTagsSubject;
    }

    String getContentPageElements() {
        return mContentPageElements;
    }

    String getContentPublicationVersion() {
        return mContentPublicationVersion;
    }

    /**
     * Replaces level 1 alone; levels 2 to 4 keep the values read from the trackable.
     */
    public void setNavigationLevel1(String navigationLevel1) {
        mNavigationLevel1 = navigationLevel1;
    }
}
