/*
 * Forwards a click on item to onClick unless the previous invocation was 1000 ms or less ago. That
 * time is kept in the shared lastClickTime state and is updated on every invocation.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;
import Ya.l_2;

import androidx.compose.runtime.c0_2;

import ch.srf.android.util.DebounceClickableKt;

import i1.E_2;

public final class DebouncedClickCallback implements a_2 {
	public final c0_2 lastClickTime;
	public final E_2 item;
	public final l_2 onClick;

	public DebouncedClickCallback(c0_2 lastClickTime, E_2 item, l_2 onClick) {
		this.lastClickTime = lastClickTime;
		this.item = item;
		this.onClick = onClick;
	}

	@Override
	public final Object invoke() {
		long currentTimeMillis = System.currentTimeMillis();
		c0_2 clickTime = lastClickTime;
		// Clicks within one second of the previous one are ignored
		if (currentTimeMillis - DebounceClickableKt._access$debounced$lambda_1(clickTime) > 1000L) {
			E_2 item = this.item;
			// A null item sends no click, but the call still updates the stored time.
			if (item != null) {
				onClick.invoke(item);
			}
		}
		// Runs even when the click was ignored. After a click at 0 ms fires, taps at 800 and 1600
		// ms are both dropped, because each is within 1000 ms of the tap before it.
		DebounceClickableKt._access$debounced$lambda_2(clickTime, currentTimeMillis);
		return s_2.a;
	}
}
