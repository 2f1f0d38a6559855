// Stand-in for the maker's legacy SRG integration-layer data library (not served): the media model the player reads.
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.List;

/** A media with its chapters; chapterUrn names the one to play. */
public class MediaComposition {
    private final String chapterUrn;
    private final Channel channel;
    private final List<Chapter> chapters;

    public MediaComposition(String chapterUrn, Channel channel, List<Chapter> chapters) {
        this.chapterUrn = chapterUrn;
        this.channel = channel;
        this.chapters = chapters;
    }

    public String getChapterUrn() {
        return chapterUrn;
    }

    public Channel getChannel() {
        return channel;
    }

    public Chapter findChapter(String urn) {
        for (Chapter chapter : chapters) {
            if (chapter.getUrn().equals(urn)) {
                return chapter;
            }
        }
        return null;
    }
}
