/*
 * Draws the audio-off icon with a content description chosen by mute state. It scales the icon
 * vertically by an animated factor that moves between 1 and -1 when isMuted changes. Skipping and
 * trace markers follow the same rules as the other composable lambdas.
 */
package ch.alririo.androidx.mediarouter.compose;

import androidx.compose.material3.H0_2;
import androidx.compose.runtime.O0_2;

public final class VolumeIcon implements Ya.p_2 {
    public final boolean isMuted;

    public VolumeIcon(boolean isMuted) {
        this.isMuted = isMuted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.o_2) composer).x()) {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.alririo.androidx.mediarouter.compose.VolumeControl.<anonymous>.<anonymous> (MediaRouteControllerDialog.kt:375)");
            }
            // Muted state is shown by mirroring the icon vertically
            O0_2 scale = androidx.compose.animation.core.c_2.b(this.isMuted ? -1.0f : 1.0f, null, null, composer, 0, 30);
            // The description resource follows the same flag, so spoken text and the drawn state
            // stay in step.
            int descriptionRes = this.isMuted ? R.string.cd_volume_status_muted : R.string.cd_volume_status_unmuted;
            // 1.0f goes to f_2.i as the first factor and the animated value as the second, so only
            // the vertical axis changes.
            H0_2.c((androidx.compose.ui.graphics.vector.f_2) VolumeIcons.audioOff.getValue(), L5.a_2.w(composer, descriptionRes), androidx.compose.ui.draw.f_2.i(androidx.compose.ui.o_2.a, 1.0f, ((Number) scale.getValue()).floatValue()), 0L, composer, 0, 8);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            ((androidx.compose.runtime.o_2) composer).N();
        }
        return La.s_2.a;
    }
}
