package tags

import app.weather.AlarmRegionId
import ch.srf.meteo.data.warning.PushTag

/**
 * The push tag of a warning region. Medium and high keep the older version's tag (the
 * region id, see SrfWeatherRepository.getAllFavoritePushTags), low adds a suffix.
 */
object PushTagFormatter {
    fun format(tag: PushTag, regionId: AlarmRegionId): String = when (tag) {
        PushTag.MEDIUM_AND_HIGH -> regionId.value.toString()
        PushTag.LOW -> "${regionId.value}_low"
    }
}
