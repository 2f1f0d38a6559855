/*
 * Carries a suspended GetTeaserCollection.invoke call with two object slots, one int slot, the
 * last result and a label; each resume stores the result, sets the label's sign bit and re-enters
 * invoke with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.srf.meteo.feature.home

import kotlin.coroutines.jvm.internal.ContinuationImpl

private class GetTeaserCollectionContinuation(
    private val outer: GetTeaserCollection,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `I$0`: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return outer.invoke(null, this)
    }
}
