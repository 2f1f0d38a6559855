package ch.srf.meteo.feature.common.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A top app bar under the status bar, whose area takes the bar's colour. */
@Composable
fun TopBarWithStatusBar(
    modifier: Modifier = Modifier,
    topAppBar: @Composable () -> Unit,
) {
    Box(modifier = modifier.background(MaterialTheme.colorScheme.secondary).statusBarsPadding()) {
        topAppBar()
    }
}
