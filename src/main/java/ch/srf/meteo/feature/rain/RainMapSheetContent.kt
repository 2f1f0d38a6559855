/*
 * Builds the rain map legend as one vertically scrolling Compose column. Each legend section
 * becomes a block of optional title and description, a row of colour swatches with an optional
 * unit, and a closing divider. The legend's source texts come after all the sections. Colour
 * strings go through Android's colour parser into Compose colours. A missing or malformed colour
 * becomes transparent, so the swatch is left blank and the composition does not fail.
 */
package ch.srf.meteo.feature.rain

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * For the rain map screen's bottom sheet: the legend of the rain map data, section by section
 * (title, description, the colour scale with its labels and unit), then the legend's sources.
 */
@Composable
fun RainMapSheetContent(content: RainMapContent, modifier: Modifier = Modifier) {
    val legend = content.mapData.legend
    // The test tag lets UI tests find the legend. spacedBy puts 8 dp between every direct child,
    // which includes a section's texts, its swatch row, its divider and each source line.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("rain_map_legend"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        legend.sections.forEach { section ->
            section.title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            section.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Swatches are drawn in list order, each 24 by 12 dp, with its optional label
                // centred beneath it.
                section.scale.forEach { item ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(Modifier.size(24.dp, 12.dp).background(item.color.toLegendColor()))
                        item.label?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                    }
                }
                // The unit sits at the end of the same row, after the last swatch; an empty scale
                // leaves the unit alone in the row.
                section.unit?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
            // Every section ends with a divider, the last one too, so the sources always follow a
            // divider when any section exists.
            HorizontalDivider()
        }
        // A null sourceItems list and an empty one both show no source lines. Only each item's
        // text is shown, and the article link after it is shown as plain text.
        legend.source.sourceItems?.forEach { Text(it.text, style = MaterialTheme.typography.bodySmall) }
        legend.source.articleLink?.let { Text(it.text, style = MaterialTheme.typography.bodySmall) }
    }
}

// A colour the legend names; one it can't parse (or none) draws nothing.
private fun String?.toLegendColor(): Color =
    this?.let { runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull() } ?: Color.Transparent
