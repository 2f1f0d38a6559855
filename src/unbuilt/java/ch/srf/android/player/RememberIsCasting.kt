/*
 * Tracks the cast connection as Compose state. The initial value is read once from the cast
 * context and saved across recreation. A listener registered in a DisposableEffect is removed when
 * the effect is disposed. Registering, removing and the initial query all go through binder calls
 * on the cast context. A RemoteException in any of them is logged with the method name and then
 * swallowed, so composition continues.
 */
package ch.srf.android.player

import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.urbanairship.util.f_2

@Composable
fun rememberIsCasting(): CastingState {
    val context = LocalContext.current
    // rememberSaveable runs castingStateOf only when there is no remembered or restored value, so
    // the cast context is queried once rather than on every recomposition.
    val isCasting = rememberSaveable { castingStateOf(context) }
    // Keyed on context, so the listener is registered again whenever the context changes; the
    // previous registration is removed on dispose.
    DisposableEffect(context) {
        val castContext = f_2.k(context)
        val listener = CastingStateSetter(isCasting)
        T6.I_2.d()
        val id = castContext.c
        try {
            val binder = id.a
            val listenerStub = J6.u_2(listener)
            val data = binder.L()
            com.google.android.gms.internal.cast.v_2.d(data, listenerStub)
            binder.b2(data, 4)
        } catch (e: RemoteException) {
            J6.h_2.c.a(
                e,
                "Unable to call %s on %s.",
                "addCastStateListener",
                J6.t_2::class.java.simpleName
            )
        }
        // Removal wraps the same listener object again; a failure is logged under
        // removeCastStateListener and disposal still completes.
        onDispose {
            try {
                val binder = id.a
                val data = binder.L()
                com.google.android.gms.internal.cast.v_2.d(data, J6.u_2(listener))
                binder.b2(data, 5)
            } catch (e: RemoteException) {
                J6.h_2.c.a(
                    e,
                    "Unable to call %s on %s.",
                    "removeCastStateListener",
                    J6.t_2::class.java.simpleName
                )
            }
        }
    }

    // Reading value during composition subscribes the caller, so a later change to the state
    // triggers recomposition.
    return isCasting.value
}

// Maps a cast state reported by the cast framework to the matching CastingState.
internal fun updateCastingState(isCasting: MutableState<CastingState>, castState: Int) {
    // For example, 3 gives Connecting, 1 or 2 give NotConnected, and any other value, such as 4,
    // counts as Connected.
    isCasting.value = when (castState) {
        1, 2 -> CastingState.NotConnected
        3 -> CastingState.Connecting
        else -> CastingState.Connected
    }
}

private fun castingStateOf(context: Context): MutableState<CastingState> {
    return mutableStateOf(
        run {
            val castContext = f_2.k(context)
            T6.I_2.d()
            val id = castContext.c
            // Starts at 1, which the final mapping turns into NotConnected, so a failed query
            // reports not casting.
            var isCasting = 1
            try {
                val binder = id.a
                val data = binder.L()
                val reply = binder.r1(data, 8)
                val isCastingInt = reply.readInt()
                reply.recycle()
                isCasting = isCastingInt
            } catch (e: RemoteException) {
                J6.h_2.c.a(
                    e,
                    "Unable to call %s on %s.",
                    "addCastStateListener",
                    J6.t_2::class.java.simpleName
                )
            }
            // The mapping that follows treats only 4 as Connected. Unlike updateCastingState, the
            // initial value here is never Connecting: 3 maps to NotConnected.
            isCasting
        }
            .let { if (it == 4) CastingState.Connected else CastingState.NotConnected }
    )
}
