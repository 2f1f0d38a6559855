/*
 * Attaches a layout callback that reports the element's bottom edge within its parent, in dp,
 * tagged with the given spacer kind. The report is sent after each placement.
 */
package app.forecast.onehour

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer

internal fun Modifier.measureSpacer(
  onSpacerUpdate: (LocalForecastSpacer, Float) -> Unit,
  spacer: LocalForecastSpacer,
  heightDp: Float
) = composed {
  val density = LocalDensity.current
  // Keyed on all four inputs, so the callback is rebuilt only when one of them changes. With a top
  // of 100 dp and heightDp 36, the report is 136.
  val onSpacerUpdateLambda = remember(onSpacerUpdate, spacer, density, heightDp) {
    { coordinates: LayoutCoordinates ->
      // Reports where the spacer ends (in dp) so the legend can line up with it
      val top = with(density) { coordinates.positionInParent().y.toDp().value }
      onSpacerUpdate(spacer, top + heightDp)
    }
  }
  this.then(Modifier.onGloballyPositioned(onSpacerUpdateLambda))
}
