package pushtags

import app.weather.AlarmRegionId
import ch.srf.meteo.data.warning.PushTag
import tags.PushTagFormatter

/** The push tag of a region, as PushTagFormatter writes it. */
fun regionTag(tag: PushTag, regionId: AlarmRegionId): String = PushTagFormatter.format(tag, regionId)
