// The facade the media buttons reach. It forwards play, pause and stop to the player facade
// registered under the given UUID and has no component of its own.
package ch.srf.android.media.facade;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.util.Urn;

import java.util.UUID;

/**
 * Forwards to the facade registered under uuid, looking it up afresh on every call. When that
 * facade is gone, getters return null, -1, false or STATE_UNBOUND and the Defer methods resolve
 * empty. Calls that would set up a component or listener throw UnsupportedOperationException.
 */
public class MediaPlayerFacadeRestricted implements MediaPlayerFacade<UUID> {
    private final UUID uuid;
    private Context context;

    public MediaPlayerFacadeRestricted(Context context, UUID uuid) {
        this.context = context;
        this.uuid = uuid;
    }

    private AbstractMediaPlayerFacade<?> target() {
        // Because the lookup happens on each call, the proxy stops reaching the target as soon as
        // a releasing unbind removes it from the registry.
        return AbstractMediaPlayerFacade.find(uuid);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public MediaSessionCompat getMediaSession() {
        return target() != null ? target().getMediaSession() : null;
    }

    @Override
    public boolean isServiceRunning() {
        return target() != null && target().isServiceRunning();
    }

    @Override
    public void startService() {
        // Only the real facade can become the media-button target, since its startService
        // registers its own UUID.
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public void stopService(boolean stopOngoingNotification) {
        if (target() != null) {
            // Releases the target's session and clears its service flag. The target stays
            // registered until its own unbind.
            target().stopService(stopOngoingNotification);
        }
    }

    @Override
    public void bind(UUID component) {
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public void bind(int playerId, View fallbackView) {
        throw new UnsupportedOperationException("restricted facade");
    }

    /**
     * Does nothing, because the proxy owns no component; releasing belongs to the target's owner.
     */
    @Override
    public void unbind(boolean force) {
    }

    @Override
    public void setMediaUrn(Urn mediaUrn) {
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public Urn getMediaUrn() {
        return target() != null ? target().getMediaUrn() : null;
    }

    @Override
    public void setInitialPosition(long pos) {
        if (target() != null) {
            target().setInitialPosition(pos);
        }
    }

    @Override
    public long getInitialPosition() {
        return target() != null ? target().getInitialPosition() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return target() != null ? target().getCurrentPosition() : -1;
    }

    @Override
    public long getDuration() {
        return target() != null ? target().getDuration() : -1;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return target() != null ? target().getMediaInfo() : null;
    }

    @Override
    public void setPlayCurrentChapterOnly(boolean currentEpisodeOnly) {
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public boolean isPlayCurrentChapterOnly() {
        return target() != null && target().isPlayCurrentChapterOnly();
    }

    @Override
    public Defer prepare() {
        // With no target, the Defer resolves with no value, where the target's own prepare
        // resolves with its state.
        return target() != null ? target().prepare() : new Defer<>().done();
    }

    @Override
    public Defer play() {
        return target() != null ? target().play() : new Defer<>().done();
    }

    @Override
    public Defer play(boolean reset) {
        return target() != null ? target().play(reset) : new Defer<>().done();
    }

    @Override
    public void pause() {
        if (target() != null) {
            target().pause();
        }
    }

    @Override
    public Defer stop() {
        return target() != null ? target().stop() : new Defer<>().done();
    }

    @Override
    public int getState() {
        // With no target this reports STATE_UNBOUND, matching a facade that was never bound.
        return target() != null ? target().getState() : STATE_UNBOUND;
    }

    @Override
    public Listener getListener() {
        return null;
    }

    @Override
    public void setListener(Listener listener) {
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public UUID getComponent() {
        // The only component is the id of the facade it forwards to.
        return uuid;
    }

    @Override
    public ActionCallback getActionCallback() {
        return null;
    }

    @Override
    public void setActionCallback(ActionCallback actionCallback) {
        throw new UnsupportedOperationException("restricted facade");
    }

    @Override
    public void setControlsOverlayVisible(boolean visible, boolean sticky) {
    }

    @Override
    public void setTouchVisibility(boolean touchVisibility) {
    }

    @Override
    public boolean isTouchVisibility() {
        // Always false, and setTouchVisibility ignores its argument.
        return false;
    }
}
