/*
 * Turns a refresh request into a retry of the stored state, packed as a zero-argument callback
 * that reports the onRefresh name and signature passed to FunctionReferenceImpl.
 */
package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Reference to the local onRefresh function: retries loading the state in [scope].
 */
private class RefreshCallbackB(
    private val scope: CoroutineScope,
    private val state: CmsWebViewState,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "onRefresh",
    "rememberRefreshableWebView\$onRefresh(Lkotlinx/coroutines/CoroutineScope;Lch/srf/android/webview/CmsWebViewState;)V",
    0,
), () -> Unit {

    override fun invoke() {
        // retry is a suspending call, so it cannot run directly in invoke; launching it in the
        // stored scope ties it to that scope's lifetime.
        scope.launch { state.retry() }
    }
}
