package tags

import app.weather.AlarmRegionId
import ch.srf.meteo.data.warning.PushTag

/**
 * Written from its callers (the warning tag collectors): the push tag of a warning region. The
 * tree holds no tag format for this version; medium and high keep the older version's tag (the
 * region id, see SrfWeatherRepository.getAllFavoritePushTags), low adds a suffix.
 */
object PushTagFormatter {
    fun format(tag: PushTag, regionId: AlarmRegionId): String = when (tag) {
        PushTag.MEDIUM_AND_HIGH -> regionId.value.toString()
        PushTag.LOW -> "${regionId.value}_low"
    }
}
