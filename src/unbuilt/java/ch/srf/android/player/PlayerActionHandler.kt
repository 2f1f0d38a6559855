/*
 * A zero-argument function object whose behavior depends on kind. For kind 0 it casts the four
 * untyped arguments, passes them with resultState to onPlayerSliderDragFinished and returns the
 * result. Any other kind treats the arguments as a permission holder, a permission state, a
 * launcher and a Context, then either launches, sets resultState, or hands off to DimensionUtils.
 * An argument of the wrong class for the chosen kind makes invoke throw ClassCastException.
 */
package ch.srf.android.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c0_2
import ch.srf.android.location.LocationPermissionHolder
import ch.srf.android.location.LocationPermissionResult
import ch.alririo.pillarbox.ui.c_2
import com.google.accompanist.permissions.d_2
import com.google.accompanist.permissions.g_2
import util.DimensionUtils

class PlayerActionHandler(
    private val primary: Any?,
    private val secondary: Any?,
    private val callback: Any?,
    private val third: Any?,
    private val resultState: MutableState<Boolean>,
    private val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> return onPlayerSliderDragFinished(
                primary as c_2,
                secondary as (Float) -> Unit,
                callback as c0_2,
                third as PlayerState,
                resultState
            )

            else -> {
                val pillarboxPlayerState = primary as LocationPermissionHolder
                val permissionState = secondary as d_2
                val contentLauncher = callback as () -> Any?
                val context = third as Context

                // resultState is set to true only on the granted path when the second check fails,
                // and nothing here resets it.
                if (pillarboxPlayerState.result == LocationPermissionResult.Granted) {
                    if (permissionState.b() == g_2.a) {
                        contentLauncher.invoke()
                    } else {
                        resultState.value = true
                    }
                } else {
                    DimensionUtils.handleMissingLocationPermission(context, pillarboxPlayerState)
                }

                // Every non-zero kind returns Unit whichever branch ran, so only kind 0 yields a
                // real value.
                return Unit
            }
        }
    }
}
