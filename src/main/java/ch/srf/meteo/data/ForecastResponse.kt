/*
 * Pairs a forecast with the geolocation it applies to, as one Serializable response extending
 * BasicDO.
 */
package ch.srf.meteo.data

import ch.srf.meteo.data.location.GeoLocation
import com.google.gson.annotations.SerializedName
import de.obvovan.lib.backend.dataset.BasicDO
import java.io.Serializable

data class ForecastResponse(
    @SerializedName("forecast") val forecast: Forecast,
    @SerializedName("geolocation") val geolocation: GeoLocation,
) : BasicDO(), Serializable {
    companion object {
        const val serialVersionUID = 659374189L
    }
}
