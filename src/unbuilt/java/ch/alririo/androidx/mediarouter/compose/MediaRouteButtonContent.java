/*
 * Stores the arguments for one of two composable calls in shared generic fields and replays them
 * in invoke. Kind 0, set by the first constructor, calls ControllerAction with two texts, an icon,
 * label, modifier and two actions. Kind 1, set by the second constructor, calls ic.l_2.b with a
 * painter, two callbacks, an alignment and a content scale. The fields primary to quinary change
 * meaning with kind, so each constructor and its invoke branch must cast them in the same order.
 */
package ch.alririo.androidx.mediarouter.compose;

public final class MediaRouteButtonContent implements Ya.p_2 {
    /**
     * Chooses the invoke branch; it is fixed by which constructor ran, 0 or 1.
     */
    public final int kind;
    public final Object quaternary;
    public final Object quinary;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final String label;
    public final androidx.compose.ui.r_2 modifier;
    public final int flags;

    public MediaRouteButtonContent(CharSequence text, CharSequence secondaryText, androidx.compose.ui.graphics.vector.f_2 icon, String label, androidx.compose.ui.r_2 modifier, Ya.a_2 action, Ya.a_2 secondAction, int flags) {
        this.kind = 0;
        this.primary = text;
        this.secondary = secondaryText;
        this.tertiary = icon;
        this.label = label;
        this.modifier = modifier;
        this.quaternary = action;
        this.quinary = secondAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        switch (this.kind) {
            case 0: {
                // The low bit is set on the stored flags before M, so flags 4 becomes 5.
                int changedFlags = androidx.compose.runtime.c_2.M(this.flags | 1);
                MediaRouteControllerDialogKt.ControllerAction((CharSequence) this.primary, (CharSequence) this.secondary, (androidx.compose.ui.graphics.vector.f_2) this.tertiary, this.label, this.modifier, (Ya.a_2) this.quaternary, (Ya.a_2) this.quinary, composer, changedFlags);
                break;
            }
            default: {
                // Kind 1 passes M(1) and M(flags) as two separate values instead of merging them.
                int changedFlags = androidx.compose.runtime.c_2.M(1);
                int defaultFlags = androidx.compose.runtime.c_2.M(this.flags);
                ic.l_2.b((h5.a_2) this.primary, this.label, this.modifier, (Ya.l_2) this.secondary, (Ya.l_2) this.tertiary, (androidx.compose.ui.g_2) this.quaternary, (androidx.compose.ui.layout.h_2) this.quinary, composer, changedFlags, defaultFlags);
                break;
            }
        }
        return La.s_2.a;
    }

    /**
     * Only flags reaches invoke; the changed parameter is not kept.
     */
    public MediaRouteButtonContent(h5.a_2 painter, String label, androidx.compose.ui.r_2 modifier, Ya.l_2 firstCallback, Ya.l_2 secondCallback, androidx.compose.ui.g_2 alignment, androidx.compose.ui.layout.h_2 contentScale, int changed, int flags) {
        this.kind = 1;
        this.primary = painter;
        this.label = label;
        this.modifier = modifier;
        this.secondary = firstCallback;
        this.tertiary = secondCallback;
        this.quaternary = alignment;
        this.quinary = contentScale;
        this.flags = flags;
    }
}
