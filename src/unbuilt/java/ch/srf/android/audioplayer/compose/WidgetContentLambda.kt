/*
 * Renders one of two widget bodies, chosen by the kind that each constructor fixes together with
 * the values that body later casts back out of the shared fields. Kind 0 hands the stored value to
 * a stored composable lambda. Kind 1 lays daily forecast columns into a row and keeps only as many
 * as fit the available width. Only kind 1 reads the invoke argument, and it must be the row scope
 * the elements are placed into.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import app.shared.ViewHelpers
import util.DimensionUtils
import app.widget.FlatDailyForecastColumn
import widget.FlatDailyForecastElement
import widget.FlatForecastData
import widget.HeaderSpacing
import widget.IconSize
import widget.Spacing

class WidgetContentLambda : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null value skips the call entirely, and only the bit of maxWidth with value 8
                // is passed on as the flags.
                val composable = payload as ComposableLambda
                // For kind 0, maxWidth carries the caller's change flags.
                value?.let { composable.invoke(it, currentComposer, maxWidth and 8) }
            }

            else -> {
                val flatForecastData = value as FlatForecastData
                val dailyForecastWidgetStore = payload as DailyForecastWidgetStore
                val rowScope = p1 as RowScope
                val context = LocalContext.current
                val elementSpacing = DimensionUtils.dimenToPx(context, Spacing)
                val nextDayWeatherCenterSpacing =
                    (DimensionUtils.dimenToPx(context, HeaderSpacing)
                        + elementSpacing)
                // Columns are fitted greedily. For example, maxWidth 300 with 40 px of spacing
                // leaves 260, and columns needing 100 each bring it to 160 and then 60, so the
                // third column breaks the loop and two are shown.
                var freeSpace = maxWidth - nextDayWeatherCenterSpacing
                val visibleColumns: MutableList<FlatDailyForecastColumn> = mutableListOf()
                for (column in flatForecastData.columns) {
                    val iconSize = DimensionUtils.dimenToPx(context, IconSize)
                    val columnWidth = ViewHelpers.listOfElements(
                        column.temperatureBitmap.width,
                        column.dayBitmap.width,
                        iconSize,
                    ).maxOrNull() ?: 0
                    val requiredSpace = columnWidth + DimensionUtils.dimenToPx(context, 2)
                    // The first column is always kept even when it does not fit, so freeSpace can
                    // go negative and the row is empty only when there are no columns.
                    if (freeSpace < requiredSpace && !visibleColumns.isEmpty()) {
                        break
                    }
                    freeSpace -= requiredSpace
                    visibleColumns.add(column)
                }
                for (column in visibleColumns) {
                    FlatDailyForecastElement(rowScope, column, dailyForecastWidgetStore.geoLocationId)
                }
            }
        }
    }

    val kind: Int
    val maxWidth: Int
    val value: Any?
    val payload: Any?

    constructor(maxWidth: Int, composable: ComposableLambda, value: Any?) {
        this.kind = 0
        this.maxWidth = maxWidth
        this.value = value
        this.payload = composable
    }

    constructor(maxWidth: Int, flatForecastData: FlatForecastData, dailyForecastWidgetStore: DailyForecastWidgetStore) {
        this.kind = 1
        this.maxWidth = maxWidth
        this.value = flatForecastData
        this.payload = dailyForecastWidgetStore
    }
}
