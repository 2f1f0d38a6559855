package regions

import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName

/** The warning region of a place; null unless both its id (a number) and its name are known. */
fun regionOf(id: String?, name: String?): AlarmRegion? {
    val regionId = id?.toIntOrNull() ?: return null
    return name?.let { AlarmRegion(AlarmRegionId(regionId), AlarmRegionName(it)) }
}
