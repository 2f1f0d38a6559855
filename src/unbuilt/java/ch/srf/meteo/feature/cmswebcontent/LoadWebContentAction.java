/*
 * On each invoke, builds a new MeteoCmsWebContent block from hostState and url and hands it to
 * B_2.A with the stored scope. MeteoCmsWebContentScreen rebuilds this action when the scope or url
 * changes.
 */
package ch.srf.meteo.feature.cmswebcontent;

import androidx.compose.material3.u3_2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadWebContentAction implements functions.ActionCallback {
    public final CoroutineScope scope;
    public final u3_2 hostState;
    public final String url;

    public LoadWebContentAction(CoroutineScope scope, u3_2 hostState, String url) {
        this.scope = scope;
        this.hostState = hostState;
        this.url = url;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // A fresh block is built per call, so repeated invokes never share a block.
        MeteoCmsWebContentKt$MeteoCmsWebContent$3$1$1$7$1$1 block = new MeteoCmsWebContentKt$MeteoCmsWebContent$3$1$1$7$1$1(this.hostState, this.url, null);
        kotlinx.coroutines.B_2.A(this.scope, null, null, block, 3);
        return base.EmptyResult.INSTANCE;
    }
}
