// What the player knows about the media (chapter or segment) it plays.
package ch.srf.android.media.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one media's display and identity fields for the player. The tag map is transient, so Java
 * deserialization leaves it null, and setTag and getTag allow for that.
 */
public class MediaInfo implements Serializable {
    /**
     * Free-form extra values by key. They are not serialized; after deserialization the field is
     * null until the next setTag.
     */
    private transient Map<String, Object> tags = new HashMap<>();
    private String title;
    private String description;
    private String imageUrl;
    /**
     * This is a boxed value, so setLength(null) is accepted and getLength then returns null rather
     * than -1.
     */
    private Float length = -1f;
    private String urn;
    private String mediaIdentifier;
    private String mediaType;
    /**
     * This is a boxed value defaulting to false; setLive(null) makes isLive return null, and
     * unboxing that throws.
     */
    private Boolean live = false;
    private boolean segment;
    private SrfTvChannel channel;

    public void setTag(String key, Object value) {
        // The map is recreated lazily because deserialization skips the field initializer for this
        // transient field.
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put(key, value);
    }

    public Object getTag(String key) {
        // Returns null both when the key was never set and when the tags were lost through
        // serialization.
        return tags == null ? null : tags.get(key);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** In ms; -1 when unknown. */
    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getMediaIdentifier() {
        return mediaIdentifier;
    }

    public void setMediaIdentifier(String mediaIdentifier) {
        this.mediaIdentifier = mediaIdentifier;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Boolean isLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public boolean isSegment() {
        return segment;
    }

    public void setSegment(boolean segment) {
        this.segment = segment;
    }

    public SrfTvChannel getChannel() {
        return channel;
    }

    public void setChannel(SrfTvChannel channel) {
        this.channel = channel;
    }
}
