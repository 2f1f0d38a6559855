/*
 * Runs the headless variant of a media player view for an AbstractViewDelegate. onCreate looks up
 * the toolbar, container and close, cast and picture-in-picture buttons, onContextChanged wires
 * their actions, and setHasMedia rebuilds the layout once it is known whether media is present.
 * The nested listener is the one facade listener handed out; it shows or hides the overlay buttons
 * as the player reports control, playback and Chromecast events, and receives picture-in-picture
 * changes through this class. onCreate must run first, because the other methods read the fields
 * it sets.
 */
package ch.srf.android.media.fragment.delegate;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import ch.srf.android.R;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeListenerAdapter;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;

import java.util.ArrayList;
import java.util.List;

class HeadlessDelegate implements PictureInPictureController.OnChangedListener {
    private View headlessContainer;
    private View toolbar;
    private View closeButton;
    private View castButton;
    private View pipButton;
    private HeadlessMediaPlayerListener listener;

    private AbstractViewDelegate viewDelegate;
    /**
     * Starts true and changes only through setHasMedia.
     */
    private boolean hasMedia = true;

    HeadlessDelegate(AbstractViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Any lookup may return null. Later methods check each field and the listener skips null
     * controls, so a layout missing some of these ids still works.
     */
    View onCreate(View rootView) {
        this.headlessContainer = rootView.findViewById(R.id.headless_container);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.closeButton = rootView.findViewById(R.id.media_player_btn_close);
        this.castButton = rootView.findViewById(R.id.media_player_btn_cast);
        this.pipButton = rootView.findViewById(R.id.toolbar_btn_pip);

        this.listener = new HeadlessMediaPlayerListener(this.closeButton, this.castButton, pipButton);
        return rootView;
    }

    /**
     * Sets the toolbar actions, then hides the toolbar and clears the activity's support action
     * bar. The PiP button is shown and counted as a control only when the fragment has a
     * controller, PiP is available and an action manager exists. Otherwise it is hidden and
     * dropped from the listener's controls, so later visibility events cannot show it again.
     */
    void onContextChanged(MediaPlayerFragment fragment) {
        if (this.closeButton != null) {
            viewDelegate.createToolbarActionBack(this.closeButton, fragment.getActionManager(), fragment);
        }
        if (this.castButton != null) {
            viewDelegate.createToolbarActionCast(this.castButton, fragment.getActionManager(), fragment);
        }
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.GONE);
            Compat.setSupportActionBar(fragment.getActivity(), null);
        }
        if (pipButton != null) {
            PictureInPictureController pictureInPictureController = fragment.getPictureInPictureController();
            if (pictureInPictureController != null && pictureInPictureController.isPictureInPictureAvailable() && fragment.getActionManager() != null) {
                viewDelegate.createToolbarActionPip(pipButton, fragment.getActionManager(), fragment);
                listener.setPiPSupported(true);
                pipButton.setVisibility(View.VISIBLE);
            } else {
                listener.setPiPSupported(false);
                pipButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the single listener built in onCreate whatever view is passed, or null before
     * onCreate has run.
     */
    MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View mediaView) {
        return this.listener;
    }

    /**
     * With media, the toolbar is removed from its parent and the field is cleared, so a later call
     * without media can no longer show it. Without media, the letterbox player view is removed and
     * the facade unbound, the toolbar is shown in its place, and the fallback and collapsed seek
     * views are removed. validateView runs only when the toolbar or the letterbox view was
     * actually removed.
     */
    void setHasMedia(MediaPlayerFragment fragment, boolean hasMedia) {
        this.hasMedia = hasMedia;
        boolean shouldValidateView = false;
        if (hasMedia) {
            if (this.toolbar != null) {
                ViewGroup parent = (ViewGroup) this.toolbar.getParent();
                parent.removeView(this.toolbar);
                Compat.setSupportActionBar(fragment.getActivity(), null);
                this.toolbar = null;
                shouldValidateView = true;
            }
        } else if (fragment != null && fragment.getView() != null) {
            View mediaPlayerLetterboxView = fragment.getView().findViewById(R.id.media_player_letterbox);
            if (mediaPlayerLetterboxView != null) {
                ViewGroup parent = (ViewGroup) mediaPlayerLetterboxView.getParent();
                parent.removeView(mediaPlayerLetterboxView);
                fragment.getMediaPlayerFacade().unbind(true);

                if (this.toolbar != null) {
                    this.toolbar.setVisibility(View.VISIBLE);

                    if (headlessContainer != null) {
                        // Posted because the toolbar's height is only known after layout; run
                        // inline it would read zero and leave no room for the toolbar.
                        new Handler().post(() -> headlessContainer.setPadding(0, this.toolbar.getHeight(), 0, 0));
                    }

                    // Only detached from their parents; the fields and the listener's list still
                    // refer to these buttons.
                    if (this.closeButton != null) {
                        ViewGroup closeParent = (ViewGroup) this.closeButton.getParent();
                        closeParent.removeView(this.closeButton);
                    }
                    if (this.castButton != null) {
                        ViewGroup closeParent = (ViewGroup) this.castButton.getParent();
                        closeParent.removeView(this.castButton);
                    }
                    if (this.pipButton != null) {
                        ViewGroup closeParent = (ViewGroup) this.pipButton.getParent();
                        closeParent.removeView(this.pipButton);
                    }
                }

                shouldValidateView = true;
            }

            View view = fragment.getView().findViewById(R.id.media_player_fallback);
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }

            View seek = fragment.getView().findViewById(R.id.media_player_seek_collapsed);
            if (seek != null) {
                ViewGroup parent = (ViewGroup) seek.getParent();
                parent.removeView(seek);
            }

            if(this.toolbar != null) {
                Compat.setSupportActionBar(fragment.getActivity(), (Toolbar) this.toolbar);
            }
        }

        if (shouldValidateView) {
            viewDelegate.validateView();
        }
    }

    public boolean hasMedia() {
        return hasMedia;
    }

    @Override
    public void onEnterPictureInPicture() {
        this.listener.onPictureInPictureChanged(true);
    }

    @Override
    public void onLeavePictureInPicture() {
        this.listener.onPictureInPictureChanged(false);
    }

    /**
     * Shows or hides the close, cast and, when supported, PiP buttons together. enabled gates
     * every change: stop, error and completion show the controls and then freeze them, so hide
     * events are ignored until onStarted enables them again. requestedVisibility keeps the last
     * visibility asked for while enabled, starting at 0, which is View.VISIBLE.
     */
    static class HeadlessMediaPlayerListener extends MediaPlayerFacadeListenerAdapter {
        private List<View> controls = new ArrayList<>();
        private View pipButton;
        private boolean enabled = true;
        private int requestedVisibility;

        public HeadlessMediaPlayerListener(View closeButton, View castButton, View pipButton) {
            controls.add(closeButton);
            controls.add(castButton);
            this.pipButton = pipButton;
        }

        /**
         * The controls are a list, not a set. A repeated true does not add the button again.
         */
        void setPiPSupported(boolean supported) {
            if (supported) {
                if (!this.controls.contains(this.pipButton)) {
                    this.controls.add(this.pipButton);
                }
            } else {
                this.controls.remove(this.pipButton);
            }
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void onControlsHidden() {
            setVisibility(View.GONE);
        }

        @Override
        public void onControlsDisplayed() {
            super.onControlsDisplayed();
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onStarted(MediaInfo mediaInfo) {
            super.onStarted(mediaInfo);
            setEnabled(true);
        }

        @Override
        public void onStopped(MediaInfo mediaInfo) {
            super.onStopped(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        @Override
        public void onError(MediaInfo mediaInfo) {
            super.onError(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        @Override
        public void onCompleted(MediaInfo mediaInfo) {
            super.onCompleted(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        /**
         * While a cast session is connected the PiP button stays visible but cannot be pressed.
         */
        @Override
        public void onChromecastChanged(boolean connected) {
            super.onChromecastChanged(connected);
            if (this.pipButton != null) {
                this.pipButton.setEnabled(!connected);
            }
        }

        /**
         * Enabling for this one call makes the change apply even while frozen after a stop.
         * Entering PiP applies GONE, and because the saved value is restored afterwards, leaving
         * PiP reapplies what was asked for before. Example: controls shown, entering PiP hides
         * them with requestedVisibility still VISIBLE, and leaving shows them again unless Compat
         * still reports PiP mode.
         */
        void onPictureInPictureChanged(boolean onPIP) {
            // force set the visibility to gone
            int tmpVisibility = this.requestedVisibility;
            boolean tmpEnabled = this.enabled;
            int visibility = onPIP ? View.GONE : this.requestedVisibility;

            setEnabled(true);
            setVisibility(visibility);
            setEnabled(tmpEnabled);

            // revert old state
            this.requestedVisibility = tmpVisibility;
        }

        /**
         * The activity comes from the PiP button's context, so without a PiP button no PiP check
         * is made. A VISIBLE request during PiP is recorded but not applied.
         */
        private void setVisibility(int visibility) {
            if (!this.enabled) {
                return;
            }
            this.requestedVisibility = visibility;

            // if on pip, do not display the controls
            Activity activity = this.pipButton != null ? ContextUtil.getActivity(this.pipButton.getContext()) : null;
            if (activity != null && visibility == View.VISIBLE && Compat.isInPictureInPictureMode(activity)) {
                return;
            }

            for (View v : this.controls) {
                if (v != null) {
                    v.setVisibility(visibility);
                }
            }
        }
    }
}
