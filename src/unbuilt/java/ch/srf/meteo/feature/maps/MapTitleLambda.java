/*
 * Draws the map screen title from the WebContentSource held in titleState, showing TopBarTitle
 * only when that source has a non-null title.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d0_2;

import ch.srf.meteo.feature.cmswebcontent.WebContentSource;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;

public final class MapTitleLambda implements Ya.p_2 {
    public final d0_2 titleState;

    public MapTitleLambda(d0_2 titleState) {
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.maps.MapScreen.<anonymous>.<anonymous> (MapScreen.kt:153)");
            }
            // The cast requires titleState to hold a WebContentSource; its title may be null and
            // is checked next.
            WebContentSource webContentSource = (WebContentSource) this.titleState.getValue();
            String title = webContentSource.getTitle();
            // Each branch calls U with its own key before deciding what to draw. p(false) below
            // follows either branch, so both paths make exactly one U call and one p call.
            if (title == null) {
                composerImpl.U(-1514802343);
            } else {
                composerImpl.U(-1514802342);
                TopBarKt.TopBarTitle(title, null, composerImpl, 0, 2);
            }
            composerImpl.p(false);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            composerImpl.N();
        }
        return La.s_2.a;
    }
}
