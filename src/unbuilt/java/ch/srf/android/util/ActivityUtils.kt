package ch.srf.android.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.view.B0_2
import androidx.core.view.C0_2
import androidx.core.view.D0_2
import insets.InsetsAdapter

/**
 * Follows the ContextWrapper chain down to a ComponentActivity; null if the chain ends in any
 * other context.
 */
val Context.activity: ComponentActivity?
	get() = when (this) {
		is ComponentActivity -> this
		is ContextWrapper -> {
			this.baseContext.activity
		}
		else ->
			null

	}

fun Window.hideSystemUI() {
	val insetsAdapter = InsetsAdapter(decorView)
	when {
		// The implementation is chosen by API level: VANILLA_ICE_CREAM and above, then R and
		// above, otherwise the fallback.
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> D0_2(this, insetsAdapter)
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> C0_2(this, insetsAdapter)
		else -> B0_2(this, insetsAdapter)
	}.j()
	// A separate adapter and instance serve the d(519) call below.
	val controllerAdapter = InsetsAdapter(decorView)
	val controller = when {
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> D0_2(this, controllerAdapter)
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> C0_2(this, controllerAdapter)
		else -> B0_2(this, controllerAdapter)
		}
	// insets type mask
	controller.d(519)
}

fun Window.showSystemUI() {
	val insetsAdapter = InsetsAdapter(decorView)
	val controller = when {
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> D0_2(this, insetsAdapter)
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> C0_2(this, insetsAdapter)
		else -> B0_2(this, insetsAdapter)
		}
	// Uses the same mask 519 that hideSystemUI passes to d; change both together.
	controller.k(519)
}
