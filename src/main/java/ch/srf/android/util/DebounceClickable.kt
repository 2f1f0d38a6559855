/*
 * Wraps click handlers so that calls closer together than debounceTime milliseconds are dropped.
 * debouncedClickable applies this inside composed, so each modified element remembers its own
 * last-click time.
 */
package ch.srf.android.util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@Composable
inline fun debounced(
	debounceTime: Long = 1000L,
	crossinline onClick: () -> Unit
): () -> Unit {
	var lastTimeClicked by remember {
		mutableLongStateOf(0L)
	}
	return {
		val time = System.currentTimeMillis()
		if (time - lastTimeClicked > debounceTime) {
			onClick()
		}
		// This is updated even for dropped clicks, so rapid repeated taps keep extending the quiet
		// period.
		lastTimeClicked = time
	}
}

fun Modifier.debouncedClickable(debounceTime: Long = 1000L, onClick: () -> Unit) = composed {
	val debouncedOnClick = debounced(
		debounceTime = debounceTime,
		onClick = onClick
	)
	clickable(onClick = debouncedOnClick)
}
