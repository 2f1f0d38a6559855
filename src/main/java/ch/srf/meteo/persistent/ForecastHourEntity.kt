/*
 * Stores one hourly forecast per row, tied to a location by geo_location_id, and converts between
 * that row and the ForecastHour data model. fromForecastHour copies the forecast fields and adds
 * the location id that ForecastHour itself does not carry. toForecastHour copies them back.
 * Neither the row id nor geoLocationId reaches the ForecastHour, so a round trip through storage
 * drops both.
 */
package ch.srf.meteo.persistent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.srf.meteo.data.ForecastHour
import ch.srf.meteo.data.Temperature

@Entity(tableName = "forecast_hour")
data class ForecastHourEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    @ColumnInfo(name = "geo_location_id") val geoLocationId: String,
    val iIiii: String?,
    val ttttC: String?,           // Temperatur in Grad Celsius
    val probpcpPercent: Int,        // Niederschlagswahrscheinlichkeit in %
    val rrrMm: Double,            // Niederschlag in mm
    val ffKmh: Int,              // Wind Mittelwert
    val fxKmh: Int,              // Wind Spitzenwert
    val ddDeg: Int,              // Windrichtung in Grad
    val symbolCode: Int,            // Wettersymbol
    val type: String?,
    val temp: Temperature?,
    val localDateTime: String
) {
    companion object {
        /**
         * The caller supplies the location id. id stays at its null default, so each insert adds a
         * new row rather than overwriting one.
         */
        fun fromForecastHour(hour: ForecastHour, locationId: String): ForecastHourEntity {
            return ForecastHourEntity(
                geoLocationId = locationId,
                iIiii = hour.iIiii,
                ttttC = hour.ttttC,
                probpcpPercent = hour.probpcpPercent,
                rrrMm = hour.rrrMm,
                ffKmh = hour.ffKmh,
                fxKmh = hour.fxKmh,
                ddDeg = hour.ddDeg,
                symbolCode = hour.symbolCode,
                type = hour.type,
                temp = hour.temp,
                localDateTime = hour.localDateTime
            )
        }

        fun toForecastHour(entity: ForecastHourEntity): ForecastHour {
            // Builds a ForecastHour with its no-argument constructor and assigns each property in
            // apply; entity.id and entity.geoLocationId are not copied.
            val hour = ForecastHour().apply {

                iIiii = entity.iIiii
                ttttC = entity.ttttC
                probpcpPercent = entity.probpcpPercent
                rrrMm = entity.rrrMm
                ffKmh = entity.ffKmh
                fxKmh = entity.fxKmh
                ddDeg = entity.ddDeg
                symbolCode = entity.symbolCode
                type = entity.type
                temp = entity.temp

                localDateTime = entity.localDateTime
            }

            return hour
        }
    }
}
