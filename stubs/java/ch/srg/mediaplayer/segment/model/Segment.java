// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.mediaplayer.segment.model;

/** A part of a chapter; a blocking reason tells why it may not be played. */
public class Segment {
    private final String identifier;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final long duration;
    private final String blockingReason;

    public Segment(String identifier, String title, String description, String imageUrl, long duration, String blockingReason) {
        this.identifier = identifier;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.blockingReason = blockingReason;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getBlockingReason() {
        return blockingReason;
    }
}
