/*
 * Collects stateless helpers. They convert measurement values into Java maps, lists and scalars,
 * check argument counts and equality for script operations, and truncate and wrap numbers for a
 * script runtime's instruction counter. They also serialize event parameters to JSON behind
 * CrashShieldHandler guards, pack and unpack pairs of 32-bit values in a Long, and draw small
 * Compose legend and location labels. All helpers sit in the companion as @JvmStatic functions, so
 * no instance or shared state is involved. Some helpers call each other recursively: toJavaObject
 * and structToMap do, and so do toJsonValue and bundleToJson.
 */
package util

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.zzbl
import events.EventParams
import events.LocationWarningsPush
import events.ValueWrapper
import org.json.JSONArray
import org.json.JSONObject
import script.ScriptRuntime
import serialization.JsonConverter
import theme.LocalThemeColors
import app.weather.DescriptionLong
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

/**
 * Subclasses supply getValue and withCallback; every other member is a companion helper and needs
 * no instance.
 */
abstract class ValueUtils {
    abstract fun getValue(): Any?

    abstract fun withCallback(name: String, callback: (Any?) -> Any?): ValueUtils

    companion object {
        /**
         * Builds a new HashMap from a k_2 by running each value under a_5's keys through
         * toJavaObject, which comes back here for nested k_2 values. The keys are copied into a
         * list before the loop, and keys whose converted value is null are left out because the
         * map's value type is non-null.
         */
        @JvmStatic
        fun structToMap(struct: k_2): HashMap<String, Any> =
            HashMap<String, Any>().also { map ->
                ArrayList(struct.a_5.keys).forEach { key ->
                    toJavaObject(struct.l(key))?.let { map[key] = it }
                }
            }

        /**
         * Throws IllegalArgumentException unless args holds exactly expected entries; name only
         * feeds the message, so expected 2 with three args reads "X operation requires 2
         * parameters found 3".
         */
        @JvmStatic
        fun checkExactArgCount(expected: Int, name: String, args: List<n_2>) {
            if (args.size != expected) {
                throw IllegalArgumentException("$name operation requires $expected parameters found ${args.size}")
            }
        }

        /**
         * Lower bound only: a size equal to min passes, and one fewer throws.
         */
        @JvmStatic
        fun checkMinArgCount(min: Int, name: String, args: List<n_2>) {
            if (args.size < min) {
                throw IllegalArgumentException("$name operation requires at least $min parameters found ${args.size}")
            }
        }

        /**
         * Upper-bound counterpart; null entries in args still count toward the size.
         */
        @JvmStatic
        fun checkMaxArgCount(max: Int, name: String, args: ArrayList<n_2?>) {
            if (args.size > max) {
                throw IllegalArgumentException("$name operation requires at most $max parameters found ${args.size}")
            }
        }

        /**
         * True when a() is not NaN, is at least zero and has no fractional part: 3.0 passes, while
         * 3.5 and -1.0 fail; a null value gives false.
         */
        @JvmStatic
        fun isNonNegativeInteger(n: n_2?): Boolean {
            if (n == null) return false
            val d = n.a()
            return !d.isNaN() && d >= 0 && d == floor(d)
        }

        /**
         * Values of different runtime classes are never equal. For g_2, both a() results must be
         * non-NaN and equal, so NaN never equals itself. r_2 and l_2 instances match any other
         * instance of the same class, q_2 compares c(), and e_2 compares E(). Every other class
         * falls back to reference identity.
         */
        @JvmStatic
        fun valuesEqual(valueA: n_2, valueB: n_2): Boolean {
            if (valueA.javaClass != valueB.javaClass) return false
            return when (valueA) {
                is r_2 -> true
                is l_2 -> true
                is g_2 -> !valueA.a().isNaN() && !valueB.a().isNaN() && valueA.a() == valueB.a()
                is q_2 -> valueA.c() == valueB.c()
                is com.google.android.gms.internal.measurement.e_2 -> valueA.E() == valueB.E()
                else -> valueA === valueB
            }
        }

        /**
         * Draws a 24dp square clipped to 2dp rounded corners and filled with fillColor, with an
         * inner box inset by 0.5dp padding and painted borderColor in the same corner shape.
         */
        @JvmStatic
        @Composable
        fun ColorBox(
            borderColor: Color,
            fillColor: Color,
            modifier: Modifier = Modifier,
        ) {
            Box(
                modifier = modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(color = fillColor),
            ) {
                Box(
                    modifier = Modifier
                        .padding(0.5.dp)
                        .size(23.5.dp)
                        .background(
                            color = borderColor,
                            shape = RoundedCornerShape(2.dp),
                        ),
                )
            }
        }

        /**
         * Legend label drawn in the theme's legend text color from LocalThemeColors with
         * typography style l.
         */
        @JvmStatic
        @Composable
        fun ColorText(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            Text(
                text = text,
                modifier = modifier,
                color = LocalThemeColors.current.textColors.legend,
                style = MaterialTheme.typography.l,
            )
        }

        /**
         * Puts high in the upper 32 bits and low in the lower 32 bits of one Long.
         */
        @JvmStatic
        fun packIntPair(high: Int, low: Int): Long {
            val highLong = high.toLong() shl 32
            // Masking keeps a negative low from sign-extending into the upper half: high 1 and low
            // -1 give 0x00000001FFFFFFFF rather than -1.
            val lowLong = low.toLong() and 0xFFFFFFFFL
            return highLong or lowLong
        }

        /**
         * Row merged into one semantics node marked as a heading, with 8dp between its two
         * children. When dayColor or nightColor is null, a zero-alpha placeholder takes that slot,
         * so the row keeps the same layout either way.
         */
        @JvmStatic
        @Composable
        fun LegendScale(
            modifier: Modifier = Modifier,
            dayColor: String? = null,
            nightColor: String? = null,
        ) {
            Row(
                modifier = modifier.semantics(mergeDescendants = true) {
                    heading()
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Q,
            ) {
                if (dayColor != null) {
                    // dayColor must be a string AndroidColor.parseColor accepts, such as
                    // "#RRGGBB"; otherwise parseColor throws IllegalArgumentException during
                    // composition.
                    ColorBox(
                        borderColor = Color(AndroidColor.parseColor(dayColor)),
                        fillColor = MaterialTheme.colorScheme.q,
                    )
                } else {
                    ColorBox(
                        modifier = Modifier.alpha(0f),
                        borderColor = Color.i,
                        fillColor = Color.i,
                    )
                }
                if (nightColor != null) {
                    ColorText(
                        text = nightColor,
                    )
                } else {
                    ColorText(
                        modifier = Modifier.alpha(0f),
                        text = "",
                    )
                }
            }
        }

        /**
         * Shows dayOfYear in Color.d with typography l, ellipsized when it overflows.
         */
        @JvmStatic
        @Composable
        fun LocationDayOfYear(
            dayOfYear: String,
            modifier: Modifier = Modifier,
        ) {
            Text(
                text = dayOfYear,
                modifier = modifier,
                color = Color.d,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.l,
            )
        }

        @JvmStatic
        @Composable
        fun LocationDescriptionText(
            text: DescriptionLong?,
            modifier: Modifier = Modifier,
            color: Color = Color.d,
        ) {
            // A null description shows an en dash.
            Text(
                text = text?.description ?: "–",
                modifier = modifier,
                color = color,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.l,
            )
        }

        @JvmStatic
        @Composable
        fun LocationNameText(
            locationName: String,
            modifier: Modifier = Modifier,
            color: Color = Color.d,
        ) {
            // maxLines 1 with Ellipsis keeps a long name on one truncated line.
            Text(
                text = locationName,
                modifier = modifier,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.g,
            )
        }

        // Checks whether the point lies within the attached node's bounds in root coordinates.
        @JvmStatic
        fun containsDropPoint(
            dragTarget: androidx.compose.ui.draganddrop.f_2,
            point: Long,
        ): Boolean {
            // Returns false before any coordinates are read when a_5.Q is false, and again below
            // when the node's s0.Q is false.
            if (!dragTarget.a_5.Q) return false
            val targetNode = androidx.compose.ui.node.l_2.v(dragTarget).i0.c as androidx.compose.ui.node.s_2
            if (!targetNode.s0.Q) return false
            // The Long from N(0L) is read as two floats: the upper 32 bits give left, and the
            // lower 32 bits give top.
            val targetCoordinates = targetNode.N(0L)
            val left = Float.fromBits((targetCoordinates shr 32).toInt())
            val top = Float.fromBits((targetCoordinates and 0xFFFFFFFF).toInt())
            // T's halves are read as plain ints and added as width and height. A node at (10f,
            // 20f) with T packing 100 and 50 spans 10..110 horizontally and 20..70 vertically.
            val right = left + (dragTarget.T shr 32).toInt()
            val bottom = top + (dragTarget.T and 0xFFFFFFFF).toInt()

            // point is unpacked the same way, as two floats.
            val dropLeft = Float.fromBits((point shr 32).toInt())
            val dropTop = Float.fromBits((point and 0xFFFFFFFF).toInt())

            // Both ranges are closed, so a point exactly on an edge counts as inside.
            return dropLeft in left..right && dropTop in top..bottom
        }

        /**
         * An IntArray is widened into a new LongArray, and a LongArray is returned as the same
         * instance. Null or any other type gives null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            if (serializable is IntArray) {
                return serializable.map { it.toLong() }.toLongArray()
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        /**
         * describeValue("width", 5) gives "width value: 5".
         */
        @JvmStatic
        fun describeValue(
            describe: String,
            value: Any,
        ): String = "$describe value: $value"

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        /**
         * Matches the seven Unicode punctuation categories via Character.getType, so symbols such
         * as '+' or '$' and separators give false. The Byte constants are widened because getType
         * on a code point returns an Int.
         */
        @JvmStatic
        fun isPunctuationCodePoint(codePoint: Int): Boolean =
            when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt(),
                ->
                    true

                else -> false
            }

        /**
         * a is read as two floats and b as two ints, each half is added separately, and the sums
         * are repacked as float bits. For example, a packing (1.5f, 2.0f) plus b packing (3, -1)
         * gives (4.5f, 1.0f).
         */
        @JvmStatic
        fun addPackedFloats(
            a: Long,
            b: Long,
        ): Long {
            val x = Float.fromBits((a shr 32).toInt()) + (b shr 32).toInt()
            val y = Float.fromBits((a and 0xffffffffL).toInt()) + (b and 0xffffffffL).toInt()
            // Masking y's bits keeps a negative y, whose sign bit is set, from overwriting the
            // upper half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Rounds both packed floats with Math.round, which rounds halves up, so (2.5f, -2.5f)
         * becomes the int pair (3, -2), packed the same way as packIntPair.
         */
        @JvmStatic
        fun roundPackedFloats(a: Long): Long {
            val x = Math.round(Float.fromBits((a shr 32).toInt()))
            val y = Math.round(Float.fromBits((a and 0xffffffffL).toInt()))
            return (x.toLong() shl 32).or(
                y.toLong() and 0xffffffffL,
            )
        }

        /**
         * The returned set is immutable despite its MutableSet type; add or remove throw
         * UnsupportedOperationException.
         */
        @JvmStatic
        fun singletonSet(element: Any?): MutableSet<Any?> = java.util.Collections.singleton(element)

        /**
         * Channels stay in 0–255 while alpha becomes a 0–1 fraction with three decimals, and
         * Locale.US keeps the decimal point a dot. For 0x80FF0000 the result is
         * "rgba(255,0,0,0.502)".
         */
        @JvmStatic
        fun colorToRgbaString(argb: Int): String {
            val r = AndroidColor.red(argb)
            val g = AndroidColor.green(argb)
            val b = AndroidColor.blue(argb)
            val a = AndroidColor.alpha(argb) / 255.0
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
        }

        /**
         * Converts each params entry through toJsonValue into a new JSONObject. If
         * CrashShieldHandler already flags this class, or any step throws, the result is null
         * rather than a partial object, and the throwable goes to handleThrowable.
         */
        @JvmStatic
        fun eventParamsToJson(
            eventParams: EventParams,
            jsonConverter: JsonConverter,
        ): JSONObject? {
            if (CrashShieldHandler.isObjectCrashing(ValueUtils::class.java)) {
                return null
            }
            try {
                val json = JSONObject()
                for (key in eventParams.params.keys) {
                    val value = toJsonValue(eventParams.params[key], jsonConverter)
                    json.put(
                        key,
                        value,
                    )
                }
                return json
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ValueUtils::class.java)
            }
            return null
        }

        /**
         * Same conversion as eventParamsToJson, applied to a LocationWarningsPush; toJsonValue
         * also calls it for nested LocationWarningsPush values.
         */
        @JvmStatic
        fun bundleToJson(
            bundle: LocationWarningsPush,
            jsonConverter: JsonConverter,
        ): JSONObject? {
            if (CrashShieldHandler.isObjectCrashing(ValueUtils::class.java)) {
                return null
            }
            try {
                val json = JSONObject()
                for (key in bundle.params.keys) {
                    val value = toJsonValue(bundle.params[key], jsonConverter)
                    json.put(key, value)
                }
                return json
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ValueUtils::class.java)
            }
            return null
        }

        /**
         * Maps a value to something JSONObject.put accepts. Null becomes JSONObject.NULL; String,
         * Boolean, Double, Float, Int and Long pass through; ValueWrapper goes through
         * JsonConverter.convert. LocationWarningsPush becomes a nested object, and lists become a
         * JSONArray by recursion. jsonConverter is only forwarded, never used directly.
         */
        @JvmStatic
        fun toJsonValue(
            obj: Any?,
            jsonConverter: JsonConverter,
        ): Any? {
            if (CrashShieldHandler.isObjectCrashing(ValueUtils::class.java)) {
                return null
            }
            try {
                when (obj) {
                    null -> return JSONObject.NULL
                    is String,
                    is Boolean,
                    is Double,
                    is Float,
                    is Int,
                    -> return obj
                    is Long -> return obj
                    is ValueWrapper -> return JsonConverter.convert(obj)
                    is LocationWarningsPush -> return bundleToJson(obj, jsonConverter)
                    is List<*> -> {
                        // The list branch repeats the crash-shield check and has its own catch. An
                        // element that fails is caught inside its own recursive call and comes
                        // back as null, so it goes into the array instead of aborting the list.
                        if (CrashShieldHandler.isObjectCrashing(ValueUtils::class.java)) {
                            return null
                        }
                        try {
                            val array = JSONArray()
                            for (item in obj) {
                                array.put(
                                    toJsonValue(item, jsonConverter),
                                )
                            }
                            return array
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, ValueUtils::class.java)
                        }
                        return null
                    }
                    else -> {
                        // Any other type, including Short, Byte, maps and arrays, ends here. The
                        // outer catch below takes this exception, so the caller gets null instead
                        // of a throw.
                        val errorMsg = "Invalid object found for JSON serialization: ${obj.toString()}"
                        throw IllegalArgumentException(errorMsg)
                    }
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ValueUtils::class.java)
            }
            return null
        }

        /**
         * Truncates toward zero: 3.7 gives 3.0, and -3.7 gives -3.0. NaN becomes 0.0, while
         * infinities and both signed zeros come back unchanged, since -0.0 == 0.0 is true.
         */
        @JvmStatic
        fun truncateTowardZero(d: Double): Double =
            if (d.isNaN()) {
                0.0
            } else if (d.isInfinite() ||
                (d == 0.0)
            ) {
                d
            } else if (d > 0.0) floor(abs(d)) else -floor(abs(d))

        /**
         * Truncates like truncateTowardZero, then wraps into 32 bits; NaN, infinities and zero
         * give 0. Kotlin's % keeps the dividend's sign and toInt keeps the low 32 bits, so
         * 4294967301.0 gives 5, -4294967301.0 gives -5, and 2147483648.0 gives -2147483648.
         */
        @JvmStatic
        fun toInt32(d: kotlin.Double): Int =
            if (!d.isNaN() &&
                !d.isInfinite() &&
                (d != 0.0)
            ) {
                (
                    (
                        if (d > 0.0) {
                            floor(abs(d))
                        } else {
                            -floor(abs(d))
                        }
                    ) %
                        (2.0.pow(32)
                    )
                ).toLong().toInt()
            } else {
                0
            }

        /**
         * Adds one to "runtime.counter" on each call and throws IllegalStateException once the new
         * count exceeds 1,000,000. The check runs before setVariable, so after 999,999 the counter
         * is stored as 1,000,000, stays there, and every later call throws.
         */
        @JvmStatic
        fun checkInstructionLimit(
            runtime: ScriptRuntime,
        ) {
            val count = toInt32(
                runtime.getVariable(
                    "runtime.counter",
                ).a() + 1.0,
            )
            if (count > 1_000_000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            runtime.setVariable(
                "runtime.counter",
                g_2(count.toDouble()),
            )
        }

        /**
         * Gets the zzbl using the int string which might be a command id
         */
        @JvmStatic
        fun parseCommandId(id: String?): zzbl {
            // A null or empty id falls through to the elvis throw below. A non-numeric id makes
            // toInt throw NumberFormatException before the lookup.
            val value: zzbl? = if (id.isNullOrEmpty()) null else
                zzbl.a(
                    id.toInt(),
                )
            // If zzbl.a returns null for the number, the same IllegalArgumentException reports the
            // id.
            return value
                ?: throw IllegalArgumentException("Unsupported commandId $id")
        }

        /*
         * Converts a measurement value into its Java Map/List/Object equivalent.
         */
        @JvmStatic
        fun toJavaObject(value: n_2?): Any? {
            // The two sentinels n_2.z and n_2.y are checked first and become null and ""
            // respectively.
            if (n_2.z.equals(value)) {
                return null
            }
            if (n_2.y.equals(value)) {
                return ""
            }
            // k_2 and d_2 values convert recursively: a k_2 becomes a HashMap via structToMap, and
            // a d_2 becomes an ArrayList here.
            if (value is k_2) {
                return structToMap(value)
            }
            if (value is com.google.android.gms.internal
                .measurement.d_2
            ) {
                // Elements are read by index from 0 up to o() exclusive. Those converting to null
                // are dropped, so the list can be shorter than the source and later indices shift
                // down.
                val list = ArrayList<Any?>()
                value.let { arr ->
                    (0..<arr.o()).forEach {
                        toJavaObject(
                            arr.p(it),
                        )?.let { item ->
                            list.add(
                                item,
                            )
                        }
                    }
                }
                return list
            }
            // Any other value becomes a scalar: the double from a() unless it is NaN, otherwise
            // c().
            return if (!value!!.a().isNaN()) value.a() else value.c()
        }
    }
}
