/*
 * Defines the contract a media player fragment uses to hand off its view: the delegate creates the
 * view, binds or unbinds media info, receives errors, and reacts to configuration, facade creation
 * and Chromecast changes. It also exposes autoplay and orientation flags, and picture-in-picture
 * events arrive through the inherited listener. Error pairs an int type with a reason string.
 */
package ch.srf.android.media.fragment.delegate;

import android.content.Intent;
import android.view.View;

import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;

public interface ViewDelegate extends PictureInPictureController.OnChangedListener {

    View onCreateView(MediaPlayerFragment fragment);

    void onBind(MediaInfo mediaInfo);

    void onError(MediaInfo mediaInfo, Error error);

    void onUnbind();

    void onConfigurationChanged(MediaPlayerFragment fragment, Intent data);

    void onMediaPlayerFacadeCreated(MediaPlayerFacade<?> mediaPlayerFacade);

    void onChromecastChanged(boolean connected);

    void setAutoplay(boolean autoplay);

    boolean isAutoplay();

    boolean isAllowUserOrientation();

    class Error {
        public static final int TYPE_GENERAL = 0;
        public static final int TYPE_BLOCKED = 1;

        private int type;
        private String reason;

        /**
         * Package-private, so code outside this package builds errors only through the two factory
         * methods below.
         */
        Error(int type, String reason) {
            this.type = type;
            this.reason = reason;
        }

        public int getType() {
            return this.type;
        }

        public String getReason() {
            return this.reason;
        }

        public static Error newBlockedError(String reason) {
            return new Error(TYPE_BLOCKED, reason);
        }

        public static Error newGeneralError(String reason) {
            return new Error(TYPE_GENERAL, reason);
        }

    }
}
