/*
 * Zero-argument callback that forwards a dismiss to the view model's favourite alert controller.
 */
package ch.srf.meteo.feature.favorites

import kotlin.jvm.internal.Lambda

// Dismisses the favorites alert.
internal class DismissAlertAction(
    private val viewModel: FavoritesViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.editStatus.dismissAlert()
    }
}
