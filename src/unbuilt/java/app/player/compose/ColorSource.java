/*
 * Implements q_2 with a() returning the long o_2.f; FIRST and SECOND are shared instances that
 * differ only in kind, 0 and 1.
 */
package app.player.compose;

import androidx.compose.ui.graphics.o_2;
import androidx.compose.ui.graphics.q_2;

// Both variants yield the same color.
public final class ColorSource implements q_2 {
    public static final ColorSource FIRST = new ColorSource(0);
    public static final ColorSource SECOND = new ColorSource(1);
    public final int kind;

    public ColorSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final long a() {
        // Any kind other than 0 takes the default branch, so a new instance with kind 5 behaves
        // like SECOND.
        switch (kind) {
            case 0: {
                int k = o_2.k;
                return o_2.f;
            }
            default: {
                int k = o_2.k;
                return o_2.f;
            }
        }
    }
}
