/*
 * Implements a Compose DisposableEffectResult whose dispose branches on the integer kind and casts
 * the three captured values to the types that branch expects. A kind paired with values of other
 * types fails with ClassCastException.
 */
package app.lambda2

import androidx.compose.animation.j_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.d_2
import androidx.compose.runtime.saveable.f_2
import androidx.compose.runtime.snapshots.n_2
import androidx.core.view.m_2
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Q_2
import androidx.navigation.compose.l_2
import app.lifecycle.EffectObserver
import callbacks.ActionCallback
import cleanup.CleanupHolder
import com.google.common.collect.ImmutableList
import kotlin.jvm.internal.Ref
import playback.Player

/**
 * Dispose step shared by several effects; [kind] selects which cleanup runs
 * on the captured [first], [second] and [third] values.
 */
class DisposableTask(
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val kind: Int
) : DisposableEffectResult {
	@Suppress("UNCHECKED_CAST")
	override fun dispose() {
		when (kind) {
			// Detaches the cue listener from the player and resets the cue state to an empty list,
			// so no stale cues stay shown.
			0 -> {
				(first as Player).removeListener(second as CueGroupListener)
				(third as MutableState<List<*>>).value = ImmutableList.of<Any>()
			}
			1 -> {
				// Removes the key from the collection in first, then passes the same key to j on
				// the e of third.
				val visible = first as n_2<Any?>
				val key = second
				visible.remove(key)
				(third as j_2).e.j(key)
			}
			// Runs the callback before detaching the observer from the lifecycle.
			2 -> {
				(first as ActionCallback).invoke()
				(second as LifecycleOwner).lifecycle.c(third as EffectObserver)
			}
			3 -> {
				val holder = first as d_2
				val registries = holder.b
				val key = second
				val removed = registries.j(key)
				val registry = third as f_2
				// Only the registry still registered for this key saves its state
				if (removed === registry) {
					val savedStates = holder.a
					val values = registry.b()
					// An empty result removes the saved entry instead of storing an empty value.
					if (values.isEmpty()) {
						savedStates.remove(key)
					} else {
						savedStates.put(key, values)
					}
				}
			}
			// Detaches the observer first, then runs the cleanup action only if one was set.
			4 -> {
				(first as LifecycleOwner).lifecycle.c(second as m_2)
				val element = (third as Ref.ObjectRef<*>).element as CleanupHolder?
				if (element != null) {
					element.action.invoke()
				}
			}
			else -> {
				// Any kind outside 0 to 4 lands here, including negatives, and passes the entry to
				// navigator.b().b before removing it from the collection in third.
				val navigator: Q_2 = first as l_2
				val entry = second as androidx.navigation.l_2
				navigator.b().b(entry)
				(third as n_2<Any?>).remove(entry)
			}
		}
	}
}
