/*
 * Turns a stream of consent maps into a Boolean stream that says whether one template's consent is
 * Given.
 */
package ch.srf.meteo.tracking

import ch.srf.android.consentmanagement.ConsentStatus
import ch.srf.android.consentmanagement.TemplateId
import kotlinx.coroutines.flow.FlowCollector

class ConsentGivenCollector(
    private val upstream: FlowCollector<Boolean>,
    private val templateId: TemplateId
) : FlowCollector<Map<TemplateId, ConsentStatus>> {

    override suspend fun emit(value: Map<TemplateId, ConsentStatus>) {
        // A template missing from the map counts as Denied, so an empty map emits false.
        val isGiven = value.getOrDefault(templateId, ConsentStatus.Denied) == ConsentStatus.Given
        upstream.emit(isGiven)
    }

}
