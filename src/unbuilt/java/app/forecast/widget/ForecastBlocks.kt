/*
 * Composes the widget's header blocks in Glance, each wrapping a content class in a Row, Column or
 * Box. FullHeader and ShortHeader both draw through HeaderRowContent, whose receiver scope decides
 * the output: in a Row it draws the symbol and temperature, and in a Column it draws the location
 * details. Only index 0 adds the details inside the row, so the full header places them beside the
 * symbol, while the short header gives them their own column.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

@Composable
internal fun FullHeader(data: HeaderData) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        with(HeaderRowContent(data, 0)) { Content() }
    }
}

@Composable
internal fun LocationDetailHeader(data: LocationDetailHeaderData) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        content = { LocationDetailHeaderContent(data).Content() }
    )
}

@Composable
internal fun LocationDetailName(data: LocationDetailNameData) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        content = { LocationDetailNameContent(data).Content() }
    )
}

@Composable
internal fun ColumnScope.ShortHeader(data: HeaderData, showWarning: Boolean) {
    val context = LocalContext.current
    // With a warning, the box takes a fixed height from getShortHeaderMinHeight, which is in
    // pixels. Dividing by densityDpi / 160 turns it into dp: 330 px at 480 dpi is 330 / 3 = 110
    // dp.
    if (showWarning) {
        // Height in px converted back to dp
        Box(
            modifier = GlanceModifier.height(
                (data.getShortHeaderMinHeight() / (context.resources.displayMetrics.densityDpi.toFloat() / 160)).dp
            )
        ) {
            Row {
                // Indices 3 and 4 behave like 1 and 2, because only index 0 changes the row. The
                // column call shows the details centered.
                with(HeaderRowContent(data, 3)) { Content() }
            }
            Column {
                with(HeaderRowContent(data, 4)) { Content() }
            }
        }
    } else {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            with(HeaderRowContent(data, 1)) { Content() }
        }
        // defaultWeight takes the free height in this column scope, pushing the details column to
        // the bottom.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            with(HeaderRowContent(data, 2)) { Content() }
        }
    }
}

@Composable
internal fun LocationDetails(data: LocationDetailsData, showWarning: Boolean) {
    Column(
        modifier = GlanceModifier.padding(horizontal = data.namePadding.dp, vertical = 0.dp),
        horizontalAlignment = if (showWarning) Alignment.End else Alignment.CenterHorizontally,
        content = { LocationDetailsContent(data, showWarning).Content() }
    )
}
