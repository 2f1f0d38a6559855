package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.ui.layout.LayoutCoordinates

import ch.srf.meteo.feature.favorites.DragState
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.dateTimeOf

import java.time.LocalDate

/**
 * Converts the argument of a callback before passing it on to [target]; [kind] selects the conversion.
 */
class ArgumentConverter(
    val kind: Int,
    val target: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Each kind expects one argument type, and any other type throws ClassCastException. Kinds
        // other than 0 to 3 take the else branch.
        when (kind) {
            // Height of the laid out element
            0, 1 -> target((value as LayoutCoordinates).size.height)

            // The argument is ignored.
            2 -> target(DragState.Started)

            3 -> target(dateTimeOf(ForecastDates.forDate(value as LocalDate)))

            else -> target((value as LocalDate?)?.atStartOfDay())
        }
    }
}
