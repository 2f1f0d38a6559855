package app.tracking2;

import app.events.SdkRegistry;
import app.events.StateListener;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zentatix.lib.serverside.ETCApplicationState;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static state starts as BACKGROUND, so it reads BACKGROUND until the first ON_START arrives.
 */
public final class AppLifecycleObserver extends Application implements LifecycleObserver {
    public static ETCApplicationState currentState = ETCApplicationState.BACKGROUND;

    /**
     * Called on the lifecycle ON_STOP event. Marks the application as being in
     * background and propagates the background event to all the registered state listeners.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        // The state is updated before listeners run, so a listener reading currentState sees the
        // new value.
        currentState = ETCApplicationState.BACKGROUND;
        final SdkRegistry sdkRegistry = SdkRegistry.getInstance();
        sdkRegistry.inForeground = Boolean.FALSE;
        // The cast fails unless listeners holds a CopyOnWriteArrayList. Iterating its snapshot
        // lets listeners register or unregister during callbacks without a
        // ConcurrentModificationException.
        for (StateListener stateListener: (CopyOnWriteArrayList<StateListener>) sdkRegistry.listeners) {
            // Null entries are skipped rather than aborting notification of later listeners.
            if (stateListener != null) stateListener.onBackground();
        }
    }

    /**
     * Called on the lifecycle ON_START event. Marks the application as being in
     * foreground and propagates the foreground event to all the registered state listeners.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        currentState = ETCApplicationState.FOREGROUND;
        final SdkRegistry sdkRegistry = SdkRegistry.getInstance();
        sdkRegistry.inForeground = Boolean.TRUE;
        for (StateListener stateListener: (CopyOnWriteArrayList<StateListener>) sdkRegistry.listeners) {
            if (stateListener != null) stateListener.onForeground();
        }
    }
}
