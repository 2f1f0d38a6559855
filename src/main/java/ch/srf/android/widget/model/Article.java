/*
 * Holds one teaser entry as read by Gson from a JSON feed: each field is marked @Expose and bound
 * to a JSON key by @SerializedName, so JSON "contentId" fills id, "kicker" fills topic and
 * "modificationDate" fills date. The nested enums map the feed's lowercase strings to constants,
 * and the widget factory reads type, mediaIcon, image and the link fields to build and filter its
 * rows.
 */
package ch.srf.android.widget.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Article {

    @Expose
    @SerializedName("contentId")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("kicker")
    private String topic;

    @Expose
    @SerializedName("modificationDate")
    private Date date;

    @Expose
    @SerializedName("image")
    private Image image;

    /**
     * When present, supplies the click target URL for a widget row; when null the widget derives
     * the URL from urn instead.
     */
    @Expose
    @SerializedName("representationLinks")
    private RepresentationLinks representationLinks;

    @Expose
    @SerializedName("urn")
    private String urn;

    /**
     * A JSON string matching none of the four names below leaves this null under Gson's default
     * enum handling, and the widget then drops the entry, since it keeps only ARTICLE and VIDEO.
     */
    @Expose
    @SerializedName("type")
    private Type type;

    /**
     * Null when the feed sends no mediaIcon; the widget then hides its media label.
     */
    @Expose
    @SerializedName("mediaIcon")
    private MediaIcon mediaIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public RepresentationLinks getRepresentationLinks() {
        return representationLinks;
    }

    public void setRepresentationLinks(RepresentationLinks representationLinks) {
        this.representationLinks = representationLinks;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public MediaIcon getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(MediaIcon mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public enum Type {
        @SerializedName("article")
        ARTICLE,
        @SerializedName("audio")
        AUDIO,
        @SerializedName("video")
        VIDEO,
        @SerializedName("liveCenterTeaser")
        LIVE_CENTER
    }

    public enum MediaIcon {
        @SerializedName("audio")
        AUDIO,
        @SerializedName("video")
        VIDEO
    }
}
