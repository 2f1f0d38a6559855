// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.mediaplayer.segment.model;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;

/** A part of a chapter, with a chapter's media fields; a blocking reason tells why it may not be played. */
public class Segment extends Chapter {
    private final String blockingReason;

    public Segment(String identifier, String title, String description, String imageUrl, long duration, String blockingReason) {
        super(identifier, title, description, imageUrl, duration, false);
        this.blockingReason = blockingReason;
    }

    public String getIdentifier() {
        return getUrn();
    }

    public String getBlockingReason() {
        return blockingReason;
    }
}
