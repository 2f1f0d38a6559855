/*
 * Wraps one child MediaSource so that periods can be created and a timeline reported before the
 * child has delivered its first real timeline. Until then a MaskingTimeline over either the
 * child's initial timeline or a PlaceholderTimeline stands in, and a period requested early is
 * parked in pendingPeriod. When the first timeline arrives in onTimelineChanged, the pending start
 * position is resolved against it and the parked period is created on the child. createPeriod and
 * getMaskedPeriodId translate period ids between PLACEHOLDER_UID and the uid that the current
 * MaskingTimeline stores in windowUid.
 */
package app.dispatch2;

import android.util.Pair;

public final class MaskingMediaSource extends WrappingMediaSource {
    public final boolean lazyPreparation;
    public final media.Period period;
    public MaskingPeriod pendingPeriod;
    public boolean prepareCalled;
    public MaskingTimeline timeline;
    public final media.Window window;
    public boolean hasInitialTimeline = false;
    public boolean timelineReceived = false;

    public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
        super(mediaSource);
        // Lazy preparation is allowed only when the child reports a single window; otherwise
        // prepareSourceInternal prepares the child at once.
        this.lazyPreparation = useLazyPreparation && mediaSource.isSingleWindow();
        // window and period are shared scratch objects that timeline lookups fill in, so a value
        // read from them must be saved before the next lookup.
        this.window = new media.Window();
        this.period = new media.Period();
        // With an initial timeline from the child, hasInitialTimeline is set, and later timelines
        // keep the masking uids chosen here instead of adopting new ones.
        media.Timeline initialTimeline = mediaSource.getInitialTimeline();
        if (initialTimeline != null) {
            this.timeline = new MaskingTimeline(initialTimeline, null, null);
            this.hasInitialTimeline = true;
        } else {
            media.MediaItem mi = mediaSource.getMediaItem();
            this.timeline = new MaskingTimeline(new PlaceholderTimeline(mi), media.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
        }
    }

    @Override
    public boolean canUpdateMediaItem(media.MediaItem mediaItem) {
        return this.mediaSource.canUpdateMediaItem(mediaItem);
    }

    /**
     * Returns a MaskingPeriod at once. If no timeline has arrived yet, it becomes the pending
     * period, and the first such request prepares the child, so under lazy preparation the child
     * is prepared only once a period is asked for. A later request replaces pendingPeriod.
     */
    @Override
    public final MaskingPeriod createPeriod(TeaserContent id, media.playback.Allocator allocator, long startPositionUs) {
        MaskingPeriod maskingPeriod = new MaskingPeriod(id, allocator, startPositionUs);
        app.dispatch4.Assertions.checkState(maskingPeriod.source == null);
        MediaSource childSource = this.mediaSource;
        maskingPeriod.source = childSource;
        if (this.timelineReceived) {
            Object originalPeriodUid = id.uid;
            // Maps a placeholder uid to the uid the masking timeline stores in windowUid, the
            // inverse of getMaskedPeriodId; any other uid passes unchanged.
            Object maskedPeriodUid = (this.timeline.windowUid != null && originalPeriodUid.equals(MaskingTimeline.PLACEHOLDER_UID)) ? this.timeline.windowUid : originalPeriodUid;
            TeaserContent maskedId = id.copyWithPeriodUid(maskedPeriodUid);
            maskingPeriod.createPeriod(maskedId);
        } else {
            this.pendingPeriod = maskingPeriod;
            if (!this.prepareCalled) {
                this.prepareCalled = true;
                prepareChildSource(null, childSource);
            }
        }
        return maskingPeriod;
    }

    /**
     * Converts a child period id back to the masked form callers saw: if its uid equals the
     * timeline's windowUid, PLACEHOLDER_UID is returned in its place.
     */
    @Override
    public final TeaserContent getMaskedPeriodId(TeaserContent periodId) {
        Object maskedPeriodUid;
        Object originalPeriodUid = periodId.uid;
        Object windowUid = this.timeline.windowUid;
        if (windowUid != null && windowUid.equals(originalPeriodUid)) {
            maskedPeriodUid = MaskingTimeline.PLACEHOLDER_UID;
        } else {
            maskedPeriodUid = originalPeriodUid;
        }
        return periodId.copyWithPeriodUid(maskedPeriodUid);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void onTimelineChanged(media.Timeline newTimeline) {
        MaskingTimeline maskingTimeline;
        TeaserContent newWindowAndPeriodId;
        MaskingTimeline maskingTimeline2;
        TeaserContent newWindowAndPeriodId2 = null;
        // After the first timeline, an update only rebuilds the masking timeline with the current
        // masking uids and re-clamps the pending period's prepare position; this branch creates no
        // period.
        if (this.timelineReceived) {
            this.timeline = new MaskingTimeline(newTimeline, this.timeline.periodUid, this.timeline.windowUid);
            if (this.pendingPeriod != null) {
                long preparePositionUs = this.pendingPeriod.preparePositionUs;
                resolvePendingPosition(preparePositionUs);
            }
        } else {
            // An empty first timeline has no window in which to resolve a position, so only the
            // masking uids are chosen.
            if (newTimeline.isEmpty()) {
                if (this.hasInitialTimeline) {
                    maskingTimeline2 = new MaskingTimeline(newTimeline, this.timeline.periodUid, this.timeline.windowUid);
                } else {
                    maskingTimeline2 = new MaskingTimeline(newTimeline, media.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
                }
                this.timeline = maskingTimeline2;
            } else {
                // Starts from the default position of window 0 of the new timeline; the window uid
                // is saved next because the shared window object is overwritten below.
                long windowStartTimeMs = newTimeline.getWindow(0, this.window).defaultPositionUs;
                Object windowUid = this.window.uid;
                if (this.pendingPeriod != null) {
                    long pendingPeriodPositionUs = this.pendingPeriod.startPositionUs;
                    this.timeline.getPeriodByUid(this.pendingPeriod.id.uid, this.period);
                    // Offset of the requested start within the masking window. For example,
                    // positionInWindowUs 0 and startPositionUs 5000000 give 5000000, which
                    // replaces the default unless the masking window's default position is also
                    // 5000000.
                    long pendingPeriodStartOffsetUs = this.period.positionInWindowUs + pendingPeriodPositionUs;
                    // Reloads window 0 of the current masking timeline into the shared window
                    // object for the comparison that follows.
                    this.timeline.getWindow(0, this.window, 0L);
                    if (pendingPeriodStartOffsetUs != this.window.defaultPositionUs) {
                        windowStartTimeMs = pendingPeriodStartOffsetUs;
                    }
                }
                // Resolves the chosen window position into the uid of the period that holds it and
                // the position inside that period.
                Pair<Object, Long> periodPositionUs = newTimeline.getPeriodPositionUs(this.window, this.period, 0, windowStartTimeMs);
                Object periodUid = periodPositionUs.first;
                long periodPositionUs2 = ((Long) periodPositionUs.second).longValue();
                // Without an initial timeline, the placeholder ids are now tied to the real uids
                // of window 0 and of the resolved period.
                if (this.hasInitialTimeline) {
                    maskingTimeline = new MaskingTimeline(newTimeline, this.timeline.periodUid, this.timeline.windowUid);
                } else {
                    maskingTimeline = new MaskingTimeline(newTimeline, windowUid, periodUid);
                }
                this.timeline = maskingTimeline;
                // The pending period is created only when its uid is found in the new masking
                // timeline. resolvePendingPosition also stores the clamped start as its prepare
                // position.
                if (this.pendingPeriod != null && resolvePendingPosition(periodPositionUs2)) {
                    TeaserContent id = this.pendingPeriod.id;
                    Object originalPeriodUid = id.uid;
                    Object maskedPeriodUid = (this.timeline.windowUid != null && originalPeriodUid.equals(MaskingTimeline.PLACEHOLDER_UID)) ? this.timeline.windowUid : originalPeriodUid;
                    newWindowAndPeriodId2 = id.copyWithPeriodUid(maskedPeriodUid);
                }
            }
            newWindowAndPeriodId = newWindowAndPeriodId2;
            this.hasInitialTimeline = true;
            this.timelineReceived = true;
            // The new timeline is published through refreshSourceInfo before the pending period
            // creates its child period.
            refreshSourceInfo(this.timeline);
            if (newWindowAndPeriodId != null) {
                this.pendingPeriod.createPeriod(newWindowAndPeriodId);
                return;
            }
            return;
        }
        newWindowAndPeriodId = newWindowAndPeriodId2;
        this.hasInitialTimeline = true;
        this.timelineReceived = true;
        refreshSourceInfo(this.timeline);
    }

    /**
     * Prepares the child right away unless preparation is lazy, in which case createPeriod
     * triggers it.
     */
    @Override
    public final void prepareSourceInternal() {
        if (!this.lazyPreparation) {
            this.prepareCalled = true;
            prepareChildSource(null, this.mediaSource);
        }
    }

    /**
     * Releases the child period only if this MaskingPeriod created one, and drops the pending
     * reference if it points to this period.
     */
    @Override
    public void releasePeriod(ErrorTeaserContent mediaPeriod) {
        MaskingPeriod period = (MaskingPeriod) mediaPeriod;
        if (period.mediaPeriod != null) {
            MediaSource source = period.source;
            source.releasePeriod(period.mediaPeriod);
        }
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    /**
     * Clearing both flags makes the next timeline after re-preparation take the first-timeline
     * path again. hasInitialTimeline stays set, so the masking uids survive.
     */
    @Override
    public final void releaseSourceInternal() {
        this.timelineReceived = false;
        this.prepareCalled = false;
        super.releaseSourceInternal();
    }

    /**
     * If a timeline is already known, the current source timeline is wrapped with the new item and
     * the masking uids are kept; otherwise a fresh placeholder is used. In either case the child
     * source is updated afterwards.
     */
    @Override
    public void updateMediaItem(media.MediaItem mediaItem) {
        if (this.hasInitialTimeline) {
            MaskingTimeline previousTimeline = this.timeline;
            this.timeline = new MaskingTimeline(new TimelineWithUpdatedMediaItem(this.timeline.sourceTimeline, mediaItem), previousTimeline.periodUid, previousTimeline.windowUid);
        } else {
            this.timeline = new MaskingTimeline(new PlaceholderTimeline(mediaItem), media.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
        }
        this.mediaSource.updateMediaItem(mediaItem);
    }

    /**
     * Requires a non-null pendingPeriod and returns false if its uid is not in the masking
     * timeline. Otherwise it stores the position as the prepare position, clamped below a known
     * period duration: duration 10000000 and position 12000000 give 9999999.
     */
    public final boolean resolvePendingPosition(long positionUs) {
        MaskingPeriod pendingPeriod = this.pendingPeriod;
        int periodIndex = this.timeline.getIndexOfPeriod(pendingPeriod.id.uid);
        if (periodIndex == -1) {
            return false;
        }
        this.timeline.getPeriod(periodIndex, this.period, false);
        long periodDurationUs = this.period.durationUs;
        // A duration equal to -9223372036854775807L is never clamped against.
        if (periodDurationUs != -9223372036854775807L && positionUs >= periodDurationUs) {
            positionUs = Math.max(0L, periodDurationUs - 1);
        }
        pendingPeriod.preparePositionUs = positionUs;
        return true;
    }
}
