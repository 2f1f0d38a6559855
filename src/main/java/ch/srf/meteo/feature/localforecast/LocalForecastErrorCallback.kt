/*
 * Reports through the view model's reporter that no list index matched the given time and that 0
 * was used instead.
 */
package ch.srf.meteo.feature.localforecast

import java.time.LocalDateTime
import ch.srf.android.network.ErrorReporter

class LocalForecastErrorCallback(private val viewModel: LocalForecastViewModel) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) {
        (viewModel.reporter as ErrorReporter).report(IllegalStateException("No index found at time $time, falling back to 0."))
    }
}
