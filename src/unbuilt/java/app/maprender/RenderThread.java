/*
 * Base for a thread whose rendering loop is supplied by subclasses and which is steered through
 * public flags, with the shared ThreadManager as its monitor. run names the thread after its id,
 * runs renderLoop, and reports its exit to the ThreadManager in a finally block whether the loop
 * returns, is interrupted or throws.
 */
package app.maprender;

import java.util.ArrayList;

import threads.ThreadManager;

import org.maplibre.android.maps.renderer.MapRenderer;

public abstract class RenderThread extends Thread {
    public ArrayList eventQueue;
    public int height;
    public int width;
    public boolean paused;
    public boolean finished;
    public boolean shouldExit;
    public boolean pauseRequested;
    public boolean hasSurface;
    public boolean lostSurface;
    public boolean surfaceCreated;
    public boolean requestRender;
    public boolean sizeChanged;
    public boolean requestAutoRender;
    public Runnable pendingEvent;
    public MapRenderer.RenderingRefreshMode refreshMode;
    public ThreadManager threadManager;

    public abstract void renderLoop() throws InterruptedException;

    /**
     * Holds the manager's lock while setting shouldExit and waking waiters, then waits in 100 ms
     * slices until finished is set or the thread has died; because the wait is timed, a missed
     * notify delays the caller by at most one slice. An interrupt during the wait re-asserts the
     * caller's interrupt flag instead of ending the wait.
     */
    public final void requestExitAndWait() {
        ThreadManager threadManager = this.threadManager;
        synchronized (threadManager) {
            this.shouldExit = true;
            this.threadManager.notifyAll();
            while (!this.finished && isAlive()) {
                try {
                    this.threadManager.wait(100L);
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        ThreadManager threadManager = this.threadManager;
        setName("RenderThread " + getId());
        try {
            renderLoop();
        } catch (InterruptedException unused) {
        } finally {
            threadManager.threadExiting(this);
        }
    }
}
