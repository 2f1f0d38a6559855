/*
 * Passes each push tag update to the view model first, then runs the push permission handling with
 * the stored context and permission state on every call.
 */
package ch.srf.meteo.feature.favorites

import android.content.Context
import ch.srf.android.push.PushPermissionsState
import app.bridge.handlePushPermission
import push.PushTagUpdate

class FavoritesTagUpdateHandler(
    private val viewModel: FavoritesViewModel,
    private val context: Context,
    private val pushPermissionsState: PushPermissionsState
) : (PushTagUpdate) -> Unit {
    override fun invoke(it: PushTagUpdate) {
        viewModel.onTagUpdate(it)
        handlePushPermission(context, pushPermissionsState)
    }
}
