/*
 * Plays the player of the first list item whose player view lies fully inside the viewport, and
 * stops the previously playing player when a different item takes its place. Scroll events from
 * the bound RecyclerView go to a background Dispatcher thread, which waits until no new event has
 * arrived for the delay and then posts the re-evaluation to the main thread, so a burst of
 * scrolling leads to a single switch. start, stop, setEnabled, bind and the activity callbacks
 * share the isEnabled, isRequestStarted and isStarted flags. A start that cannot run yet, because
 * autoplay is disabled, the device is offline or the activity is paused, is remembered and retried
 * later.
 */
package ch.srf.android.media.facade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.core.helper.AbstractLifeCycleHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.NetworkUtil;

import java.util.Objects;

public class AutoPlayFacade extends AbstractLifeCycleHelper {
    /**
     * Created by the first start and cancelled and cleared by stop, so it is non-null only while
     * autoplay is started.
     */
    private Dispatcher dispatcher;
    private ScrollWatcher scrollWatcher;
    /**
     * Facade that autoplay last started through onFacadeChanged; start also uses it briefly to
     * pass the facade it found to a ResumeEvent.
     */
    private MediaPlayerFacade current;
    private RecyclerView recyclerView;
    /**
     * Quiet time in milliseconds after the last event; it is read only when a Dispatcher is
     * created, so a new value takes effect after the next stop and start.
     */
    private int delay = 500;

    private boolean isEnabled;
    /**
     * True while a start has been asked for but has not yet run, or should run again after a
     * pause.
     */
    private boolean isRequestStarted;
    private boolean isStarted;

    /**
     * Implemented by view holders; getFacade checks isAutoplayEnabled and the player view's
     * visibility and position, and calls bindFacade only on the holder it picks.
     */
    public interface AutoPlaySupport {
        boolean isAutoplayEnabled();

        MediaPlayerFacade bindFacade();

        MediaPlayerFacade getFacade();

        View getPlayerView();
    }

    /**
     * Returns auto play delay
     *
     * @return delay in milliseconds
     */
    public int getDelay() {
        return delay;
    }

    /**
     * Sets delay for auto playing
     *
     * @param delay in milliseconds
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Starts auto play
     */
    public void start() {
        start(null);
    }

    public void start(Intent data) {
        // The request is recorded before the checks so that a start refused for being disabled or
        // offline is retried by setEnabled, bind, onActivityResumed or onActivityResult; the flag
        // is cleared only once the start goes ahead.
        isRequestStarted = true;
        if (isStarted || !isEnabled() || !NetworkUtil.isConnected(getContext())) {
            return;
        }
        isRequestStarted = false;

        scrollWatcher = new ScrollWatcher();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollWatcher);
            // Without a bound list there is nothing to pick, and playback begins only when bind or
            // a scroll event brings one.
            current = getFacade(recyclerView);
        }
        if (this.dispatcher == null) {
            this.dispatcher = new Dispatcher(delay);
        }

        // start playing
        if (current != null) {
            // Only the onActivityResult path passes data; a missing START_POSITION extra gives 0.
            if (data != null) {
                current.setInitialPosition(data.getLongExtra("ch.srf.android.media.START_POSITION", 0));
            }
            // The facade goes into the event and current is cleared, so when onFacadeChanged runs
            // after the delay it finds no previous player and plays the new one.
            ResumeEvent event = new ResumeEvent(current);
            current = null;
            dispatcher.setEvent(event);
        }
        isStarted = true;
    }

    /**
     * Stops auto playing
     */
    public void stop() {
        // onActivityPaused restores this flag after calling stop, so the request can survive a
        // pause.
        isRequestStarted = false;
        if (!isStarted) {
            return;
        }
        if (dispatcher != null) {
            // Cancelling drops the pending event and any posted callback; clearing the field makes
            // the next start create a new thread with the current delay.
            dispatcher.cancel();
            dispatcher = null;
        }
        if (current != null) {
            current.stop();
            current.setInitialPosition(0);
        }
        if (scrollWatcher != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollWatcher);
            scrollWatcher = null;
        }
        isStarted = false;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setEnabled(boolean flag) {
        // Setting the same value again does nothing, so an already running autoplay is not
        // restarted.
        if (flag == isEnabled()) {
            return;
        }
        isEnabled = flag;
        // Enabling starts autoplay only when a start is pending; disabling stops it at once.
        if (isEnabled() && isRequestStarted) {
            start();
        } else if (!isEnabled()) {
            stop();
        }
    }

    public void bind(RecyclerView view) {
        // Releasing the previous list also stops its playing facade through onFacadeChanged(null).
        unbind();
        this.recyclerView = view;
        if (scrollWatcher != null) {
            view.addOnScrollListener(scrollWatcher);
        }
        // The superclass setter is called because this class overrides setContext with an empty
        // body, so the context always comes from the bound list.
        super.setContext(recyclerView.getContext());
        // While started, the new list is re-evaluated after the delay; a pending request is
        // started now that a list exists.
        if (isStarted) {
            BindEvent event = new BindEvent(recyclerView);
            current = null;
            dispatcher.setEvent(event);
        } else if (isRequestStarted) {
            start();
        }
    }

    public void unbind() {
        unbind(recyclerView);
    }

    public void unbind(RecyclerView view) {
        // Only the currently bound list is released; null or any other view is ignored.
        if (view != null && this.recyclerView == view) {
            if (scrollWatcher != null) {
                recyclerView.removeOnScrollListener(scrollWatcher);
            }
            recyclerView = null;
            onFacadeChanged(null);
        }
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    protected void onActivityResult(Intent data) {
        if (isRequestStarted) {
            start(data);
        }
    }

    @Override
    protected void onActivityResumed() {
        if (isRequestStarted) {
            start();
        }
    }

    @Override
    protected void onActivityPaused() {
        // Remembers whether autoplay should resume: with autoplay enabled and started, the flag is
        // true, stop clears it, and it is set back so onActivityResumed calls start again.
        boolean wasActive = isEnabled && (isRequestStarted || isStarted);
        stop();
        isRequestStarted = wasActive;
    }

    @Override
    protected void onActivityDestroyed() {
        // Unlike a pause, destruction leaves no pending request behind.
        stop();
    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll events are ignored while autoplay is stopped; each new event replaces the pending
        // one and restarts the countdown.
        if (dispatcher != null) {
            dispatcher.setEvent(new Event(recyclerView, dx, dy));

        }
    }

    protected void onFacadeChanged(MediaPlayerFacade nextFacade) {
        // keep playing when the same player or the same media is already playing
        MediaPlayerFacade currentItem = current;
        // Keeps running when the same facade, or one with an equal media URN, is STATE_STARTING or
        // STATE_STARTED; two null URNs count as equal.
        if (currentItem != null && nextFacade != null && (currentItem == nextFacade
                || Objects.equals(currentItem.getMediaUrn(), nextFacade.getMediaUrn()))
                && (MediaPlayerFacade.STATE_STARTING == current.getState()
                || MediaPlayerFacade.STATE_STARTED == current.getState())
        ) {

            return;
        }

        // Otherwise the previous player is stopped and rewound, and the next one is played, with
        // true passed to play only when its URN is non-null and isVideo() holds.
        if (current != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "stop playing - articles id: {0}",
                        current.getMediaUrn());
            }
            current.stop();
            current.setInitialPosition(0);
        }
        if (nextFacade != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "start playing - articles id: {0}",
                        nextFacade.getMediaUrn());
            }
            nextFacade.play(nextFacade.getMediaUrn() != null && nextFacade.getMediaUrn().isVideo());
        }
        // Set even to null, which marks that nothing is playing.
        current = nextFacade;
    }

    protected MediaPlayerFacade getFacade(RecyclerView view) {
        // The context must be an AppCompatActivity, or this cast throws.
        Rect bounds = AppUtil.getViewportBounds((AppCompatActivity) getContext());

        AutoPlaySupport child = null;
        // Children are scanned in layout order and the first eligible holder whose player
        // rectangle lies entirely inside the bounds wins; with bounds ending at y 1800, a
        // 600-pixel-high player at y 900 ends at 1500 and is chosen, but with bounds ending at
        // 1400 it is skipped.
        for (int index = 0; index < view.getChildCount(); index++) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(view.getChildAt(index));
            if (holder instanceof AutoPlaySupport) {
                child = (AutoPlaySupport) holder;
                if (child.isAutoplayEnabled() && child.getPlayerView().getVisibility() != View.GONE) {
                    int[] ref = new int[2];
                    child.getPlayerView().getLocationOnScreen(ref);
                    if (bounds.contains(new Rect(ref[0], ref[1],
                            ref[0] + child.getPlayerView().getWidth(),
                            ref[1] + child.getPlayerView().getHeight()))) {
                        break;
                    }
                }
                // Reset so that a rejected holder is not returned when the loop ends.
                child = null;
            }
        }
        return child != null ? child.bindFacade() : null;
    }

    /**
     * run uses only the list; dx and dy are stored but not read.
     */
    class Event implements Runnable {
        RecyclerView recyclerView;
        int dx;
        int dy;

        Event(RecyclerView recyclerView, int dx, int dy) {
            this.recyclerView = recyclerView;
            this.dx = dx;
            this.dy = dy;
        }

        public void run() {
            MediaPlayerFacade facade = getFacade(recyclerView);
            onFacadeChanged(facade);
        }
    }

    /**
     * Plays the facade chosen when start ran instead of searching the list again.
     */
    class ResumeEvent implements Runnable {
        MediaPlayerFacade facade;

        ResumeEvent(MediaPlayerFacade current) {
            this.facade = current;
        }

        public void run() {
            onFacadeChanged(facade);
        }
    }

    class BindEvent implements Runnable {
        RecyclerView recyclerView;

        BindEvent(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void run() {
            onFacadeChanged(getFacade(recyclerView));
        }
    }

    class ScrollWatcher extends RecyclerView.OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            AutoPlayFacade.this.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Background thread that starts polling as soon as it is constructed. It checks every 10 ms
     * and counts time down from offset after each setEvent; with a delay of 500, about 50 quiet
     * polls pass before the event is posted, and any new event resets the count to 500.
     */
    static class Dispatcher extends Thread {
        int time;
        int offset;
        volatile boolean cancelled;
        Handler handler;
        Runnable next;
        Runnable current;

        Dispatcher(int delay) {
            // Posting through the main looper makes the events touch views on the UI thread.
            handler = new Handler(Looper.getMainLooper());
            this.offset = delay;
            start();
        }

        public void cancel() {
            // The loop reads this flag every poll; any pending or posted event is dropped.
            synchronized (this) {
                cancelled = true;
                next = null;
                handler.removeCallbacksAndMessages(null);
            }
        }

        public void setEvent(Runnable event) {
            synchronized (this) {
                time = offset;
                next = event;
            }
        }

        @Override
        public void run() {
            // sleep throws the checked InterruptedException, so the loop runs inside
            // Functions.uncheckedException.
            Functions.uncheckedException(() -> {
                while (!cancelled) {
                    sleep(10);
                    synchronized (this) {
                        if (cancelled || next == null) {
                            continue;
                        }
                        if (time > 0) {
                            time -= 10;
                            continue;
                        }
                        if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
                            LogHelper.log(this, LogHelper.VERBOSE, "call autoplay");
                        }
                        // next is cleared after posting, so each event is delivered at most once.
                        handler.post(next);
                        current = next;
                        next = null;
                    }
                }
            }, "dispatcher interrupted");
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "dispatcher cancelled");
            }
        }
    }
}
