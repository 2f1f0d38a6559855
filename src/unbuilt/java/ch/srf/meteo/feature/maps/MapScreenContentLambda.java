/*
 * Three-argument callback that, when the K check passes, draws an UpTopBar whose title slot is a
 * MapTitleLambda over the stored title state; the first argument is never read.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d0_2;

import ch.srf.meteo.feature.common.scaffold.TopBarKt;

public final class MapScreenContentLambda implements Ya.q_2 {
    public final d0_2 titleState;

    public MapScreenContentLambda(d0_2 titleState) {
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        // Here the mask is 17 and the comparison value is 16, so bits 0 and 4 are tested: changed
        // 16 makes the second argument false, and 17 makes it true.
        if (composerImpl.K(changed & 1, (changed & 17) != 16)) {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.maps.MapScreen.<anonymous> (MapScreen.kt:152)");
            }
            TopBarKt.UpTopBar(null, androidx.compose.runtime.internal.b_2.e(1246586801, new MapTitleLambda(this.titleState), composerImpl), null, null, composerImpl, 48, 13);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            composerImpl.N();
        }

        return La.s_2.a;
    }
}
