/*
 * Draws the header contents, choosing what to draw by the scope it is called in. A Row gets the
 * weather symbol and the temperature image, and a Column gets only the location details. The index
 * matters only in the Row version, where 0 also adds the details at the end.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size

internal class HeaderRowContent(
    val headerData: HeaderData,
    val index: Int
) {
    @Composable
    fun RowScope.Content() {
        val context = LocalContext.current

        // The symbol carries the whole summary as its description, so the temperature image needs
        // none.
        Image(
            provider = ImageProvider(AppUtils.getWeatherIconGlance(headerData.currentSymbolCodeValue, true)),
            contentDescription = headerData.buildSummary(context),
            modifier = GlanceModifier.size(headerData.baseHeight.dp)
        )
        Image(
            provider = ImageProvider(headerData.currentTemperatureBitmap),
            contentDescription = null
        )
        // Only the full header row shows the location details beside the symbol
        if (index == 0) {
            // The weighted spacer fills the free row width, pushing the details to the end.
            Spacer(modifier = GlanceModifier.defaultWeight())
            LocationDetails(headerData.locationDetailsData, true)
        }
    }

    @Composable
    fun ColumnScope.Content() {
        // The index is ignored here, and the details are always centered because showWarning is
        // false.
        LocationDetails(headerData.locationDetailsData, false)
    }
}
