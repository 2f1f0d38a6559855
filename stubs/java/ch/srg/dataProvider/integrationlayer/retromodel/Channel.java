// Stand-in for the maker's legacy SRG integration-layer data library (not served): the media model the player reads.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Channel {
    private final String title;

    public Channel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
