/*
 * Reads the activity's display metrics, using real metrics on API 30 and up and the deprecated
 * default-display call below that, and formats the pixel size as WxH.
 */
package ch.srf.android.util

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics

val Activity.displayMetrics: DisplayMetrics
	get() {
		val metrics = DisplayMetrics()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			display?.getRealMetrics(metrics)
		} else {
			@Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(metrics)
		}
		return metrics
	}

fun DisplayMetrics.getSreenSizeAsString() = widthPixels.toString() + "x" + heightPixels.toString()
