/*
 * Stands in for a media item's timeline before real data exists: one window and one period, no
 * known durations, and the window flagged as a placeholder.
 */
package app.dispatch2;

public final class PlaceholderTimeline extends media.Timeline {
    public final media.MediaItem mediaItem;

    public PlaceholderTimeline(media.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    /**
     * Only the PLACEHOLDER_UID instance itself, compared by reference, gives index 0.
     */
    @Override
    public int getIndexOfPeriod(Object obj) {
        return obj == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
    }

    /**
     * Ids are filled in only when setIds is true; the index is ignored because there is a single
     * period.
     */
    @Override
    public media.Period getPeriod(int periodIndex, media.Period period, boolean setIds) {
        period.set(setIds ? 0 : null, setIds ? MaskingTimeline.PLACEHOLDER_UID : null, 0, -9223372036854775807L, 0L, media.AdPlaybackState.NONE, true);
        return period;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return MaskingTimeline.PLACEHOLDER_UID;
    }

    /**
     * Every index gives the same window, carrying the stored media item.
     */
    @Override
    public media.Window getWindow(int windowIndex, media.Window window, long defaultPositionUs) {
        window.set(media.Window.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }
}
