/*
 * Zero-argument action whose variant picks one of four behaviours. first and second are cast to
 * the types that behaviour needs, so they must be supplied in that pairing. Every path ends by
 * returning Unit.
 */
package ch.srf.meteo.feature.cmswebcontent;

import androidx.activity.compose.h_2;
import androidx.compose.runtime.MutableState;

import ch.srf.android.player.PillarboxPlayerState;
import ch.srf.android.webview.SrfWebViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class CmsWebContentActionLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public CmsWebContentActionLambda(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.first;
                SrfWebViewState webViewState = (SrfWebViewState) this.second;
                // Passes the scope, and a CmsWebContentScreen block holding the web view state, to
                // B_2.A.
                B_2.A(scope, null, null, new CmsWebContentScreenKt$CmsWebContentScreen$1$1$1(webViewState, null), 3);
                break;
            case 1:
                CmsWebContentViewModel viewModel = (CmsWebContentViewModel) this.first;
                h_2 launcher = (h_2) this.second;
                // Variants 1 and 2 do the same thing on two view model types: each hands the
                // launcher to openProfile.
                viewModel.openProfile.invoke(launcher);
                break;
            case 2:
                CmsWebContentViewModel2 viewModel2 = (CmsWebContentViewModel2) this.first;
                h_2 launcher2 = (h_2) this.second;
                viewModel2.openProfile.invoke(launcher2);
                break;
            default:
                PillarboxPlayerState playerState = (PillarboxPlayerState) this.first;
                MutableState visibleState = (MutableState) this.second;
                // Any variant above 2 takes this path. The media items are cleared first, and then
                // the visible state is set to false.
                playerState.clearMediaItems();
                visibleState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
