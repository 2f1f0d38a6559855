/*
 * Draws one of two dialog buttons inside a composable lambda. Kind 0 uses
 * ControllerDialogLambdas.firstButtonContent and any other kind uses secondButtonContent; both
 * pass the stored action as the first argument to B_2.j. Both branches follow the same skip and
 * trace pattern, so changes to one branch usually belong in the other.
 */
package ch.alririo.androidx.mediarouter.compose;

public final class ControllerDialogAction implements Ya.p_2 {
    public final int kind;
    public final Ya.a_2 action;

    public ControllerDialogAction(int kind, Ya.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int changed = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The body is skipped only when changed & 3 equals 2 and the composer's x() is
                // true; then N() runs and nothing is drawn. For example, changed = 0 always
                // renders.
                if ((changed & 3) != 2 || !((androidx.compose.runtime.o_2) composer).x()) {
                    // Trace markers come in pairs: k() opens a section named with the source
                    // location and j() closes it. Both sit behind the same g() check so they stay
                    // balanced.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.alririo.androidx.mediarouter.compose.ControllerDialog.<anonymous> (MediaRouteControllerDialog.kt:143)");
                    }
                    androidx.compose.runtime.internal.a_2 content = ControllerDialogLambdas.firstButtonContent;
                    androidx.compose.material3.B_2.j(this.action, null, false, null, null, null, content, composer, 805306368, 510);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    ((androidx.compose.runtime.o_2) composer).N();
                }
                break;
            default:
                // Same skip rule as kind 0: changed & 3 equal to 2 plus x() true leads to N().
                if ((changed & 3) != 2 || !((androidx.compose.runtime.o_2) composer).x()) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.alririo.androidx.mediarouter.compose.ControllerDialog.<anonymous> (MediaRouteControllerDialog.kt:150)");
                    }
                    androidx.compose.runtime.internal.a_2 content = ControllerDialogLambdas.secondButtonContent;
                    androidx.compose.material3.B_2.j(this.action, null, false, null, null, null, content, composer, 805306368, 510);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    ((androidx.compose.runtime.o_2) composer).N();
                }
                break;
        }
        return La.s_2.a;
    }
}
