package ch.srf.meteo.feature.home

import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.headline.HeadlineItem

/**
 * Passes the stored headline to the action whenever it is invoked; the clicked urn itself is not used.
 */
class HeadlineActionWrapper(
    private val action: (HeadlineItem) -> Unit,
    private val headlineSource: HeadlineItem,
    private val kind: Int
) : (UrnResource.Srf) -> Unit {
    override fun invoke(it: UrnResource.Srf) {
        // Every value of kind, including values not listed, leads to the same call with the stored
        // headline.
        when(kind) {
            0 -> action(headlineSource)
            1 -> action(headlineSource)
            2 -> action(headlineSource)
            else -> action(headlineSource)
        }
    }
}
