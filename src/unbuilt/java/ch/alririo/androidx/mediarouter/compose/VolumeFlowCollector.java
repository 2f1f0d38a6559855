/*
 * A flow collector with two modes chosen by kind. Kind 0 receives a route and may clear the saved
 * "showDialog" entry. Any other kind receives a route-to-volume map and pushes each volume to
 * routes the view model allows. Both modes return at once, never suspending.
 */
package ch.alririo.androidx.mediarouter.compose;

import java.util.Map;
import java.util.Set;

public final class VolumeFlowCollector implements kotlinx.coroutines.flow.h_2 {
    public final int kind;
    public final MediaRouteViewModel viewModel;

    public VolumeFlowCollector(MediaRouteViewModel mediaRouteViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mediaRouteViewModel;
    }

    @Override
    public final Object emit(Object obj, Oa.c_2 continuation) {
        La.s_2 unit = La.s_2.a;
        int kind = this.kind;
        MediaRouteViewModel mediaRouteViewModel = this.viewModel;
        switch (kind) {
            case 0:
                x2.y_2 route = (x2.y_2) obj;
                // The flag is set to false when h() is false or e() is true. Only a route with h()
                // true and e() false leaves it unchanged.
                if (!route.h() || route.e()) {
                    mediaRouteViewModel.savedStateHandle.c("showDialog", Boolean.FALSE);
                    break;
                }
                break;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    x2.y_2 entryRoute = (x2.y_2) entry.getKey();
                    float volume = ((Number) entry.getValue()).floatValue();
                    int stable = MediaRouteViewModel.stable;
                    // Routes for which canSetVolume returns false keep their volume.
                    if (mediaRouteViewModel.canSetVolume(entryRoute)) {
                        int currentVolume = entryRoute.p;
                        // The cast truncates toward zero, so 7.9 becomes 7 and -0.5 becomes 0.
                        int targetVolume = (int) volume;
                        // k() is called only on a real change; for example, p = 7 with an incoming
                        // 7.4 makes no call.
                        if (currentVolume != targetVolume) {
                            entryRoute.k(targetVolume);
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
