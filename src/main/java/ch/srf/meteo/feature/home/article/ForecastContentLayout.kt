package ch.srf.meteo.feature.home.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.feature.common.SquareLoadingIndicator

/**
 * Inhalt der Wetterprognose: Offline-Banner, darunter der Artikel oder,
 * solange kein Inhalt vorliegt, eine zentrierte Anzeige.
 * (The tree held this as a class with explicit Composer calls, which the Compose compiler
 * refuses: "@Composable invocations can only happen from the context of a @Composable
 * function" in its non-composable invoke; the same layout is written here as a composable.)
 */
@Composable
fun ForecastContentLayout(articleState: State<*>) {
    // Spalte mit Banner und Inhalt
    Column(Modifier.fillMaxWidth()) {
        // isEnabled is the online flag in every shown state, so this argument is true exactly
        // while offline.
        AnimatedNoInternetBanner(!(articleState.value as ForecastDisplayState).isEnabled)
        when (val state = articleState.value as ForecastDisplayState) {
            is Content -> WeatherForecastArticle(state.article, Modifier.widthIn(max = 600.dp))
            is Loading, is Empty -> {
                // Box über die ganze Fläche, Anzeige in der Mitte
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)) {
                    SquareLoadingIndicator(Modifier.align(Alignment.Center))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
