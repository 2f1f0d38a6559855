/*
 * Builds MediaInfo models from an integration-layer MediaComposition or a segment. Both
 * conversions keep the source object under the "originalModel" tag and take the URN, media id and
 * media type from parsing the identifier with Urn.parse.
 */
package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.entity.SrfTvChannel;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.segment.model.Segment;

/**
 * Helper class for converting media entities to {@link MediaInfo}
 */
public class MediaEntityConverter {

    /**
     * Convert {@link ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition} to {@link
     * MediaInfo}
     *
     * @param composition
     * @return media info model
     */
    protected MediaInfo toMediaInfo(MediaComposition composition) {
        Channel channel = composition.getChannel();
        // Looks up the chapter matching the composition's own chapter URN; the channel may also be
        // null.
        Chapter chapter = composition.findChapter(composition.getChapterUrn());

        MediaInfo info = new MediaInfo();

        info.setTag("originalModel", composition);

        // Without a matching chapter, only the tag and possibly the channel are set, and every
        // other field keeps the MediaInfo default.
        if (chapter != null) {
            Urn factory = Urn.parse(composition.getChapterUrn());
            info.setTitle(chapter.getTitle());
            info.setDescription(chapter.getDescription());
            info.setImageUrl(chapter.getImageUrl());
            // Any negative duration becomes -1, so -5 gives -1 while 0 stays 0; the value is
            // stored as a float.
            info.setLength((float) (chapter.getDuration() >= 0 ? chapter.getDuration() : -1));
            // The URN stored is the parsed Urn written back out, not the raw chapter URN string.
            info.setUrn(factory.toString());
            info.setMediaIdentifier(factory.getMediaId());
            info.setMediaType(factory.getMediaType());
            info.setLive(chapter.isLive());
            // Marks the result as a whole chapter, the opposite of what the segment conversion
            // sets.
            info.setSegment(false);
        }

        if (channel != null) {
            // Channels are matched by title, so an unmatched title gives UNKNOWN, and a missing
            // channel leaves the field unset.
            info.setChannel(SrfTvChannel.fromPrettyName(channel.getTitle()));
        }

        return info;
    }

    /*
     * Convert {@link
     * ch.srg.mediaplayer.segment.model.Segment} to {@link
     * MediaInfo}
     *
     * @param segment
     * @return media info model
     */
    protected MediaInfo toMediaInfo(Segment segment) {

        MediaInfo info = new MediaInfo();

        info.setTag("originalModel", segment);

        // Segments have no chapter lookup, so every field is filled from the segment itself.
        Urn factory = Urn.parse(segment.getIdentifier());

        info.setTitle(segment.getTitle());
        info.setDescription(segment.getDescription());
        info.setImageUrl(segment.getImageUrl());
        info.setLength((float) (segment.getDuration() >= 0 ? segment.getDuration() : -1));
        info.setUrn(factory.toString());
        info.setMediaIdentifier(factory.getMediaId());
        info.setMediaType(factory.getMediaType());
        // Segments are never marked live, whatever their source says.
        info.setLive(false);
        info.setSegment(true);

        return info;
    }
}
