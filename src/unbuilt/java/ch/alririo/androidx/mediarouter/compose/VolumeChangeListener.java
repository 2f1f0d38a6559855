/*
 * Adapts a one-argument volume callback to a two-argument one by pairing each incoming number with
 * the fixed route.
 */
package ch.alririo.androidx.mediarouter.compose;

public final class VolumeChangeListener implements Ya.l_2 {
    public final Ya.p_2 onVolumeChange;
    public final x2.y_2 route;

    public VolumeChangeListener(Ya.p_2 onVolumeChange, x2.y_2 route) {
        this.onVolumeChange = onVolumeChange;
        this.route = route;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and narrowed to float, so an Integer 7 arrives as 7.0f.
        float volume = ((Number) obj).floatValue();
        this.onVolumeChange.invoke(this.route, Float.valueOf(volume));
        return La.s_2.a;
    }
}
