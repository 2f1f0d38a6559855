/*
 * Chooses which maxi player body to emit from the window size and kind, passing along the box's
 * maximum width, UI state, preferences and event callback. The two public constructors differ only
 * in parameter order, and that order alone fixes kind.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import com.google.android.gms.internal.measurement.B1_2
import window.WindowSizeInfo
import windowsize.isCompact

/**
 * Maxi player content inside a BoxWithConstraints; [kind] 0 is used by the back playlist
 * motion layout, 1 by the playlist player.
 */
class PlayerContent private constructor(
    val kind: Int,
    val windowSize: WindowSizeInfo,
    val uiState: AudioPlayerUiState,
    val onEvent: (Any?) -> Unit,
    val preferences: CommonPreferencesRepository,
) {

    /**
     * onEvent before preferences gives kind 1.
     */
    constructor(
        windowSize: WindowSizeInfo,
        uiState: AudioPlayerUiState,
        onEvent: (Any?) -> Unit,
        preferences: CommonPreferencesRepository,
    ) : this(1, windowSize, uiState, onEvent, preferences)

    /**
     * preferences before onEvent gives kind 0, the form MotionLayoutContent uses.
     */
    constructor(
        windowSize: WindowSizeInfo,
        uiState: AudioPlayerUiState,
        preferences: CommonPreferencesRepository,
        onEvent: (Any?) -> Unit,
    ) : this(0, windowSize, uiState, onEvent, preferences)

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Both kinds branch on compact windows; on wider windows they make the same call, except
        // that kind 0 adds a zero alpha modifier so the content is laid out but not drawn.
        when (kind) {
            0 -> {
                if (isCompact(windowSize)) {
                    B1_2.b(boxScope.maxWidth, onEvent, null, uiState, preferences)
                } else {
                    B1_2.c(uiState, boxScope.maxWidth, preferences, onEvent, modifier = Modifier.alpha(0f))
                }
            }

            else -> {
                if (isCompact(windowSize)) {
                    B1_2.a(uiState, boxScope.maxWidth, onEvent, preferences, null, null)
                } else {
                    B1_2.c(uiState, boxScope.maxWidth, preferences, onEvent)
                }
            }
        }
    }
}
