/*
 * Adds headless behaviour to ViewDelegateDefault by forwarding view creation, context changes,
 * listener creation, picture-in-picture events and the media flag to a HeadlessDelegate that calls
 * back into this delegate. Each override runs the superclass work first, so the headless changes
 * act on the finished default view.
 */
package ch.srf.android.media.fragment.delegate;

import android.view.View;

import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;

public class ViewDelegateDefaultHeadless extends ViewDelegateDefault {
    private HeadlessDelegate headlessDelegate;


    /**
     * Passes 3 as the display options together with useT1; the no-argument constructor uses true.
     */
    public ViewDelegateDefaultHeadless(boolean useT1 ) {
        super(3, useT1);
        this.headlessDelegate = new HeadlessDelegate(this);
    }

    public ViewDelegateDefaultHeadless() {
        this(true);
    }

    @Override
    public View onCreateView(MediaPlayerFragment fragment) {
        View view = super.onCreateView(fragment);
        return this.headlessDelegate.onCreate(view);
    }

    @Override
    protected void onContextChanged(MediaPlayerFragment fragment) {
        super.onContextChanged(fragment);
        this.headlessDelegate.onContextChanged(fragment);
    }

    @Override
    protected MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View mediaView) {
        MediaPlayerFacade.Listener listener = this.headlessDelegate.onCreateMediaPlayerFacadeListener(mediaView);
        // Falls back to the default listener while the headless one is still null, which is the
        // case before onCreateView.
        return listener != null ? listener : super.onCreateMediaPlayerFacadeListener(mediaView);
    }

    @Override
    public void onEnterPictureInPicture() {
        super.onEnterPictureInPicture();
        this.headlessDelegate.onEnterPictureInPicture();
    }

    @Override
    public void onLeavePictureInPicture() {
        super.onLeavePictureInPicture();
        this.headlessDelegate.onLeavePictureInPicture();
    }

    protected void setHasMedia(MediaPlayerFragment fragment, boolean hasMedia) {
        this.headlessDelegate.setHasMedia(fragment, hasMedia);
    }

    protected boolean hasMedia() {
        return this.headlessDelegate.hasMedia();
    }
}
