/*
 * Turns player callbacks into calls on the tracker and its analytics object, and keeps two flags
 * on the tracker up to date: buffering, which the reason codes in a set and clear, and
 * surfaceConnected, which g0 changes only when the connected state flips. Before it starts,
 * resumes or seeks, each handler calls n on the event's b with its c and the tracker's
 * playerState, and only then hands that state to the tracker. A pause is reported when the surface
 * goes away, or when playing stops outside buffering.
 */
package analytics.comscore

import android.util.Log
import i1.M_2
import i1.S_2
import app.dispatch4.r_2

class PlaybackListener(val tracker: ComscoreTracker) : s1.b_2 {

    override fun R(
        eventTime: s1.a_2,
        playbackState: Int
    ) {
        val playerState = tracker.playerState
        // Only state value 1 does anything; playback restarts from position e only if
        // playerState.a() holds after n has run.
        if (playbackState == 1) {
            eventTime.b.n(eventTime.c, playerState)
            if (playerState.a()) {
                tracker.playFrom(eventTime.e, playerState)
            }
        }
    }

    override fun a(eventTime: s1.a_2, reason: Int) {
        val analytics = tracker.analytics
        // Reason 2 opens a buffering span and 3 closes it; other reasons change nothing, and h
        // reads the flag to hold back pauses.
        when (reason) {
            2 -> {
                analytics.notifyBufferStart()
                tracker.buffering = true
            }
            3 -> {
                analytics.notifyBufferStop()
                tracker.buffering = false
            }
        }
    }

    override fun g0(eventTime: s1.a_2, width: Int, height: Int) {
        // The surface counts as absent exactly when this size pair equals r_2.d; any other pair
        // counts as connected.
        val noSurface = r_2(width, height) == r_2.d

        val newSurfaceConnected = !noSurface
        val playerState = tracker.playerState
        val currentSurfaceConnected = tracker.surfaceConnected

        // Nothing happens unless the state changes, so repeated size events with the same
        // connection state send no extra pause or resume.
        if (newSurfaceConnected != currentSurfaceConnected) {
            Log.d("ComScoreTracker", "Surface connected change $currentSurfaceConnected -> $newSurfaceConnected")
            tracker.surfaceConnected = newSurfaceConnected

            if (noSurface) {
                tracker.analytics.notifyPause()
            } else {
                val contentPosition = eventTime.e
                eventTime.b.n(eventTime.c, playerState)

                tracker.resumeAt(contentPosition, playerState)
            }
        }
    }

    override fun h(eventTime: s1.a_2, playing: Boolean) {
        val contentPosition = eventTime.e

        val player = eventTime.b
        val period = eventTime.c

        val playerState = tracker.playerState
        player.n(period, playerState)

        if (playing) {
            tracker.resumeAt(contentPosition, playerState)
        } else {
            // While buffering, a stop in playback is not reported as a pause, because a has
            // already reported a buffer start for that stall.
            if (!tracker.buffering) {
                tracker.analytics.notifyPause()
            }
        }
    }

    override fun i(
        reason: Int,
        oldPosition: S_2,
        newPosition: S_2,
        eventTime: s1.a_2
    ) {
        val playerState = tracker.playerState
        when (reason) {
            1,
            2 -> {
                // Reasons 1 and 2 count as seeks only when both positions share the same b; the
                // tracker then seeks to newPosition.f.
                if (oldPosition.b == newPosition.b) {
                    tracker.analytics.notifySeekStart()
                    eventTime.b.n(eventTime.c, playerState)
                    tracker.seekTo(newPosition.f, playerState)
                }
            }
        }
    }

    override fun y(eventTime: s1.a_2, playbackParams: M_2) {
        val speed = playbackParams.a
        tracker.analytics.notifyChangePlaybackRate(speed)
    }
}
