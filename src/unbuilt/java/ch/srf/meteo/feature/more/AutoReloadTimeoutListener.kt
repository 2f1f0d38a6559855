/*
 * Forwards each timeout Duration it receives to the view model's dev auto-reload timeout handler.
 */
package ch.srf.meteo.feature.more

import kotlin.time.Duration

class AutoReloadTimeoutListener(private val viewModel: MoreViewModel) : (Duration) -> Unit {
    override fun invoke(timeout: Duration) {
        viewModel.onDevAutoReloadTimeoutChange(timeout)
    }
}
