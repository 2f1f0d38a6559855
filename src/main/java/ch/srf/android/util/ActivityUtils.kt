package ch.srf.android.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat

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
	WindowInsetsControllerCompat(this, decorView).systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
	// A second controller over the same window makes the hide(519) call below.
	val controller = WindowInsetsControllerCompat(this, decorView)
	// insets type mask
	controller.hide(519)
}

fun Window.showSystemUI() {
	val controller = WindowInsetsControllerCompat(this, decorView)
	// Uses the same mask 519 that hideSystemUI passes to hide; change both together.
	controller.show(519)
}
