/*
 * No-argument accessor whose variant picks what it returns. The choices are the maps view model's
 * uiState value as a MapsEntry, its teaserState value as MapTeaserGroups, or a jb.a_2 built from
 * configRepository.a(). For any other variant it returns La.s_2.a after a navigation call.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.runtime.J0_2;

import ch.srf.meteo.navigation.RainMapRoute;

public final class MapsStateAccessor implements Ya.a_2 {
    public final int variant;
    public final Object target;

    /**
     * target must be a MapsViewModel for variants 0 to 2 and an androidx.navigation.o_2 for any
     * other value; otherwise the casts in invoke throw ClassCastException.
     */
    public MapsStateAccessor(Object target, int i) {
        this.variant = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object owner = this.target;
        // Variants 0-2 read from the maps view model, the last one navigates to the rain map.
        switch (i) {
            case 0:
                // uiState and teaserState are cast to J0_2 before getValue is read, so both fields
                // must hold J0_2 instances.
                return (MapsEntry) ((J0_2) ((MapsViewModel) owner).uiState).getValue();
            case 1:
                return (MapTeaserGroups) ((J0_2) ((MapsViewModel) owner).teaserState).getValue();
            case 2: {
                MapsViewModel mapsViewModel = (MapsViewModel) owner;
                long value = mapsViewModel.configRepository.a();
                return new jb.a_2(value);
            }
            default:
                androidx.navigation.o_2.q((androidx.navigation.o_2) owner, RainMapRoute.INSTANCE, null, 6);
                return La.s_2.a;
        }
    }
}
