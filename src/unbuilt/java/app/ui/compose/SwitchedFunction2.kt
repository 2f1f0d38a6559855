/*
 * Packs many unrelated two-argument functions into one class: each instance fixes an integer func
 * when it is built, and every invoke call runs the branch that func selects. The branches include
 * composable bodies that take a composer and an Int of changed bits, fold steps that print or
 * combine a coroutine context, single reads of one property, and calls handed on to other
 * composable singletons. The two arguments mean something different in each branch and are cast
 * without checks, so a caller must pass the types the chosen branch expects or get a cast or null
 * exception. Nothing is shared between calls except the func value, which never changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import app.util.AppUtils

import androidx.compose.foundation.layout.A_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.H0_2
import androidx.compose.material3.P2_2
import androidx.compose.material3.SheetValue
import androidx.compose.material3.T3_2
import androidx.compose.material3.b4
import androidx.compose.material3.d4_2
import androidx.compose.material3.pulltorefresh.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.G_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.O_2

import ch.srf.android.audioplayer.compose.AudioPlayerColors
import ch.srf.android.audioplayer.compose.PlayerLocals
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.audioInfo
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.audioSlider
import ch.srf.android.media.getPublishedDate
import ch.srf.android.player.`ComposableSingletons$PlayPauseSkipKt`
import ch.srf.android.player.`ComposableSingletons$PlaybackSettingsModalSheetKt`
import ch.srf.android.player.`ComposableSingletons$PlayerKt`
import ch.srf.android.player.R
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.util.toFromText

import media.MediaItem
import media.Player
import node.NodeUpdates
import playback.PlayerCompositionLocals
import resources.LocationFactory

import java.time.OffsetDateTime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * func is read on every invoke and never reassigned, so one instance always runs the same branch;
 * values 0 to 28 each pick their own branch and any other value falls to the last one.
 */
class SwitchedFunction2(val func: Int) : (Any?, Any?) -> Any? {

    // The first argument is ignored.
    constructor(ignored: Int, func: Int) : this(func)

    /**
     * Returns Unit for the content bodies, the built or read value for the fold and property
     * cases, and the callee's result for the forwarding cases. p1 is unused in cases 8 and 13, and
     * p2 is unused in cases 1, 15, 20 and 21.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (func) {
        // Empty composable content.
        0 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            // K gets bit 0 of changed and a flag that is false only when the low two bits are
            // exactly 2: changed = 2 gives (0, false) and changed = 3 gives (1, true). When K
            // returns false the body is skipped and N runs instead.
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                // Each p_2.k call is guarded by p_2.g() and paired with a later guarded p_2.j
                // call; this branch emits nothing between the two.
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.list.ComposableSingletons\$ListItemKt.lambda\$-1323966236.<anonymous> (ListItem.kt:51)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        // Zero padding on all sides.
        1 -> {
            val composer = p1 as o_2
            // The group opened by U with this fixed key is closed by the p(false) below, and both
            // calls sit on the branch's only path.
            composer.U(-269744514)
            if (p_2.g()) {
                p_2.k("ch.srf.android.ui.sheet.Sheet.<anonymous> (Sheet.kt:33)")
            }
            val padding = 0f
            val paddingValues = A_2(padding, padding, padding, padding)
            if (p_2.g()) {
                p_2.j()
            }
            composer.p(false)
            paddingValues
        }

        // Joins context elements into a comma-separated text.
        2 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // As a fold step it starts the string with the first element's own text and puts a
            // comma and space before each later one, so folding A and then B gives "A, B" with no
            // leading separator.
            if (acc.length == 0) element.toString() else "$acc, $element"
        }

        // Adds an element to a context, keeping the interceptor last.
        3 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // If acc holds only an element with the same key, minusKey leaves the empty context
            // and the element alone is returned.
            var result: CoroutineContext = element
            // Removing the element's key first means a new element replaces an old one with the
            // same key instead of appearing twice.
            val removed = acc.minusKey(element.key)
            if (removed !== EmptyCoroutineContext) {
                val interceptor = removed[ContinuationInterceptor]
                // With no interceptor left, the element is simply added to the right of what
                // remains.
                result = if (interceptor == null) {
                    CombinedContext(left = removed, element = element)
                } else {
                    // Otherwise the interceptor is taken out and put outermost: for acc = Job +
                    // Interceptor and element Name, left is Job and the result is (Job + Name) +
                    // Interceptor; if the interceptor was all that remained, the result is Name +
                    // Interceptor.
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(left = element, element = interceptor)
                    } else {
                        CombinedContext(left = CombinedContext(left = left, element = element), element = interceptor)
                    }
                }
            }
            result
        }

        // Cases 4 to 7 and 9 to 12 each pass p2 as an Int to one of four G_2 methods and return
        // the result; 9 to 12 call the same methods as 4 to 7, but in the order n, o, T, c.
        4 -> (p1 as G_2).T(p2 as Int)
        5 -> (p1 as G_2).o(p2 as Int)
        6 -> (p1 as G_2).c(p2 as Int)
        7 -> (p1 as G_2).n(p2 as Int)

        // Saves the sheet's current value.
        8 -> ((p2 as P2_2).d.g as J0_2).value as SheetValue

        9 -> (p1 as G_2).n(p2 as Int)
        10 -> (p1 as G_2).o(p2 as Int)
        11 -> (p1 as G_2).T(p2 as Int)
        12 -> (p1 as G_2).c(p2 as Int)

        // Saves the pull-to-refresh state's value.
        13 -> (p2 as m_2).a.e() as Float

        // Full-size placeholder box.
        14 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.audioplayer.compose.ComposableSingletons\$WithPlaceholderKt.lambda\$687448180.<anonymous> (WithPlaceholder.kt:62)")
                }
                // The only inputs are the fill modifier and a measure policy from l_2.d with
                // false; nothing is emitted between setting up the node and closing it with
                // p(true).
                val fillModifier: FillElement = i0_2.c
                val measurePolicy = l_2.d(d_2.a, false)
                val compositeKeyHash = c_2.s(composer)
                val localMap = composer.m()
                val modifier = androidx.compose.ui.a_2.c(composer, fillModifier)
                val factory = g_2.b
                composer.Y()
                // O decides whether l(factory) or i0() runs after Y, and the property calls below
                // come only after that choice.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                c_2.J(g_2.f, composer, measurePolicy)
                c_2.J(g_2.e, composer, localMap)
                val setCompositeKeyHash = g_2.g
                // The key hash call runs only when O is true or H() differs from the hash taken
                // from c_2.s, while the other three c_2.J calls run every time, in the order f, e,
                // d.
                if (composer.O || composer.H() != compositeKeyHash) {
                    NodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                c_2.J(g_2.d, composer, modifier)
                composer.p(true)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        // System bar insets.
        15 -> {
            val composer = p1 as o_2
            // The group opened by U here is closed by the p(false) just before the insets are
            // returned.
            composer.U(-627637095)
            if (p_2.g()) {
                p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.MaxiPlayerBottomSheet.<anonymous> (MaxiPlayerBottomSheet.kt:40)")
            }
            if (p_2.g()) {
                p_2.k("androidx.compose.foundation.layout.<get-systemBars> (WindowInsets.android.kt:179)")
            }
            // The two nested k calls before this read are each closed by a j call after it, the
            // inner pair first.
            val insets = q0_2.e(composer).g
            if (p_2.g()) {
                p_2.j()
            }
            if (p_2.g()) {
                p_2.j()
            }
            composer.p(false)
            insets
        }

        // Minimize icon.
        16 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.motionlayout.ComposableSingletons\$MinimizeKt.lambda\$-1520960245.<anonymous> (Minimize.kt:22)")
                }
                // The tint is the iconColor found in PlayerLocals.localColors, and the description
                // is the cd_minimize_audioplayer string.
                H0_2.b(
                    AppUtils.painterResource(R.drawable.icon_caret_down, composer, 0),
                    LocationFactory.stringResource(composer, R.string.cd_minimize_audioplayer), null,
                    (composer.k(PlayerLocals.localColors) as AudioPlayerColors).iconColor,
                    composer, 0, 4
                )
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        // Loading placeholder subtitle.
        17 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ComposableSingletons\$SubTitleKt.lambda\$-1881033704.<anonymous> (SubTitle.kt:38)")
                }
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typography = composer.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                // Cases 17 and 19 pass the same fixed text and arguments and differ only in the
                // typography field they use: k here, h there.
                T3_2.b(
                    "Loading audio file", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, typography.k,
                    composer, 6, 3072, 57342
                )
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        // Subtitle column with title and publication date.
        18 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ComposableSingletons\$SubTitleKt.lambda\$1986663863.<anonymous> (SubTitle.kt:45)")
                }
                // The current media item is read from the Player in
                // PlayerCompositionLocals.localPlayer and returned as state; both the title and
                // the date read its value.
                val currentMediaItemAsState = getCurrentMediaItemAsState(
                    composer.k(PlayerCompositionLocals.localPlayer) as Player,
                    composer, 0
                )
                // A missing item, metadata or title gives an empty title string, and the title
                // text is still emitted.
                val mediaItem = currentMediaItemAsState.value as MediaItem?
                val title = mediaItem?.metadata?.title?.toString() ?: ""
                // The texts below are emitted between this node's setup and its closing p(true).
                val measurePolicy = e0_2.a(h_2.g(3f), d_2.L, composer, 54)
                val compositeKeyHash = c_2.s(composer)
                val localMap = composer.m()
                val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.o_2.a)
                val factory = g_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                c_2.J(g_2.f, composer, measurePolicy)
                c_2.J(g_2.e, composer, localMap)
                val setCompositeKeyHash = g_2.g
                if (composer.O || composer.H() != compositeKeyHash) {
                    NodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                c_2.J(g_2.d, composer, modifier)
                val colorsLocal = PlayerLocals.localColors
                val titleColor = (composer.k(colorsLocal) as AudioPlayerColors).textColor
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typographyLocal = d4_2.a
                val typography = composer.k(typographyLocal) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                // The title uses textColor and a copy of typography.k made by O_2.a with s_2.g,
                // while the date keeps typography.k as it is.
                T3_2.b(
                    title, null, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    O_2.a(
                        typography.k, 0L, 0L, androidx.compose.ui.text.font.s_2.g, null, 0L, 0L, null, null,
                        16777211
                    ), composer, 0, 3072, 57338
                )
                val publishedDate: OffsetDateTime? =
                    (currentMediaItemAsState.value as MediaItem?)?.getPublishedDate()
                // Each branch opens a group with its own key, 1708566163 when there is no date and
                // 1708566164 when there is one, so the two outcomes never share a key.
                if (publishedDate == null) {
                    composer.U(1708566163)
                } else {
                    composer.U(1708566164)
                    // The date is converted to local time, turned into text by toFromText, and its
                    // first character lowercased, so text starting with "A" starts with "a"; empty
                    // text stays empty.
                    val dateText = publishedDate.toLocalDateTime().toFromText()
                        .replaceFirstChar { it.lowercase() }
                    val dateColor = (composer.k(colorsLocal) as AudioPlayerColors).textColor
                    if (p_2.g()) {
                        p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                    }
                    val dateTypography = composer.k(typographyLocal) as b4
                    if (p_2.g()) {
                        p_2.j()
                    }
                    T3_2.b(
                        dateText, null, dateColor, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, dateTypography.k,
                        composer, 0, 3072, 57338
                    )
                }
                // p(false) closes the date group opened on either branch, then p(true) closes the
                // node opened by Y.
                composer.p(false)
                composer.p(true)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        // Loading placeholder title.
        19 -> {
            val composer = p1 as o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ComposableSingletons\$TitleKt.lambda\$1163378348.<anonymous> (Title.kt:38)")
                }
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typography = composer.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                T3_2.b(
                    "Loading audio file", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, typography.h,
                    composer, 6, 3072, 57342
                )
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composer.N()
            }
            Unit
        }

        20 -> {
            // Here and in case 21 the incoming changed value is ignored; the composer from p1 is
            // passed with c_2.M(1) instead.
            audioInfo(p1 as Composer, c_2.M(1))
            Unit
        }

        21 -> {
            audioSlider(p1 as Composer, c_2.M(1))
            Unit
        }

        // Cases 22 to 28 and the else branch pass both arguments on unchanged and return the
        // callee's result; any func outside 0 to 28, negatives included, reaches previewProviders.
        22 -> `ComposableSingletons$PlayPauseSkipKt`.replayButton(p1 as Composer, p2 as Int)
        23 -> `ComposableSingletons$PlayPauseSkipKt`.playButton(p1 as Composer, p2 as Int)
        24 -> `ComposableSingletons$PlayPauseSkipKt`.pauseButton(p1 as Composer, p2 as Int)
        25 -> `ComposableSingletons$PlaybackSettingsModalSheetKt`.playbackSpeedItem(p1 as Composer, p2 as Int)
        26 -> `ComposableSingletons$PlaybackSettingsModalSheetKt`.subtitlesItem(p1 as Composer, p2 as Int)
        27 -> `ComposableSingletons$PlayerKt`.errorScreen(p1 as Composer, p2 as Int)
        28 -> `ComposableSingletons$PlayerKt`.loadingIndicator(p1 as Composer, p2 as Int)
        else -> `ComposableSingletons$PlayerKt`.previewProviders(p1 as Composer, p2 as Int)
    }
}
