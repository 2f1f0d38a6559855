/*
 * Declares a pair of no-argument, no-result calls, start and stop.
 */
package app.player.compose;

public interface SurfaceSyncGroup2 {
    void start();

    void stop();
}
