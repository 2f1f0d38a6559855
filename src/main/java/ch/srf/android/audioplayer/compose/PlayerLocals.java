package ch.srf.android.audioplayer.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

public abstract class PlayerLocals {
    /**
     * Created once when the class loads, and shared from then on.
     */
    public static final ProvidableCompositionLocal<Player> playerLocals;

    static {
        Function0<Player> defaultFactory = () -> {
            throw new IllegalStateException("No player provided");
        };
        playerLocals = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }
}
