package ch.srf.meteo.feature.more.push.location

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import meteo.theme.LocalAppTextStyles

// Title content of the settings screen's top bar
internal fun topBarTitle(title: String): @Composable () -> Unit = {
    Text(
        title,
        color = LocalAppTextStyles.current.onSecondary,
        style = MaterialTheme.typography.titleLarge
    )
}
