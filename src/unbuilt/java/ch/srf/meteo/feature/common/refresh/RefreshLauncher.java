/*
 * Each invocation wraps the stored callback and d0_2 state holder in a new block, then passes that
 * block and the stored coroutine scope to BuildersKt.A. It returns Unit without waiting for the
 * block.
 */
package ch.srf.meteo.feature.common.refresh;

import base.Unit;

import androidx.compose.runtime.d0_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLauncher implements functions.ActionCallback {
    public final CoroutineScope scope;
    public final functions.ActionCallback onRefresh;
    public final d0_2 refreshState;

    public RefreshLauncher(CoroutineScope scope, functions.ActionCallback onRefresh, d0_2 refreshState) {
        this.scope = scope;
        this.onRefresh = onRefresh;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke() {
        // Because a new block is built on every call, repeated invocations never share one block
        // instance.
        RefreshableContentKt$RefreshableContent2$1$1$1 block = new RefreshableContentKt$RefreshableContent2$1$1$1(onRefresh, refreshState, null);
        BuildersKt.A(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
