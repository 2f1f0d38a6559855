package ch.srf.android.audioplayer.compose;

import androidx.compose.material3.q0_2;
import androidx.compose.runtime.y_2;

public abstract class PlayerLocals {
    /**
     * Created once when the class loads, and shared from then on.
     */
    public static final y_2 playerLocals;

    static {
        q0_2 defaultFactory = new q0_2(15);
        playerLocals = new y_2(defaultFactory);
    }
}
