/*
 * Maps one forecast day to a row of forecast_days and back, tagging each row with its location so
 * rows can be read and cleared per location. Both converters copy the same sixteen forecast
 * fields.
 */
package ch.srf.meteo.persistent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ch.srf.meteo.data.ForecastDay
import ch.srf.meteo.data.Temperature

/**
 * The locationId index serves the per-location select and delete queries in the day DAO.
 */
@Entity(
    tableName = "forecast_days",
    indices = [Index(value = ["locationId"], name = "forecast_days_location_id_index")]
)
/**
 * id stays null until Room inserts the row and autogenerates it; the odd-named columns keep the
 * names of the matching ForecastDay properties.
 */
data class ForecastDayEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "locationId")
    val locationId: String,
    @ColumnInfo(name = "localDateTime")
    val localDateTime: String,
    val iIiii: String?,
    val txC: Int,
    val tnC: Int,
    val probpcpPercent: Int,
    val rrrMm: Double,
    val ffKmh: Int,
    val fxKmh: Int,
    val ddDeg: Int,
    val sunsetString: String?,
    val sunriseString: String?,
    val sunHours: Int,
    val symbolCode: Int,
    val type: String?,
    val minTemp: Temperature?,
    val maxTemp: Temperature?,
) {
    companion object {
        /**
         * Leaves id null, so each insert creates new rows; replacing a forecast relies on deleting
         * the old rows first.
         */
        fun fromForecastDay(day: ForecastDay, locationId: String): ForecastDayEntity {
            return ForecastDayEntity(
                locationId = locationId,
                localDateTime = day.localDateTime,
                iIiii = day.iIiii,
                txC = day.txC,
                tnC = day.tnC,
                probpcpPercent = day.probpcpPercent,
                rrrMm = day.rrrMm,
                ffKmh = day.ffKmh,
                fxKmh = day.fxKmh,
                ddDeg = day.ddDeg,
                sunsetString = day.sunsetString,
                sunriseString = day.sunriseString,
                sunHours = day.sunHours,
                symbolCode = day.symbolCode,
                type = day.type,
                minTemp = day.minTemp,
                maxTemp = day.maxTemp
            )
        }

        /**
         * The entity's id and locationId are not copied back, so the resulting ForecastDay carries
         * no row or location identity.
         */
        fun toForecastDay(entity: ForecastDayEntity): ForecastDay {
            return ForecastDay(false).apply {
                this.localDateTime = entity.localDateTime
                this.iIiii = entity.iIiii
                this.txC = entity.txC
                this.tnC = entity.tnC
                this.probpcpPercent = entity.probpcpPercent
                this.rrrMm = entity.rrrMm
                this.ffKmh = entity.ffKmh
                this.fxKmh = entity.fxKmh
                this.ddDeg = entity.ddDeg
                this.sunsetString = entity.sunsetString
                this.sunriseString = entity.sunriseString
                this.sunHours = entity.sunHours
                this.symbolCode = entity.symbolCode
                this.type = entity.type
                this.minTemp = entity.minTemp
                this.maxTemp = entity.maxTemp
            }
        }
    }
}
