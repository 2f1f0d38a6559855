/*
 * Renders the hourly local forecast as a LazyColumn capped at the content width, with header and
 * legend overlays drawn over it. Hours hands HoursListLambda a shared map state from
 * LocalForecastSpacer to SpacerBounds. A sibling overlay reads that map and, for each entry, draws
 * day headers, a legend caption or a titled legend at the entry's bounds. The same LazyListState
 * reaches every DayHeaders canvas.
 */
package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.maxContentWidth
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer.DayHeadersTop
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer.LegendBottom
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer.Wind
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer.FreshSnow
import spacing.SpacerBounds
import meteo.theme.LocalAppTextStyles
import app.weather.HourlyForecast

/**
 * Draws the day header strip on a Canvas. DayHeaderDrawer does the drawing, using the list state,
 * the forecasts, a text measurer, a bold labelSmall style, index and daTwoOptions.
 */
@Composable
internal fun DayHeaders(
    forecasts: List<HourlyForecast>,
    index: Int,
    listState: LazyListState,
    modifier: Modifier
) {
	val textMeasurer = rememberTextMeasurer()
	val daTwoOptions = LocalAppTextStyles.current.text.primary
	val labelTextStyle = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
	val one = stringResource(id = R.string.level_1_low_text)

	// The drawer is remembered with all of its inputs as keys. A change to any of them, such as a
	// new index, builds a new drawer; otherwise the same instance is reused.
	val drawer = remember(listState, forecasts, textMeasurer, labelTextStyle, index, daTwoOptions) {
		DayHeaderDrawer(listState, forecasts, textMeasurer, labelTextStyle, index, daTwoOptions,)
	}

	Canvas(modifier = modifier, contentDescription = one, onDraw = drawer)
}

/**
 * listState defaults to a remembered state. It is shared with every DayHeaders that the overlay
 * draws.
 */
@Composable
fun Hours(
    forecasts: List<HourlyForecast>,
    index: Int,
    modifier: Modifier = Modifier,
    showDetails : Boolean,
    state: Boolean,
    listState: LazyListState = rememberLazyListState()

) {
    Box(modifier = modifier
        .fillMaxWidth()
        .testTag("local_forecast_hours")
        .composed { Modifier.clipToBounds() },
        contentAlignment = Alignment.TopCenter) {

		// The same state object is passed to HoursListLambda. Reading .value in the overlay below
		// makes it recompose whenever the map is replaced.
		val spacers = remember { mutableStateOf(emptyMap<LocalForecastSpacer, SpacerBounds>()) }
		// A single forecast with null details turns details off. An empty list gives true when
		// both flags are set, because all() over no elements is true.
		val hasDetails = remember(forecasts, showDetails, state) {
			showDetails && state && forecasts.all { it.details != null }
		}
		// The content lambda is rebuilt only when forecasts, index or hasDetails change. spacers
		// needs no key because its state object never changes.
		val listContent = remember(forecasts, index, hasDetails) {
			HoursListLambda(forecasts, index, hasDetails, spacers)
		}

		LazyColumn(
			modifier = Modifier.widthIn(max = maxContentWidth()),
			state = listState,
			content = listContent
		)

		// Overlays the headers and legends at the spacer positions reported by the list
		Box(modifier = Modifier.matchParentSize()) {
			// An empty map draws no overlay at all.
			spacers.value.entries.forEach {  (spacer, bounds) ->
				val designatedModifier = Modifier.composed { Modifier.offset(y = bounds.top) }
				when (spacer) {
					DayHeadersTop -> {
						Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
							Box(
								modifier = Modifier
									.widthIn(max = maxContentWidth())
									.fillMaxWidth()
									.clipToBounds(),
								contentAlignment = Alignment.CenterStart
							) {
								// The header takes the spacer's reported height and a 16.dp start
								// inset. Its box is capped at the content width and clipped.
								DayHeaders(forecasts, index, listState, Modifier.height(bounds.height).padding(start = 16.dp))
							}
						}
					}

					LegendBottom -> {
						Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
							Column(modifier = Modifier.width(maxContentWidth())) {
								LegendText(text = stringResource(id = R.string.detail_legend), modifier = designatedModifier.padding(16.dp, 8.dp))
							}
						}
					}

					// Both sections share one layout. Only the title resource, legend texts and
					// icon differ, chosen by checking spacer a second time.
					Wind, FreshSnow -> {
						val modifier = designatedModifier

						Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
							LegendTitleAndHeaders(
								forecasts,
								index,
								listState,
								modifier,
								hasDetails,
								when(spacer) {
									Wind -> R.string.wind_dir_direction
									else -> R.string.snow_section_header
								}
							) { showLegendDetails ->
								when (spacer) {
									// When hasDetails is false, onlyMainText is true, so only the
									// main text shows.
									Wind -> LegendRow(
										text = stringResource(id = R.string.legend_wind),
										description = stringResource(id = R.string.legend_wind_gusts),
										onlyMainText = !showLegendDetails
									) {
										LegendIcon(legendIcon = painterResource(id = R.drawable.ic_legend_wind))
									}

									else -> LegendRow(
										text = stringResource(id = R.string.legend_fresh_snow),
										description = stringResource(id = R.string.legend_snow_line),
										onlyMainText = !showLegendDetails
									) {
										LegendIcon(legendIcon = painterResource(id = R.drawable.ic_legend_fresh_snow))
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

@Composable fun LegendText(text: String, modifier: Modifier = Modifier) =
	Text(text = text, style = MaterialTheme.typography.bodySmall, color = LocalAppTextStyles.current.secondaryText, modifier = modifier)

/**
 * Two weight(1f) children split the width into equal halves: the main text on the left, the icon
 * and description on the right.
 */
@Composable
fun LegendRow(text: String, description: String, modifier: Modifier = Modifier, onlyMainText: Boolean = false, content: @Composable () -> Unit) =
	Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
		LegendText(text = text, modifier = Modifier.weight(1f))
		// The right half is one merged semantics node, so the icon and description are read
		// together. It keeps its weight even when empty, so the main text never grows past half
		// the width.
		Row(
			modifier = Modifier.weight(1f).semantics(mergeDescendants = true) {},
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			if (!onlyMainText) {
				content()
				LegendText(text = description, modifier = Modifier)
			}
		}
	}

/**
 * Stacks the legend, an optional title and a fixed-height day header strip. The caller's modifier,
 * such as a spacer offset, applies to the capped column.
 */
@Composable
fun LegendTitleAndHeaders(
	forecasts: List<HourlyForecast>,
	index: Int,
	listState: LazyListState,
	modifier: Modifier,
	showDetails: Boolean,
	label: Int?,
	legend : @Composable (Boolean) -> Unit
) {
	Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
		Column(modifier = modifier.width(maxContentWidth()), verticalArrangement = Arrangement.SpaceBetween) {
			// The first argument is the start padding (16.dp). showDetails passes unchanged into
			// the legend lambda.
			Box(modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp, top = 10.dp, end = 0.dp, bottom = 4.dp)
			) {
				legend(showDetails)
			}
			Column(modifier = Modifier.padding(top = 10.dp, bottom = 4.dp)) {
				// A null label leaves out the title, but the day headers still follow.
				label?.let {
					Text(
						text = stringResource(id = label),
						style = MaterialTheme.typography.titleSmall,
						color = LocalAppTextStyles.current.text.primary,
						modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp)
					)
				}
				// This strip uses the fixed HoursLayoutSizes.dayHeaderHeight instead of reported
				// spacer bounds.
				Box(modifier = Modifier.fillMaxWidth().clipToBounds()) {
					DayHeaders(forecasts, index, listState, Modifier.height(HoursLayoutSizes.dayHeaderHeight).padding(start = 16.dp))
				}
			}
		}
	}
}

/**
 * A 16.dp decorative icon with the same secondary tint as LegendText.
 */
@Composable
fun LegendIcon(
	legendIcon: Painter,
	modifier: Modifier = Modifier
) {
	Icon(
		painter = legendIcon,
		contentDescription = null,
		modifier = modifier.size(16.dp),
		tint = LocalAppTextStyles.current.secondaryText
	)
}

/**
 * Two images stacked 2.dp apart, as wide as the time column.
 */
@Composable
internal fun ThreeHoursDivider(
	modifier: Modifier,
) {
	Column(
		modifier = modifier.width(HoursLayoutSizes.timeColumnWidth).padding(vertical = 4.dp),
		verticalArrangement = Arrangement.spacedBy(2.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// This image has a null description, so only the second image is announced.
		Image(
			painter = painterResource(id = R.drawable.ic_80_10_additional_data_en),
			contentDescription = null,
			modifier = Modifier
		)
		Image(
			painter = painterResource(id = R.drawable.ic_three_hours),
			contentDescription = stringResource(id = R.string.wind_lh_free_midtown)
		)
	}
}
