/*
 * Captures the arguments for a CastConnectionIndicator call and replays them whenever invoke runs
 * with a composer, so the indicator can be recomposed on its own. The second invoke argument is
 * ignored, and flags come from c_2.M(1) on every call.
 */
package ch.alririo.androidx.mediarouter.compose;

public final class CastConnectionContent implements Ya.p_2 {
    public final CastConnectionState castConnectionState;
    public final long duration;
    public final float endAlpha;
    public final String label;
    public final androidx.compose.ui.r_2 modifier;
    public final float startAlpha;

    public CastConnectionContent(CastConnectionState castConnectionState, String label, androidx.compose.ui.r_2 modifier, long duration, float startAlpha, float endAlpha, int changed) {
        this.castConnectionState = castConnectionState;
        this.label = label;
        this.modifier = modifier;
        this.duration = duration;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int changedFlags = androidx.compose.runtime.c_2.M(1);
        // The argument order must match CastConnectionIndicator. The two alpha floats sit side by
        // side, so swapping them would compile but invert the fade.
        MediaRouteControllerDialogKt.CastConnectionIndicator(this.castConnectionState, this.label, this.modifier, this.duration, this.startAlpha, this.endAlpha, composer, changedFlags);
        return La.s_2.a;
    }
}
