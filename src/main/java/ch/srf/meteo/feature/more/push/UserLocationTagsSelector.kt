package ch.srf.meteo.feature.more.push

import ch.srf.meteo.JiraTicketConstants
import ch.srf.meteo.data.warning.PushTag
import locations.supportsWarnings
import pushtags.regionTag
import app.weather.WeatherLocation

internal class UserLocationTagsSelector {
    /**
     * Picks the push tags of the user's current location when warnings are enabled for it.
     *
     * @param location current user location, if any.
     * @param lowEnabled whether low level warnings are pushed.
     * @param mediumAndHighEnabled whether medium and high level warnings are pushed.
     */
    suspend fun getTags(location: WeatherLocation?, lowEnabled: Boolean, mediumAndHighEnabled: Boolean) =
        location
            ?.takeIf {
                // All three checks must pass; any failure, or a null location, yields an empty
                // set.
                JiraTicketConstants.primaryTicket.isEnabled &&
                    supportsWarnings(it) &&
                    it.pushInfo?.let { region -> region.alarmRegion.id } != null
            }
            ?.let { eligible ->
                val region = eligible.pushInfo
                // The filter above required an alarm region id, so warningRegion is non-null here.
                // The set holds at most two tags, and is empty when both flags are off.
                buildSet {
                    if (mediumAndHighEnabled) add(regionTag(PushTag.MEDIUM_AND_HIGH, region!!.alarmRegion.id))
                    if (lowEnabled) add(regionTag(PushTag.LOW, region!!.alarmRegion.id))
                }
            }
            ?: emptySet()
}
