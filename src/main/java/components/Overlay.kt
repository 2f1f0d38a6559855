package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A plain box of [color] laid over blocked content. */
@Composable
fun Overlay(modifier: Modifier = Modifier, color: Color) {
    Box(modifier = modifier.background(color))
}
