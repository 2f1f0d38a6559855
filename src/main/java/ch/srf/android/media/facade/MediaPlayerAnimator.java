package ch.srf.android.media.facade;

import android.view.View;

/**
 * This class is responsible for animation of player components
 */
public interface MediaPlayerAnimator {

    /**
     * Registers a view under an action key; in the default implementation a null view removes the
     * binding.
     */
    void bind(final int action, final View component);

    /**
     * Shows control bar
     */
    void doFadeIn();

    /**
     * Hide control bar
     */
    void doFadeOut();

    /**
     * Shows control bar with delay time (ms)
     */
    void asyncFadeIn();

    /**
     * Hide control bar forth delay (ms)
     */
    void asyncFadeOut();

    /**
     * Shows loading animation
     */
    void doLoading();

    /**
     * Runs asynchron animation
     */
    void doAsync(int delay);

    /**
     * Check is animating
     */
    boolean isRunning();
}
