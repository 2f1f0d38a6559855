/*
 * Gathers unrelated helpers: a Compose icon button and a painter loader, a nullable Parcel read
 * and write pair, ISO-8601 duration parsing, an H.264 decoder capability probe, reflection and
 * Jackson type matching, a screen-fraction lookup and coroutine plumbing. The duration path runs
 * in a chain: parseIsoDuration splits components, parseLongSaturating turns digit runs into
 * clamped Longs, and the toDuration overloads choose between durationOfNanos and durationOfMillis.
 * Those two build a Duration from a raw long whose low bit marks the unit: 0 for nanoseconds, 1
 * for milliseconds. The file-wide suppression lets the code call internal members of Compose,
 * kotlin.time and kotlinx.coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodecInfo
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.compat.seekToStartTag
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.loadVectorResourceInner
import androidx.compose.ui.unit.dp
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.common.VersionCodes
import app.data.Organization
import app.data.toWeatherLocation
import app.weather.WeatherLocation
import ch.srf.meteo.R
import ch.srf.meteo.data.location.OutdatedCheckResult
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.convertDurationUnit
import kotlin.time.convertDurationUnitOverflow
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.datetime.format.DateTimeComponentsFormat
import kotlinx.datetime.format.TimeZoneIdDirective
import kotlinx.datetime.internal.format.BasicFormatStructure

@Composable
fun ButtonWithIcon(onClick: () -> Unit, text: String, painter: Painter, iconContentDescription: String? = null, shape: Shape = RoundedCornerShape(2), contentColor: Color = MaterialTheme.colorScheme.surface, containerColor: Color, modifier: Modifier) {
	// contentColor only tints the icon; the Text takes the content color that buttonColors
	// supplies, since only containerColor is overridden there.
	Button(onClick = onClick, modifier = modifier.defaultMinSize(minHeight = 48.dp), shape = shape, colors = ButtonDefaults.buttonColors(containerColor = containerColor), elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp), contentPadding = PaddingValues(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 14.dp)) {
		Icon(painter = painter, contentDescription = iconContentDescription, tint = contentColor, modifier = Modifier.size(ButtonDefaults.IconSize))
		Spacer(Modifier.width(ButtonDefaults.IconSpacing))
		Text(text = text)
	}
}

/**
 * A nonzero leading int means a parcelable body follows. Reads must mirror the order used by
 * writeNullableParcelable.
 */
fun Parcel.readNullableParcelable(creator: Parcelable.Creator<*>): Any? =
	if (readInt() != 0) creator.createFromParcel(this) else null

/**
 * Writes flag 1 followed by the body, or flag 0 alone, so the reader knows whether to call the
 * creator.
 */
fun Parcel.writeNullableParcelable(parcelable: Parcelable?) {
	if (parcelable != null) {
		writeInt(1)
		parcelable.writeToParcel(this, 0)
	} else writeInt(0)
}

/**
 * When the check on id and instant is true, the location comes from VersionCodes.locationOf.
 * Otherwise the organization is converted and keeps only warnings whose validity ends strictly
 * after instant, so a warning ending exactly at instant is dropped.
 */
fun Organization.withEntriesAfter(instant: Instant): OutdatedCheckResult {
	val outdated = VersionCodes.isTwentySix(id, instant)
	val location = if (outdated) VersionCodes.locationOf(id)
	else toWeatherLocation().let { converted -> converted.copy(warnings = converted.warnings.filter { it.validity.end.toInstant().isAfter(instant) }) }
	return OutdatedCheckResult(location, outdated)
}

/**
 * Accepts an optional sign, then P, then days only, then T and hours, minutes and seconds in
 * descending order. Example: "-PT1H30M" skips '-' and 'P', switches to time on 'T', adds 1 hour
 * and then 30 minutes, and returns minus 90 minutes.
 */
fun parseIsoDuration(value: String): Duration {
	val endIndex = value.length
	require(endIndex > 0) { "The string is empty" }

	var startIndex = 0
	if (value[0] == '+' || value[0] == '-') startIndex++

	val hasNegativeSign = startIndex > 0 && value.startsWith('-')

	require(endIndex > startIndex) { "No components" }
	if (value[startIndex++] != 'P') throw IllegalArgumentException()
	// A bare "P" or "-P" has no components and is rejected.
	if (startIndex == endIndex) throw IllegalArgumentException()

	val time = 'T'
	val number = "+-.0123456789"

	var isParsingTime: Boolean = false
	var prevUnit: DurationUnit? = null
	var result: Duration = Duration.ZERO

	while (startIndex < endIndex) {
		if (value[startIndex] == time) {
			// A second T, or a T at the end of the string, is rejected.
			if (isParsingTime || ++startIndex == endIndex) throw IllegalArgumentException()
			isParsingTime = true
			continue
		}
		var unitStartIndex = startIndex
		// The scan also takes signs and '.', so in "PT-1.5S" the number text is "-1.5".
		while (unitStartIndex < value.length && (value[unitStartIndex].let { it in '0'..'9' || it in number })) unitStartIndex++
		val numberString = value.substring(startIndex, unitStartIndex)
		if (numberString.isEmpty()) throw IllegalArgumentException()
		startIndex += numberString.length
		// After the number there must be at least one character left to serve as the unit letter.
		require(startIndex >= 0 && startIndex < value.length) { "Missing unit for value $numberString" }

		val unitChar = value[startIndex++]
		val unit = if (!isParsingTime) {
			if (unitChar != 'D') throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
			DurationUnit.DAYS
		} else when (unitChar) {
			'H' -> DurationUnit.HOURS
			'M' -> DurationUnit.MINUTES
			'S' -> DurationUnit.SECONDS
			else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
		}
		// DurationUnit is ordered from nanoseconds up to days, so each component must be strictly
		// coarser than the next one. That rejects both repeats such as "PT1M2M" and reversed
		// orders.
		require(prevUnit == null || prevUnit > unit) { "Unexpected order of duration components" }
		prevUnit = unit

		var durationValue: Duration

		val secondsNumberDecimalIndex = numberString.indexOf('.')
		if (unit == DurationUnit.SECONDS && secondsNumberDecimalIndex > 0) {
			result += numberString.substring(0, secondsNumberDecimalIndex).parseLongSaturating().toDuration(unit)
			durationValue = numberString.substring(secondsNumberDecimalIndex).toDouble().toDuration(unit)
		} else durationValue = numberString.parseLongSaturating().toDuration(unit)

		result += durationValue
	}

	// The leading sign is applied once, to the total.
	return if (hasNegativeSign) -result else result
}

/**
 * Parses an optionally signed decimal Long. Digit strings with more than 16 significant digits
 * return Long.MIN_VALUE or Long.MAX_VALUE by sign instead of parsing; for example, a 17-digit
 * number yields Long.MAX_VALUE.
 */
fun String.parseLongSaturating(): Long {
	var startIndex = 0

	val length = length
	if (length > 0) {
		val firstChar = this[0]
		if (firstChar == '+' || firstChar == '-') {
			startIndex++
		}
	}

	// Saturate only when every remaining character is a digit.
	if (length - startIndex > 16) run {
		// zerosCount advances only while zeros are contiguous from the start. It ends at the first
		// nonzero digit, so "00000000000000000123" counts 3 significant digits and is parsed
		// normally as 123.
		var zerosCount = startIndex
		var i = startIndex
		while (i < length) {
			val c = this[i]
			if (c == '0') {
				// Skip prepending zeroes.
				if (zerosCount == i) zerosCount++
			} else if (!(c in '1'..'9')) return@run
			i++
		}
		if (length - zerosCount > 16) {
			return if (this[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
		}
	}

	if (this.startsWith("+")) {
		// A leading '+' is stripped only when a digit follows it.
		return if (length > 1 && this[1] in '0'..'9') this.substring(1).toLong() else this.toLong()
	} else {
		return toLong()
	}
}

/**
 * Adds the two values in Long; if narrowing back to Int changes the value, the sum overflowed.
 * Example: Int.MAX_VALUE + 1 is 2147483648, which narrows to -2147483648, so the method throws.
 */
fun checkedAdd2(x: Int, y: Int): Int {
	val value = x.toLong() + y.toLong()
	if (value != value.toInt().toLong()) throw ArithmeticException("overflow: checkedAdd($x, $y)")
	return value.toInt()
}

// Stores the value as milliseconds (low bit set).
fun durationOfStoredMillis(normalMillis: Long): Duration = Duration((normalMillis shl 1) + 1)

/**
 * The bound is the largest millisecond count whose nanosecond value fits the nanosecond range.
 * Example: 1500 ms becomes 1_500_000_000 ns. Values outside the bound are clamped and stored as
 * milliseconds.
 */
fun durationOfMillis(normalMillis: Long): Duration =
	if (normalMillis !in -4611686018426L..4611686018426L) durationOfStoredMillis(normalMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
	else durationOfNanos(normalMillis * 1_000_000)

/**
 * Shifting left leaves the low bit 0, which marks nanosecond storage. Callers in this file keep
 * the value within ±4611686018426999999, so the shift keeps the sign.
 */
fun durationOfNanos(normalNanos: Long): Duration = Duration(normalNanos shl 1)

/**
 * Returns 0 if no decoder reports performance points or the query fails. Otherwise it returns 2 if
 * the first decoder with points covers 1280x720 at 60 fps, and 1 if it does not; later decoders
 * are not examined.
 */
fun getAvcPerformanceLevel(secure: Boolean): Int {
	try {
		val format = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).build()
		if (format.sampleMimeType != null) {
			val decoderInfos = MediaCodecUtil.getDecoderInfosSoftMatch(MediaCodecSelector.DEFAULT, format, secure, false)
			for (i in decoderInfos.indices) {
				val videoCapabilities = decoderInfos[i].capabilities?.videoCapabilities ?: continue
				val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
				if (supportedPerformancePoints.isNullOrEmpty()) continue

				val point = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
				for (i2 in supportedPerformancePoints.indices) {
					if (supportedPerformancePoints[i2].covers(point)) return 2
				}
				return 1
			}
		}
	} catch (e: MediaCodecUtil.DecoderQueryException) {
	}
	return 0
}

/**
 * Uses the portrait fraction only when width is less than height; a square screen uses the
 * landscape resource.
 */
fun Context.getScreenFractionPx(): Int {
	val dm = resources.displayMetrics
	val shouldUsePortrait = dm.widthPixels < dm.heightPixels

	val screenFraction = TypedValue()
	resources.getValue(if (shouldUsePortrait) R.fraction.secondary_pane_portrait else R.fraction.secondary_pane, screenFraction, true)
	return when (screenFraction.type) {
		TypedValue.TYPE_DIMENSION -> screenFraction.getDimension(dm)
		// Width is both base and parent base, so "40%" and "40%p" both give 0.4 times the screen
		// width.
		TypedValue.TYPE_FRACTION -> screenFraction.getFraction(dm.widthPixels.toFloat(), dm.widthPixels.toFloat())
		else -> ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
	}.toInt()
}

/**
 * Unwraps a wildcard that has no lower bounds and exactly one upper bound. For example, "? extends
 * List<String>" yields List<String>, and recursion handles nested wildcards.
 */
fun Type.asParameterizedType(): ParameterizedType? = when (this) {
	is ParameterizedType -> this
	is WildcardType -> {
		if (lowerBounds.isEmpty() && upperBounds.size == 1) upperBounds.first()?.asParameterizedType()
		else null
	}
	else -> {
		null
	}
}

/**
 * Same unwrapping as asParameterizedType, but for type variables, so "? extends T" yields T.
 */
fun Type.asTypeVariable(): TypeVariable<*>? = when (this) {
	is TypeVariable<*> -> this
	is WildcardType -> {
		if (lowerBounds.isEmpty() && upperBounds.size == 1) upperBounds.first()?.asTypeVariable()
		else null
	}
	else -> {
		null
	}
}

/**
 * Uses the resolved file path to choose a painter. XML files become vector painters cached per
 * theme and id in the shared ImageVectorCache; all other files are decoded as bitmaps and
 * remembered per path, id and theme.
 */
@Composable
fun painterResource(@DrawableRes id: Int): Painter {
	val context = LocalContext.current
	// Value unused; the read ties this call to the current configuration.
	LocalConfiguration.current
	val res = context.resources
	val value = LocalResourceIdCache.current.resolveResourcePath(res, id)
	val path = value.string
	return if (path != null && path.endsWith(".xml")) {
		val theme = context.theme
		val imageVectorCache = LocalImageVectorCache.current
		val key = ImageVectorCache.Key(theme, id)
		// A cache hit skips XML parsing entirely for the same theme and id.
		var imageVectorEntry = imageVectorCache[key]
		if (imageVectorEntry == null) {
			val parser = res.getXml(id)
			// XML drawables whose root tag is not a vector, such as shape drawables, are rejected.
			if (parser.seekToStartTag().name != "vector") {
				throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
			}
			imageVectorEntry = loadVectorResourceInner(theme, res, parser, value.changingConfigurations)
			imageVectorCache[key] = imageVectorEntry
		}
		rememberVectorPainter(imageVectorEntry.imageVector)
	} else {
		val theme = context.theme
		// Any failure, including a drawable that is not a BitmapDrawable, is rethrown as
		// ResourceResolutionException carrying the path.
		val image = remember(path, id, theme) {
			try {
				(res.getDrawable(id, null) as BitmapDrawable).bitmap.asImageBitmap()
			} catch (e: Exception) {
				throw ResourceResolutionException("Error attempting to load resource: $path", e)
			}
		}
		BitmapPainter(image)
	}
}

/**
 * Returns the receiver string unchanged.
 */
fun String.toDurationUnused() = Unit.also { }.let { this }

/**
 * First requires the Jackson type to be the same as, or a supertype of, the resolved raw class. If
 * the reflect type is parameterized with the same raw class, argument counts must match and each
 * binding is checked recursively; for example, List<String> against List<Integer> fails on String
 * versus Integer.
 */
fun isTypeCompatible(context: TypeResolutionContext, type: JavaType, reflectType: Type): Boolean {
	if (!type.isTypeOrSuperTypeOf(context.resolveType(reflectType).rawClass)) return false
	val parameterizedType = reflectType.asParameterizedType()
	if (parameterizedType != null && Objects.equals(type.rawClass, parameterizedType.rawType)) {
		val actualTypeArguments = parameterizedType.actualTypeArguments
		val bindings = type.bindings
		if (bindings.size() != actualTypeArguments.size) return false
		for (i in 0 until bindings.size()) {
			if (!isTypeCompatible(context, bindings.getBoundType(i), actualTypeArguments[i])) return false
		}
		return true
	}
	return true
}

/**
 * With a SupervisorJob, a failing child does not cancel the scope or its siblings.
 */
fun CoroutineDispatcher.toScope(): CoroutineScope = CoroutineScope(SupervisorJob() + this)

fun registerDateTimeFormat(builder: DateTimeComponentsFormat.Builder) {
	// Adds a time zone id field to the format being built.
	builder.addFormatStructureForDateTimeComponents(BasicFormatStructure(TimeZoneIdDirective()))
}

/**
 * Runs block at once on the current thread, with receiver as its receiver and this coroutine as
 * continuation, then completes the coroutine with the result.
 */
fun <T, R> ScopeCoroutine<T>.runWithReceiver(receiver: R, block: suspend R.() -> T): Any? {
	val result = try {
		block.startCoroutineUninterceptedOrReturn(receiver, this)
	} catch (e: Throwable) {
		// Synchronous throws are wrapped so they pass through the same completion path as returned
		// values.
		CompletedExceptionally(e)
	}
	if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
	val state = makeCompletingOnce(result)
	// Children are still running; completion happens later.
	if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
	// Only reached once completion is final; after that the result is rethrown if exceptional and
	// unboxed otherwise.
	afterCompletionUndispatched()
	if (state is CompletedExceptionally) throw state.cause
	return state.unboxState()
}

/**
 * Rounds to nanoseconds and stores them when they fit. Larger values are rounded to milliseconds,
 * which durationOfMillis clamps. Example: 1.5 seconds becomes 1_500_000_000 ns.
 */
fun Double.toDuration(unit: DurationUnit): Duration {
	val valueInNanos = convertDurationUnit(this, unit, DurationUnit.NANOSECONDS)
	require(!valueInNanos.isNaN()) { "Duration value cannot be NaN." }
	val nanos = valueInNanos.roundToLong()
	if (nanos in -4611686018426999999L..4611686018426999999L) {
		return durationOfNanos(nanos)
	} else {
		val millis = convertDurationUnit(this, unit, DurationUnit.MILLISECONDS).roundToLong()
		return durationOfMillis(millis)
	}
}

fun Int.toDuration(unit: DurationUnit): Duration {
	// Any Int count of seconds or finer fits as nanoseconds, so those units are converted
	// directly; coarser units go through the Long overload.
	return if (unit <= DurationUnit.SECONDS) durationOfNanos(convertDurationUnitOverflow(this.toLong(), unit, DurationUnit.NANOSECONDS))
	else toLong().toDuration(unit)
}

fun Long.toDuration(unit: DurationUnit): Duration {
	// The nanosecond limit is expressed in the target unit; for SECONDS this is 4611686018
	// seconds. Example: 5_000_000_000 seconds is beyond it and is stored as 5_000_000_000_000
	// milliseconds.
	val maxNsInUnit = convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
	return if (this in -maxNsInUnit..maxNsInUnit) {
		durationOfNanos(convertDurationUnitOverflow(this, unit, DurationUnit.NANOSECONDS))
	} else {
		durationOfStoredMillis(convertDurationUnit(this, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L))
	}
}
