package media

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.media3.common.Player
import ch.srf.android.audioplayer.compose.PlayerLocals

/**
 * The player of the app's media session (its controller), provided around the main scaffold; the
 * same local the audio players read as their player.
 */
val LocalMediaSession: ProvidableCompositionLocal<Player>
    get() = PlayerLocals.LocalPlayer
