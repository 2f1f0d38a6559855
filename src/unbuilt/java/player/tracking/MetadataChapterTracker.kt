/*
 * Keeps one tracker per list of Chapter and Credit ranges read from the media metadata extras,
 * each built from the player, the list and chapterListener. Seeks that leave b equal on both
 * positions re-select the active item in each tracker. Every other discontinuity releases both, so
 * fresh trackers are built from the next metadata.
 */
package player.tracking

import android.os.Build
import app.util3.AppUtils
import ch.alririo.pillarbox.player.c_2
import com.facebook.d_2
import i1.H_2
import i1.Q_2
import i1.S_2
import player.timerange.Chapter
import player.timerange.Credit
import player.timerange.TimeRange

internal class MetadataChapterTracker(
    private val chapterListener: (TimeRange) -> Unit,
) : Q_2 {
    /**
     * Must be set before metadata carrying chapters or credits arrives, because each d_2 is built
     * from it.
     */
    lateinit var player: c_2
    private var chapters: d_2<Chapter>? = null
    private var credits: d_2<Credit>? = null

    override fun onMediaMetadataChanged(mediaMetadata: H_2) {
        val metadata = mediaMetadata.I

        // API 34 adds the typed getParcelableArrayList overload; older releases use the deprecated
        // generic one.
        val chapters = if (Build.VERSION.SDK_INT >= 34) {
            metadata?.getParcelableArrayList("Pillarbox-chapters", Chapter::class.java)
        } else {
            @Suppress("DEPRECATION")
            metadata?.getParcelableArrayList<Chapter>("Pillarbox-chapters")
        }
        // A missing list keeps the current tracker, while a different list calls g() on the old
        // one and replaces it. After releaseTrackers the field is null, so even an unchanged list
        // builds a new tracker.
        if (chapters != null && this.chapters?.b != chapters) {
            this.chapters?.g()
            this.chapters =
                d_2(player, chapters, chapterListener)
        }

        val credits = if (Build.VERSION.SDK_INT >= 34) {
            metadata?.getParcelableArrayList("Pillarbox-credits", Credit::class.java)
        } else {
            @Suppress("DEPRECATION")
            metadata?.getParcelableArrayList<Credit>("Pillarbox-credits")
        }
        if (credits != null && this.credits?.b != credits) {
            this.credits?.g()
            this.credits = d_2(player, credits, chapterListener)
            return
        }
    }

    /**
     * Calling g() on each tracker and then nulling both lets the next metadata event create new
     * trackers.
     */
    private fun releaseTrackers() {
        credits?.g()
        chapters?.g()
        chapters = null
        credits = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPositionDiscontinuity(
        oldPosition: S_2,
        newPosition: S_2,
        reason: Int,
    ) {
        when (reason) {
            // seek or seek adjustment
            1,
            2,
            -> if (oldPosition.b == newPosition.b) {
                val positionMs = newPosition.f

                // The current e is reused while it still contains the new position. Otherwise
                // findItemAtTime searches the whole list, and its result, possibly null, is passed
                // to p.
                credits?.let { credits ->
                    val activeCredit =
                        credits.e?.takeIf { it.contains(positionMs) } ?: AppUtils.findItemAtTime(positionMs, credits.b)
                    credits.p(activeCredit)
                }

                chapters?.let { chapters ->
                    val activeChapter =
                        chapters.e?.takeIf { it.contains(positionMs) } ?: AppUtils.findItemAtTime(positionMs, chapters.b)
                    chapters.p(activeChapter)
                }
            } else {
                // Media item changed during seek
                releaseTrackers()
            }

            else -> {
                releaseTrackers()
            }
        }
    }
}
