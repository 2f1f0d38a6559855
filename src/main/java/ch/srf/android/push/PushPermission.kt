/*
 * Republishes each permission result to collectors. Up to six recent results are replayed to a
 * collector that subscribes late.
 */
package ch.srf.android.push

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PushPermission internal constructor() {

    private val _result = MutableSharedFlow<PushPermissionResult>(replay = 6)
    val result: SharedFlow<PushPermissionResult> = _result.asSharedFlow()

    internal fun onPermissionResult(pushPermissionResult: PushPermissionResult) {
        _result.tryEmit(pushPermissionResult)
    }
}
