/*
 * Stacks a top bar over the content in a column that fills the screen on one background colour.
 */
package ch.srf.meteo.feature.common.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A screen: its top bar above its content, on the container colour. */
@Composable
fun ScreenContent(
    topBar: @Composable () -> Unit,
    containerColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background comes after fillMaxSize, so the colour covers the whole screen, including
    // space the content leaves empty.
    Column(modifier = modifier.fillMaxSize().background(containerColor)) {
        // Drawn first in the column, so the bar is always above the content.
        topBar()
        content()
    }
}
