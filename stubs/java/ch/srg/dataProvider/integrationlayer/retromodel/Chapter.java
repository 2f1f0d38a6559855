// Stand-in for the maker's legacy SRG integration-layer data library (not served): the media model the player reads.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Chapter {
    private final String urn;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final long duration;
    private final boolean live;

    public Chapter(String urn, String title, String description, String imageUrl, long duration, boolean live) {
        this.urn = urn;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.live = live;
    }

    public String getUrn() {
        return urn;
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

    public boolean isLive() {
        return live;
    }
}
