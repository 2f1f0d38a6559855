/*
 * Collector that maps each ConsentEvent to Given or Denied for each known TemplateId, then emits
 * that map to the wrapped collector.
 */
package ch.srf.android.consentmanagement

import kotlinx.coroutines.flow.FlowCollector

class TemplateStatusMapper(
    private val upstream: FlowCollector<Map<TemplateId, ConsentStatus>>
) : FlowCollector<ConsentEvent> {

    override suspend fun emit(value: ConsentEvent) {
        // The lookup by key is rebuilt on every emit, and a later consent with the same template
        // id overwrites an earlier one.
        val associatedEnums = TemplateId.entries.associateBy { it.key }
        val filteredEntries = buildMap {
            value.consents.forEach { consent ->
                // Consents for unknown template ids are ignored.
                associatedEnums[consent.templateId]?.let { templateId ->
                    put(templateId, if (consent.status) ConsentStatus.Given else ConsentStatus.Denied)
                }
            }
        }
        upstream.emit(filteredEntries)
    }
}
