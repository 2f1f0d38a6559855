/*
 * Loads the warnings for a geolocation and returns them as WarningsSuccess. Failures handed over
 * by catchErrors are reported to the network listener and returned as LocationFailure rather than
 * thrown.
 */
package ch.srf.meteo.data.location

import ch.srf.android.network.NetworkListener
import app.meteo.api.WarningApi
import response.unwrapBody
import ch.srf.meteo.data.meteo.model.MeteoWarning

class WarningsRepository(
    private val warningApi: WarningApi,
    private val reporter: NetworkListener
) {
    suspend fun fetchWarnings(geolocationId: String?): LocationIssue {
        return catchErrors({
            // A null or empty id skips the request and gives WarningsSuccess with no warnings.
            val warningSummaries = if (geolocationId.isNullOrEmpty()) {
                emptyList()
            } else {
                warningApi.getWarningById(geolocationId, false).unwrapBody<List<MeteoWarning>>()
            }
            WarningsSuccess(warningSummaries)
        }, { reporter.report(it); LocationFailure(it) })
    }
}
