package ch.srf.android.audioplayer.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

public abstract class PlayerLocals {
    /**
     * The player the audio player composables read; it has no default, so reading it without a
     * provider throws.
     */
    public static final ProvidableCompositionLocal<Player> LocalPlayer;

    static {
        Function0<Player> defaultFactory = () -> {
            throw new IllegalStateException("No player provided");
        };
        LocalPlayer = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }
}
