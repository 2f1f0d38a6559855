/*
 * Lays out one 64 dp wide column of an hourly forecast: a measured top spacer, then time, symbol,
 * sunshine, temperatures and precipitation, then wind and, in condensed view, fresh snow. Measured
 * spacers go through drawSpacer, which passes each spacer's bottom edge and kind to onSpacerUpdate
 * so the caller can align legends with the sections. Spacer heights grow with the system font
 * scale through scaledLegendHeight. The main, wind and snow blocks each expose one spoken
 * description built from string resources.
 */
package app.forecast.onehour

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.CurrentTemperatureText
import ch.srf.meteo.feature.common.HorizontalDivider
import ch.srf.meteo.feature.common.WeatherImage
import ch.srf.meteo.feature.common.germanFullDayName
import ch.srf.meteo.feature.common.precipitationText
import ch.srf.meteo.feature.localforecast.hours.HoursLayoutSizes
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer
import app.weather.HourlyForecast
import app.weather.WindPrediction
import precipitationsection.PrecipitationSection
import snowsection.SnowSection
import sunshinesection.SunshineDuration
import temperatureview.FeltTemperatureText
import theme.LocalAppColors
import weathersymbols.symbolDescriptionResId
import windsection.WindSection
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

/**
 * Four more than the cell size, as a Float for the dp-based spacer helpers.
 */
val topSpacerHeight = (HoursLayoutSizes.cellSize + 4).toFloat()

const val legendSpacerHeight = 36f
const val windSectionHeight = 60f
const val snowSectionHeight = 36f

/**
 * Added together with the cell size to the wind spacer, and to the snow spacer in condensed view.
 */
const val itemSpacing = 44f

/**
 * The same height both sizes the spacer and is added to its measured top, so the reported end
 * matches what is drawn.
 */
@Composable
fun drawSpacer(
  spacerHeightDp: Float,
  onSpacerUpdate: (LocalForecastSpacer, Float) -> Unit,
  spacerType: LocalForecastSpacer,
) {
  val spacerModifier =
    Modifier
      .height(spacerHeightDp.dp)
      .measureSpacer(onSpacerUpdate, spacerType, spacerHeightDp)
  Spacer(modifier = spacerModifier)
}

@Composable
fun mainSection(
  hour: HourlyForecast,
  currentHour: CurrentHour,
  hasFresh: Boolean,
) {
  val date = hour.dateTime
  val prediction = hour.currentTemperature
  val feltTemperature = prediction.felt
  val description = hour.mainSectionContentDescription

  // Replaces the semantics of all children with the single description, so accessibility services
  // read the block as one item.
  Column(
    modifier = Modifier.clearAndSetSemantics { contentDescription = description },
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Truncates the entry time to the full hour and compares instants, so 14:30+01:00 matches a
    // current hour of 13:00Z. A currentHour that is not on the hour never matches.
    val isCurrentHour = currentHour.dateTime.isEqual(date.truncatedTo(ChronoUnit.HOURS))
    val time = getHourDayTextLocalForecast(date)
    val textStyle =
      if (isCurrentHour) {
        MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
      } else {
        MaterialTheme.typography.bodySmall
      }
    val textColor =
      if (isCurrentHour) {
        LocalAppColors.current.text.accent
      } else {
        LocalAppColors.current.text.primary
      }
    Text(text = time, color = textColor, style = textStyle)

    WeatherImage(hour.symbol, Modifier.size(72.dp))
    SunshineDuration(hour.sunshine)

    Spacer(modifier = Modifier.height(4.dp))

    CurrentTemperatureText(prediction)
    // The divider and felt temperature appear only when a felt value exists.
    if (feltTemperature != null) {
      temperatureDivider()
      FeltTemperatureText(feltTemperature)
    }

    Spacer(modifier = Modifier.height(16.dp))
    PrecipitationSection(hour.precipitation, hasFresh, hour.symbol)
    Spacer(modifier = Modifier.height(8.dp))
  }
}

/**
 * Formats a string resource with the day name, HH:mm time, symbol text, temperature, felt
 * temperature (empty when absent), sunshine times 60 rounded (0.25 becomes 15), precipitation text
 * and probability.
 */
private val HourlyForecast.mainSectionContentDescription: String
  @Composable
  get() {
    val day = germanFullDayName(dateTime.dayOfWeek)
    val time = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
    val symbolDescription = stringResource(symbolDescriptionResId(symbol))
    return stringResource(
      2131886293,
      day,
      time,
      symbolDescription,
      currentTemperature.value,
      currentTemperature.felt?.value ?: "",
      (60 * sunshine).roundToInt(),
      precipitationText(precipitation.amount),
      precipitation.probability,
    )
  }

private val HourlyForecast.windSectionContentDescription: String
  @Composable
  get() {
    val degrees = wind.direction.degrees
    // -1 stands for a turning wind without a fixed direction
    val directionText =
      if (degrees == -1) {
        "Drehender Wind"
      } else {
        val angle = degrees.toFloat().toDouble()
        // Maps degrees to one of sixteen 22.5° sectors, where a shared boundary goes to the first
        // matching branch: 11.25 gives Norden and 33.75 gives Nord Nordosten. Any value outside
        // 0..360 other than -1 yields an empty direction.
        when {
          angle in 348.75..360.0 || angle in 0.0..11.25 -> "Norden"
          angle in 11.25..33.75 -> "Nord Nordosten"
          angle in 33.75..56.25 -> "Nordosten"
          angle in 56.25..78.75 -> "Ost Nordosten"
          angle in 78.75..101.25 -> "Osten"
          angle in 101.25..123.75 -> "Ost S\u00fcdosten"
          angle in 123.75..146.25 -> "S\u00fcdosten"
          angle in 146.25..168.75 -> "S\u00fcd S\u00fcdosten"
          angle in 168.75..191.25 -> "S\u00fcden"
          angle in 191.25..213.75 -> "S\u00fcd S\u00fcdwesten"
          angle in 213.75..236.25 -> "S\u00fcdwesten"
          angle in 236.25..258.75 -> "West S\u00fcdwesten"
          angle in 258.75..281.25 -> "Westen"
          angle in 281.25..303.75 -> "West Nordwesten"
          angle in 303.75..326.25 -> "Nordwesten"
          angle in 326.25..348.75 -> "Nord Nordwesten"
          else -> ""
        }
      }
    // Formats a string resource with the wind speed, gust and the direction text.
    return stringResource(2131886295, wind.speed, wind.gust, directionText)
  }

@Composable
private fun snowSectionContentDescription(amount: Float): String =
  stringResource(2131886294, amount)

/**
 * Uses a 24-hour clock, so five past seven in the evening reads 19:05.
 */
@Composable
private fun getHourDayTextLocalForecast(dateTime: OffsetDateTime): String =
  dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

/**
 * Thin divider between the current and felt temperatures, 7 dp tall including its padding.
 */
@Composable
fun temperatureDivider(modifier: Modifier = Modifier) {
  HorizontalDivider(
    modifier =
      Modifier
        .height(7.dp)
        .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 2.dp),
  )
}

@Composable
fun oneHour(
  hour: HourlyForecast,
  hasFresh: Boolean,
  windPrediction: WindPrediction,
  gustPrediction: WindPrediction,
  currentHour: CurrentHour,
  condensedView: Boolean,
  onSpacerUpdate: (LocalForecastSpacer, Float) -> Unit,
  modifier: Modifier,
) {
  Column(
    modifier = modifier.width(64.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The first measured spacer sits at the top of the column, so it reports its position plus
    // topSpacerHeight under DayHeadersTop.
    drawSpacer(topSpacerHeight, onSpacerUpdate, LocalForecastSpacer.DayHeadersTop)

    Spacer(modifier = Modifier.height(12.dp))

    mainSection(hour, currentHour, hasFresh)

    // For a cell size c, this is 60 + 44 + c dp at normal font scale and 120 + 44 + c at scale
    // 1.5.
    drawSpacer(
      windSectionHeight.scaledLegendHeight() + itemSpacing + HoursLayoutSizes.cellSize, onSpacerUpdate,
      LocalForecastSpacer.Wind)

    Spacer(modifier = Modifier.height(8.dp))
    // Read here because the getter is composable; the semantics lambda below only captures the
    // finished string.
    val windDescription = hour.windSectionContentDescription
    Column(modifier = Modifier.clearAndSetSemantics { contentDescription = windDescription }) {
      WindSection(hour.wind, windPrediction, gustPrediction)
    }
    Spacer(modifier = Modifier.height(8.dp))

    var snowHeight = snowSectionHeight.scaledLegendHeight()
    // In condensed view, the snow spacer grows by the same spacing and cell size that the wind
    // spacer adds.
    if (condensedView)
      snowHeight = snowHeight + itemSpacing + HoursLayoutSizes.cellSize
    drawSpacer(snowHeight, onSpacerUpdate, LocalForecastSpacer.FreshSnow)
    Spacer(modifier = Modifier.height(8.dp))

    // The snow section and bottom legend spacer appear only in condensed view with fresh snow, so
    // LegendBottom is not reported otherwise.
    if (condensedView) {
      val freshSnow = hour.freshSnow
      if (freshSnow != null) {
        val snowDescription = snowSectionContentDescription(freshSnow.amount)
        SnowSection(
          freshSnow.amount,
          Modifier.clearAndSetSemantics { contentDescription = snowDescription },
          hasFresh,
        )
        Spacer(modifier = Modifier.height(8.dp))

        drawSpacer(
          legendSpacerHeight.scaledLegendHeight(), onSpacerUpdate, LocalForecastSpacer.LegendBottom)
      }
    }
  }
}

/**
 * Doubles the height for font scales from 1.29 up to but not including 1.79, and triples it from
 * 1.79 upward; below 1.29 it is unchanged. For example, 36 becomes 72 at scale 1.5 and 108 at
 * scale 2.0.
 */
@Composable
fun Float.scaledLegendHeight(): Float {
  val config = LocalConfiguration.current
  return if (config.fontScale >= 1.29f && config.fontScale < 1.79f) {
    this * 2
  } else if (config.fontScale >= 1.29f) {
    this * 3
  } else {
    this
  }
}
