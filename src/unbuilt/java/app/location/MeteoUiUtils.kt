/*
 * Gathers stateless helpers: rounding that rejects NaN, drawable-to-bitmap conversion, bit packing
 * into a Long, a rule for keeping the better of two location fixes, and a nanosecond duration
 * formatter. It also holds Compose UI for a favorite-location bottom sheet and the warning-push
 * toggles, where the low-level toggle is forced off unless push is active and medium/high warnings
 * are enabled. The remaining functions build ComponentSpec definitions, write a fine-level task
 * log line, and route translation responses to semantics actions.
 */
package app.location

import callbacks.ActionCallback
import callbacks.ComposableSlot
import callbacks.ConnectionCallback
import components.ComponentDependency
import components.ComponentSpec
import compat.TranslationCompat
import extractors.ValueExtractor
import lambdas.ComponentFactory
import resources.LocationFactory
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.C1_2
import androidx.compose.material3.P2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.o_2
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.r_2
import androidx.compose.ui.semantics.i
import androidx.compose.ui.text.h_2
import app.factory.ChannelSuccessListener
import app.push.ui.PushLocationSettingsLow
import app.push.ui.PushLocationSettingsMediumAndHigh
import ch.srf.android.player.PlayerComposeLambda
import ch.srf.android.push.ui.PushNotActiveBanner
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.common.HorizontalDivider
import ch.srf.meteo.feature.common.location.PushTagAction
import tasks.TaskInfo
import tasks.TaskItem
import tasks.TaskQueue
import versions.VersionEntry

object MeteoUiUtils {

    /**
     * Math.round on a Float already returns an Int and clamps out-of-range values, so only NaN
     * needs rejecting; halves round up, e.g. 2.5f gives 3 and -2.5f gives -2.
     */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int {
        require(!value.isNaN()) { "Cannot round NaN value." }
        return Math.round(value)
    }

    /**
     * Clamps before rounding because Math.round(Double) returns a Long and toInt keeps only its
     * low 32 bits; e.g. 3e9 gives Int.MAX_VALUE instead of a wrapped negative number.
     */
    @JvmStatic
    fun roundDoubleToInt(value: Double): Int {
        require(!java.lang.Double.isNaN(value)) { "Cannot round NaN value." }
        return when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(value).toInt()
        }
    }

    /**
     * No clamp is needed here, because Math.round saturates out-of-range doubles to Long.MIN_VALUE
     * or Long.MAX_VALUE.
     */
    @JvmStatic
    fun roundDoubleToLong(value: Double): Long {
        require(!java.lang.Double.isNaN(value)) { "Cannot round NaN value." }
        return Math.round(value)
    }

    // Shifts indices 0..4 up by one; anything else maps to 0
    @JvmStatic
    fun remapIndex(index: Int): Int = when (index) {
        // Results always lie in 0..5, and any out-of-range input lands on 0, e.g. both 7 and -1
        // give 0.
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
    }

    /**
     * Non-bitmap drawables are drawn into a new x-by-y ARGB_8888 bitmap, so x and y must be
     * positive or createBitmap throws. A BitmapDrawable reuses or scales its own bitmap instead.
     */
    fun drawableToBitmap(drawable: Drawable, x: Int, y: Int): Bitmap {
        return if (drawable !is BitmapDrawable) {
            // The bounds are copied into locals because getBounds returns the drawable's live
            // Rect, which the following setBounds call overwrites in place.
            val saveBounds = drawable.bounds

            val saveBoundsLeft = saveBounds.left
            val saveBoundsTop = saveBounds.top
            val saveBoundsRight = saveBounds.right
            val saveBoundsBottom = saveBounds.bottom

            val bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, x, y)
            drawable.draw(Canvas(bitmap))

            // Restores the original bounds so the drawable lays out as before after being rendered
            // offscreen.
            drawable.setBounds(saveBoundsLeft, saveBoundsTop, saveBoundsRight, saveBoundsBottom)

            bitmap
        } else {
            // A BitmapDrawable can hold no bitmap; that case throws rather than returning an empty
            // image.
            if (drawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            }

            // On a size match the drawable's own bitmap is returned, not a copy, so recycling or
            // mutating the result also affects the drawable.
            if (x == drawable.bitmap.width && y == drawable.bitmap.height) {
                drawable.bitmap
            } else {
                // Passing true enables bilinear filtering while scaling to x by y.
                Bitmap.createScaledBitmap(drawable.bitmap, x, y, true)
            }
        }
    }


    /**
     * For a BitmapDrawable the intrinsic size is density-scaled, so it can differ from the
     * bitmap's pixel size and send the call down the scaling branch.
     */
    fun Drawable.toBitmap(): Bitmap {
        return drawableToBitmap(this, this.intrinsicWidth, this.intrinsicHeight)
    }

    /**
     * val1's IEEE bits go in the high half and val2's in the low half. The mask stops a float with
     * its sign bit set, such as -1f, from sign-extending into and overwriting the high half.
     */
    fun packFloats(val1: Float, val2: Float): Long {
        val v1l = val1.toRawBits().toLong()
        val v2l = val2.toRawBits().toLong()
        return v1l.shl(32) or (v2l and 0xFFFFFFFF)
    }

    /**
     * Uses the same layout with value in the high 32 bits and a zero low half; e.g. 3 gives
     * 0x0000000300000000.
     */
    fun packIntToLong(value: Int): Long {
        return value.toLong().shl(32) or (0L and 0xFFFFFFFF)
    }

    /**
     * Ranks two fixes first by age, then by accuracy and provider; with no current best, the new
     * fix always wins.
     */
    fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        // Two minutes in milliseconds, matching the millisecond units of Location.time.
        val newerThanOldInterval = 1000 * 120
        when {
            currentBestLocation == null -> {
                return true
            }

            else -> {
                val timeDelta = location.time - currentBestLocation.time
                // A fix more than two minutes newer wins outright, and one more than two minutes
                // older loses, before accuracy is looked at; e.g. a timeDelta of 150000 returns
                // true.
                val isSignificantlyNewer = timeDelta > newerThanOldInterval
                val isSignificantlyOlder = timeDelta < -newerThanOldInterval
                val isNewer = timeDelta > 0
                when {
                    isSignificantlyNewer -> return true
                    isSignificantlyOlder -> return false
                }
                // Accuracy is a radius in meters, so a positive delta means the new fix is less
                // precise. toInt truncates, so differences under one meter count as equal.
                val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
                val isLessAccurate = accuracyDelta > 0
                val isMoreAccurate = accuracyDelta < 0
                val isSignificantlyLessAccurate = accuracyDelta > 200
                // Two null providers count as the same provider.
                val isFromSameProvider = if (location.provider == null) {
                    currentBestLocation.provider == null
                } else {
                    location.provider == currentBestLocation.provider
                }
                // Inside the window, a more accurate fix is accepted even if it is older. A fix 10
                // s newer and 150 m less accurate from the same provider is accepted, but at 250 m
                // it is rejected.
                return when {
                    isMoreAccurate -> true
                    isNewer && !isLessAccurate -> true
                    isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Shows MeteoModalBottomSheet titled with locationName. Both the dismiss request and
     * onVisibilityFinished call onDismiss, and the same modifier reaches both the sheet and its
     * content.
     */
    @Composable
    fun FavoriteSettingsBottomSheet(
        locationName: String,
        locationId: String,
        showInHome: Boolean,
        onDismiss: ActionCallback,
        onToggleShowInHome: ComposableSlot,
        modifier: r_2 = o_2.a,
        content: androidx.compose.runtime.internal.a_2
    ) {
        val sheetState: P2_2 = C1_2.f(true)

        MeteoModalBottomSheet(
            sheetState = sheetState,
            modifier = i0_2.r(modifier, 3),
            title = locationName,
            onDismissRequest = onDismiss,
            onVisibilityFinished = onDismiss,
            content = PlayerComposeLambda(
                modifier = modifier,
                content = content,
                onToggleShowInHome = onToggleShowInHome,
                locationId = locationId,
                showInHome = showInHome
            )
        )
    }

    /**
     * A divider inset by 20 at its start edge, placed before each push setting row.
     */
    @Composable
    fun SettingsDivider(modifier: r_2 = o_2.a) {
        HorizontalDivider(
            modifier = androidx.compose.foundation.layout.b_2.E(
                i0_2.d(
                    modifier,
                    1f
                ),
                start = 20f
            )
        )
    }

    /**
     * When push is inactive, a banner linking to system settings appears above the rows, and both
     * toggles get enabledOverrideFalse. The low toggle also gets it whenever medium/high is off,
     * so it depends on the first row.
     */
    @Composable
    fun WarningsPushSettings(
        warningsPush: WarningsPush,
        locationId: String,
        notificationId: Int,
        onTagUpdate: ConnectionCallback,
        isPushActive: Boolean,
        onPushSystemSettingsClick: ActionCallback
    ) {
        if (!isPushActive) {
            PushNotActiveBanner(
                onPushSystemSettingsClick = onPushSystemSettingsClick,
                modifier = androidx.compose.foundation.layout.b_2.C(
                    androidx.compose.ui.o_2.a,
                    16f
                )
            )
        }

        SettingsDivider()

        val mediumAndHigh = warningsPush.includesMediumAndHigh()
        PushLocationSettingsMediumAndHigh(
            title = LocationFactory.w(R.string.push_location_alarm_setting_medium_high_title),
            subtitle = LocationFactory.w(R.string.push_location_alarm_setting_medium_high_text),
            enabled = mediumAndHigh,
            onEnableChanged = remember(onTagUpdate, mediumAndHigh, notificationId, locationId) {
                PushTagAction(
                    tagUpdate = onTagUpdate,
                    mediumAndHigh = mediumAndHigh,
                    notificationId = notificationId,
                    locationId = locationId,
                    type = 0
                )
            },
            enabledOverrideFalse = !isPushActive
        )

        SettingsDivider()

        // The low row is on only for WarningsPush.ALL, while the first row takes
        // includesMediumAndHigh.
        val low = warningsPush == WarningsPush.ALL
        PushLocationSettingsLow(
            title = LocationFactory.w(R.string.push_location_alarm_setting_low_title),
            subtitle = LocationFactory.w(R.string.push_location_alarm_setting_low_text),
            enabled = low,
            onEnableChanged = remember(onTagUpdate, low, notificationId, locationId) {
                // The same action class is reused with type 1, and the low flag goes into the
                // mediumAndHigh parameter; the type value is what separates the two rows.
                PushTagAction(
                    tagUpdate = onTagUpdate,
                    mediumAndHigh = low,
                    notificationId = notificationId,
                    locationId = locationId,
                    type = 1
                )
            },
            enabledOverrideFalse = !isPushActive || !mediumAndHigh
        )
    }

    /**
     * Left-aligns str in a 22-character field so task names line up in the log; longer labels are
     * not cut. The string is formatted even when fine logging is disabled.
     */
    @JvmStatic
    fun logMessage(r: TaskItem, job: TaskInfo, str: String) {
        TaskQueue.logger.fine("${job.name} ${String.format("%-22s", str)}: ${r.name}")
    }

    /**
     * Builds a type-1 VersionEntry spec that requires a Context and uses a ComponentFactory
     * holding appId, tracker and the constant 6.
     */
    fun CustomAppDefinition(appId: String, tracker: ValueExtractor): ComponentSpec {
        val builder = ComponentSpec.builder(VersionEntry::class.java)
        builder.type = 1
        builder.add(ComponentDependency.required(Context::class.java))
        builder.factory = ComponentFactory(appId, tracker, 6)
        val ret = builder.build()
        return ret
    }

    /**
     * Unlike CustomAppDefinition, this declares no dependencies, and the factory is given a
     * VersionEntry built eagerly from the two strings.
     */
    fun CustomLocationDefinition(locationName: String, locationId: String): ComponentSpec {
        val ret = VersionEntry(locationName, locationId).run {
            val builder = ComponentSpec.builder(VersionEntry::class.java)
            builder.type = 1
            builder.factory = ChannelSuccessListener(this, 3)
            builder.build()
        }
        return ret
    }

    /**
     * Treats each key as a semantics node id. Entries are skipped when they have no text value, no
     * matching node or no action under i.k; otherwise that action receives the translated text.
     */
    fun applyTranslationResponses(manager: androidx.compose.ui.contentcapture.c_2, response: LongSparseArray<ViewTranslationResponse>) {
        val min = 0
        val max = response.size()
        for (index in min until max) {
            val value = response.keyAt(index)
            val get = response.get(value)
            if (get != null) {
                val report = TranslationCompat.getTextValue(get) ?: continue
                val charSequence = report.text ?: continue
                // Keys are Long but nodes are looked up by Int, so toInt keeps only the low 32
                // bits of the key.
                val nodeWithBounds = manager.d().b(value.toInt()) as F0_2? ?: continue
                val node = nodeWithBounds.a ?: continue
                val action = androidx.compose.ui.semantics.k_2.b(node.d, i.k)
                val action2 = action as androidx.compose.ui.semantics.a_2<*>? ?: continue
                val function1 = action2.b as ConnectionCallback? ?: continue
                function1.invoke(h_2(charSequence.toString()))
            }
        }
    }

    /**
     * Picks s, ms or µs by magnitude and rounds half away from zero. Thresholds sit at 999.5 of
     * the smaller unit, so 999_500 ns prints 1 ms rather than 1000 µs.
     */
    fun formatDuration(durationNanos: Long): String {
        val v1 = when {
            durationNanos <= -999_500_000 -> "${(durationNanos - 500_000_000) / 1_000_000_000} s "
            durationNanos <= -999_500 -> "${(durationNanos - 500_000) / 1_000_000} ms"
            // Negative values subtract the half unit because Long division truncates toward zero;
            // e.g. -1_500 ns gives -2_000 / 1_000 = -2 µs.
            durationNanos <= 0 -> "${(durationNanos - 500) / 1_000} µs"
            durationNanos < 999_500 -> "${(durationNanos + 500) / 1_000} µs"
            durationNanos < 999_500_000 -> "${(durationNanos + 500_000) / 1_000_000} ms"
            else -> "${(durationNanos + 500_000_000) / 1_000_000_000} s "
        }
        // Right-aligns the text in six characters. The seconds strings carry a trailing space so
        // their unit spans two characters like ms and µs.
        return String.format("%6s", v1)
    }
}
