/*
 * Carries a suspended HomeWarningsMapper.emit call across resumes, holding four object slots, one
 * int slot, the last result and a resume label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.srf.meteo.feature.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class GetHomeWeatherWarningsContinuation(
    private val outer: HomeWarningsMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `I$0`: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower label bits, then passes null and this same
        // object back into emit.
        label = label or Integer.MIN_VALUE
        return outer.emit(null, this)
    }
}
