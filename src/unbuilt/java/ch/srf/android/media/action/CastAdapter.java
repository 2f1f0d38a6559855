/*
 * Casts the media of a MediaPlayerFacade. run picks castable media info, the main media when not
 * blocked or else the current segment, copies it with the player's duration, then lazily creates
 * and connects a CastAdapterController. The controller shifts positions and duration for DVR
 * streams, converts between chapter and segment positions using the segment mark-in, and reports
 * cast state to the facade's listener. On disconnect it posts a task that resumes local playback
 * at the cast end position, and clears the adapter's controller field so the next run builds a new
 * one.
 */
package ch.srf.android.media.action;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Toaster;
import ch.srf.android.media.activity.CastRouterActivity;
import ch.srf.android.media.controller.CastRemoteController;
import ch.srf.android.media.controller.RemoteController;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.facade.SegmentSupport;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.segment.model.Mark;
import ch.srg.mediaplayer.segment.model.Segment;

public class CastAdapter extends AbstractActionAdapter<MediaPlayerFacade<?>, View> implements Disposeable {

    /**
     * Created on the first run; cleared by dispose or by the controller's own disconnect.
     */
    private RemoteController remoteController;

    @Override
    public boolean isEnabled() {
        // Enabled whenever media info exists; run may still refuse it if every candidate is
        // blocked.
        return model != null && model.getMediaInfo() != null;
    }

    @Override
    public void run() {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo == null) {
            new Toaster(model.getContext()).show(R.string.media_player_cast_message_blocked);
            return;
        }

        if (this.view != null) {
            Activity activity = ContextUtil.getActivity(this.view.getContext());
            if (activity != null) {
                // The current activity's intent is handed to CastRouterActivity before connecting.
                CastRouterActivity.setTarget(activity.getIntent());
            }
        }
        if (remoteController == null) {
            remoteController = new CastAdapterController(this, mediaInfo);
        }
        // Repeated runs reuse a connected controller instead of connecting again.
        if (!remoteController.isConnected()) {
            remoteController.connect();
        }

    }

    private MediaInfo getMediaInfo() {
        // Order: the main media if present and not blocked, else the segment info when the model
        // supports segments, else null.
        MediaInfo mediaInfo = model.getMediaInfo() != null && !isBlocked(model.getMediaInfo()) ?
                model.getMediaInfo() : model instanceof SegmentSupport ?  ((SegmentSupport) model).getSegmentInfo() : null;
        // Segment info is checked again, since it can be blocked too.
        if (mediaInfo!=null && isBlocked(mediaInfo)) {
            mediaInfo = null;
        }
        long duration = model.getDuration();
        // A duration of -1 leaves the info as returned by the model, not cloned.
        if (mediaInfo!=null && duration!=-1) {
            mediaInfo = (MediaInfo) mediaInfo.clone();
            // Only full media take the player's duration; a segment keeps its own length.
            if (!mediaInfo.isSegment()) {
                mediaInfo.setLength(Long.valueOf(duration).floatValue());
            }
        }
        return mediaInfo;
    }

    private boolean isBlocked(MediaInfo mediaInfo) {
        if (mediaInfo.isSegment()) {
            // Media without an originalModel tag counts as not blocked; full media is blocked if
            // any main-chapter segment has a block reason.
            Segment segment = ((Segment)mediaInfo.getTag("originalModel"));
            return segment != null && segment.getBlockingReason() != null;
        }
        else {
            MediaComposition composition = (MediaComposition) mediaInfo.getTag("originalModel");
            if (composition != null) {
                for (ch.srg.dataProvider.integrationlayer.retromodel.Segment segment : composition.findMainChapter().getSegmentList()) {
                    if (segment.getBlockReason() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        if (remoteController != null) {
            remoteController.disconnect();
            remoteController = null;
        }
    }

    static class CastAdapterController extends CastRemoteController {

        Handler resumeHandler = new Handler();
        CastAdapter castAdapter;
        MediaPlayerFacade<?> mediaPlayerFacade;
        CastHelper castHelper;
        boolean isDvr;
        /**
         * -1 marks a non-DVR stream; for DVR it holds the media length at creation, or 0 when the
         * length is unknown.
         */
        long dvrOffset = -1;
        long creationTime;

        public CastAdapterController(CastAdapter castAdapter, MediaInfo mediaInfo) {
            super(castAdapter.model.getContext(), mediaInfo, castAdapter.model.getCurrentPosition(), !mediaInfo.isLive());
            creationTime = System.currentTimeMillis();
            this.castAdapter = castAdapter;
            mediaPlayerFacade = castAdapter.model;
            castHelper = new CastHelper(mediaPlayerFacade.getContext());
            isDvr = castHelper.isDvr(mediaPlayerFacade);
            if (isDvr) {
                // DVR streams never seek, whatever the live check passed to the superclass.
                isSeekAllowed = false;
                dvrOffset = (mediaInfo != null && mediaInfo.getLength() != null) ? mediaInfo.getLength().longValue() : 0;
            }
        }

        @Override
        public long getDuration() {
            // DVR duration grows with wall-clock time: offset 3600000, created 10000 ms ago, gives
            // 3610000.
            return dvrOffset != -1 ? dvrOffset + (System.currentTimeMillis() - creationTime) : super.getDuration();
        }

        @Override
        protected void fireOnProgressChange(Position position) {
            // Adds the offset to each position: abs 5000 with offset 3600000 is reported as
            // 3605000.
            super.fireOnProgressChange(dvrOffset != -1 ? new Position(getDuration(), dvrOffset + position.abs()) : position);
        }

        @Override
        public Defer seek(long position) {
            // Inverse of the progress shift: seek(3605000) with offset 3600000 becomes
            // super.seek(5000).
            return super.seek(dvrOffset!=-1 ? position - dvrOffset : position);
        }


        @Override
        protected void doLoadMedia(MediaInfo mediaInfo, MediaComposition mediaComposition, Resource resource) {
            // The start position must be set before the superclass loads the media.
            init();
            super.doLoadMedia(mediaInfo, mediaComposition, resource);
            mediaPlayerFacade.getListener().onChromecastChanged(true);
            if (mediaPlayerFacade instanceof MediaPlayerFacadeFragment) {
                castHelper.transferControlsFromLetterbox((MediaPlayerFacadeFragment) mediaPlayerFacade, this);
            }
        }

        @Override
        public void chromecastSessionStarting() {
            mediaPlayerFacade.getListener().onChromecastChanged(true);
        }

        @Override
        public void connect() {
            // Only an already connected controller registers the back-press disconnect and
            // notifies the listener; super.connect runs in both cases.
            if (isConnected()) {
                if (mediaPlayerFacade.getContext() instanceof ActivityLifeCycleSupport) {
                    ((ActivityLifeCycleSupport)mediaPlayerFacade.getContext()).getLifeCycleHelper()
                            .pushCallback("onBackPressed", this::disconnect, true);
                }
                mediaPlayerFacade.getListener().onChromecastChanged(true);
            }
            super.connect();
        }

        @Override
        public void disconnect() {
            super.disconnect();
            // Captured now, because the posted task runs after the session is torn down.
            final long endPosition = getCurrentPosition();
            resumeHandler.post(() -> {
                // Safely resume on player
                if (ContextUtil.isObsolete(mediaPlayerFacade.getContext())) {
                    return;
                }
                mediaPlayerFacade.getListener().onChromecastChanged(false);
                if (castAdapter.getMediaInfo()!=null) {
                    mediaPlayerFacade.setMediaUrn(Urn.parse(castAdapter.getMediaInfo().getUrn()));
                }
                // Segment end 5000 with mark-in 60000 resumes the chapter at 65000; DVR passes -1
                // instead.
                mediaPlayerFacade.setInitialPosition(isDvr ? -1 : calculateChapterPosition(endPosition));
                // Playback restarts only for unfinished media while the context is in the
                // foreground.
                if (!isFinished() && ContextUtil.isForeground(mediaPlayerFacade.getContext())) {
                    mediaPlayerFacade.play();
                }
                if (mediaPlayerFacade instanceof MediaPlayerFacadeFragment) {
                    MediaPlayerFacadeFragment facadeFragment = (MediaPlayerFacadeFragment) mediaPlayerFacade;
                    castHelper.transferControlsToLetterbox(facadeFragment);
                    if (isFinished()) {
                        castHelper.onMediaHasEnded(facadeFragment);
                    }
                }

            });
            // Cleared before the posted task runs, so a run in between creates a new controller.
            castAdapter.remoteController = null;
        }


        private long calculateChapterPosition(long position) {
            return position + getSegmentMarkIn();
        }

        private long calculateSegmentPosition(long position) {
            return position - getSegmentMarkIn();
        }

        private long getSegmentMarkIn() {
            Object tag = mediaInfo.getTag("originalModel");
            // Without a Segment tag with a mark-in this is 0, making both conversions identities.
            return tag instanceof Segment && ((Segment)tag).getMarkIn()!=null ? ((Segment)tag).getMarkIn().getPosition() : 0;
        }

        private void init() {
            if (isSeekAllowed) {
                // We calculate the segment's relative position
                long mediaPosition =
                        mediaPlayerFacade.getCurrentPosition() > 0 ||
                                mediaPlayerFacade.getInitialPosition() == -1 ?
                                mediaPlayerFacade.getCurrentPosition() :
                                mediaPlayerFacade.getInitialPosition();
                startPosition = calculateSegmentPosition(mediaPosition);
            }
            // Set even when seeking is off, so the last known position starts at the start
            // position.
            lastKnownPosition = startPosition;
        }

    }
}
