package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * One hour forecast interval
 *
 * @param dateTime Date reference
 * @param symbolCode Weather symbol
 * @param symbol24Code Weather symbol
 * @param PROBPCP_PERCENT Probability of precipitation
 * @param RRR_MM Precipitation amount
 * @param FF_KMH Wind speed
 * @param FX_KMH Wind speed gusts
 * @param DD_DEG Wind direction
 * @param TTT_C Temperature
 * @param SUN_MIN Sun duration
 * @param TTL_C Minimum temperature
 * @param TTH_C Maximum temperature
 * @param DEWPOINT_C Dew point
 * @param RELHUM_PERCENT Relative humidity
 * @param FRESHSNOW_MM Fresh snow
 * @param PRESSURE_HPA Pressure
 * @param IRRADIANCE_WM2 Solar irradiance
 * @param TTTFEEL_C Feels like temperature
 */
@JsonClass(generateAdapter = true)
data class MeteoOneHourForecastInterval (
  /** Date reference */
  @Json(name = "date_time")
  val dateTime: OffsetDateTime,
  /** Weather symbol */
  @Json(name = "symbol_code")
  val symbolCode: Int,
  /** Weather symbol */
  @Json(name = "symbol24_code")
  val symbol24Code: Int,
  /** Probability of precipitation */
  @Json(name = "PROBPCP_PERCENT")
  val PROBPCP_PERCENT: Int,
  /** Precipitation amount */
  @Json(name = "RRR_MM")
  val RRR_MM: Float,
  /** Wind speed */
  @Json(name = "FF_KMH")
  val FF_KMH: Int,
  /** Wind gusts */
  @Json(name = "FX_KMH")
  val FX_KMH: Int,
  /** Wind direction */
  @Json(name = "DD_DEG")
  val DD_DEG: Int,
  /** Temperature */
  @Json(name = "TTT_C")
  val TTT_C: Int,
  /** Sun duration */
  @Json(name = "SUN_MIN")
  val SUN_MIN: Int,
  /** Current data color */
  @Json(name = "cur_color")
  val curColor: MeteoColor?,
  /** Minimum temperature */
  @Json(name = "TTL_C")
  val TTL_C: Float? = null,
  /** Maximum temperature */
  @Json(name = "TTH_C")
  val TTH_C: Float? = null,
  /** Dew point */
  @Json(name = "DEWPOINT_C")
  val DEWPOINT_C: Float? = null,
  /** Relative humidity */
  @Json(name = "RELHUM_PERCENT")
  val RELHUM_PERCENT: Int? = null,
  /** Fresh snow */
  @Json(name = "FRESHSNOW_MM")
  val FRESHSNOW_MM: Int? = null,
  /** Pressure */
  @Json(name = "PRESSURE_HPA")
  val PRESSURE_HPA: Int? = null,
  /** Irradiance */
  @Json(name = "IRRADIANCE_WM2")
  val IRRADIANCE_WM2: Int? = null,
  /** Felt temperature */
  @Json(name = "TTTFEEL_C")
  val TTTFEEL_C: Int? = null,
)
