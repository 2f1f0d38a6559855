/*
 * Builds a small Compose rain display (a ring chart, a labelled rain group and a scrolling legend)
 * and adds context, byte-decoding, XML and threading helpers beside it. The protobuf wire-format
 * readers pass decoded values through a shared Registers object: each reader writes int1, long1 or
 * object1 and returns the offset just past what it consumed. The same object carries a nesting
 * depth, which group and embedded-message parsing raise and lower around each level.
 * parseActionEntries turns an XML resource into ActionEntry objects by loading the classes it
 * names. getDynamiteClassLoader finds or starts a named thread through findDynamiteThread and
 * caches both that thread and its context class loader in the two top-level vars.
 */
package app.common

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.Log
import actions.Action
import actions.ActionEntry
import actions.ActionPredicate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.HorizontalDivider
import com.google.android.gms.internal.measurement.ByteString
import com.google.android.gms.internal.measurement.IntArrayList
import com.google.android.gms.internal.measurement.InvalidProtocolBufferException
import com.google.android.gms.internal.measurement.MessageSchema
import com.google.android.gms.internal.measurement.ProtobufList
import com.google.android.gms.internal.measurement.Registers
import com.google.android.gms.internal.measurement.Schema
import com.google.android.gms.internal.measurement.UnknownFieldSetLite
import com.urbanairship.UALog
import data.GeoPointRegionResolver
import db.SqliteDatabaseRef
import app.map.legend.LegendData
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.weather.RainfallInfo
import meteo.theme.LocalAppTextStyles
import ui.formatTime
import ui.legendScale
import ui.legendSectionRow
import util.GeometryUtils
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Messages thrown as InvalidProtocolBufferException by the wire-format readers below;
 * ERROR_ZERO_TAG is also thrown for any wire type parseUnknownField does not handle.
 */
private const val ERROR_ZERO_TAG = "Protocol message contained an invalid tag (zero)."
private const val ERROR_NEGATIVE_SIZE =
    "CodedInputStream encountered an embedded string or message which claimed to have negative size."
private const val ERROR_TRUNCATED =
    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
private const val ERROR_RECURSION_LIMIT =
    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
private const val ERROR_MALFORMED = "Failed to parse the message."

/**
 * Filled by getDynamiteClassLoader; once it is non-null, later calls return it without looking at
 * any thread.
 */
@JvmField
var dynamiteClassLoader: ClassLoader? = null

/**
 * Thread returned by findDynamiteThread, kept so later calls to getDynamiteClassLoader skip the
 * thread-group search.
 */
@JvmField
var dynamiteThread: Thread? = null

@Composable
fun CircularRainChart(rainMm: Float, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.size(40.dp)
    ) {
        val color = LocalAppTextStyles.current.rainChart
        // Converts millimetres to degrees of arc as 360 * rainMm * 0.033, so 5 mm gives 59.4
        // degrees; about 27.3 mm or more reaches the 324-degree cap below.
        val rainMmRealValue = 360 * rainMm * 0.033f
        // The sweep is capped at 324 degrees, so the arc never closes into a full ring;
        // animateFloatAsState animates between successive values when rainMm changes.
        val animatedRainMmRealValue by animateFloatAsState(if (rainMmRealValue > 324) 324f else rainMmRealValue)


        // Two canvases share the same centered slot: the first draws the full track ring and the
        // second draws the progress arc, so their order decides which one is on top.
        Canvas(modifier = Modifier
            .size(36.dp)
            .align(Alignment.Center)
        ) {
            drawCircle(color = color.track, style = Stroke(width = 4.dp.toPx()))
        }
        Canvas(modifier = Modifier
            .size(36.dp)
            .align(Alignment.Center)
        ) {
            // -90 degrees is the 12 o'clock position and the sweep runs clockwise; round caps make
            // the visible ends reach slightly past the swept angle.
            drawArc(
                color = color.progress,
                startAngle = -90f,
                sweepAngle = animatedRainMmRealValue,
                useCenter = false,
                style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

@Composable
fun RainLegend(legend: LegendData, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // The largest scale size of any section is passed to every legendScale call, so all rows
        // get the same maximum; it is 0 when there are no sections.
        val maxEntries =
            legend.sections.maxOfOrNull { it.scale.size } ?: 0
        legend.sections.forEach { item ->
            legendSectionRow(
                item.title ?: "",
                item.description ?: "",
                item.unit ?: "",
                null
            ) {
                legendScale(entries = item.scale, maxEntries = maxEntries)
            }
            // A divider follows every section, the last one included, before the source line.
            RainLegendDivider()
        }

        RainLegendSource(
            source = legend.source,
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
        )
    }
}

@Composable
fun RainLegendDivider() {
    HorizontalDivider()
}

@Composable
fun RainGroup(y: RainfallInfo, modifier: Modifier = Modifier) {
    // The same amount drives both the ring's angle and the text label.
    val amount = y.amount
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(40.dp)
        ) {
            CircularRainChart(rainMm = amount)
            // The icon is centered over the ring inside the same 40dp box; Color.Unspecified
            // leaves the drawable's own colors untinted.
            Icon(
                painter = painterResource(R.drawable.ic_weather_pluie),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(12.dp))
        // The amount and the formatted time go on two lines; clearAndSetSemantics removes this
        // text from the accessibility semantics tree.
        Text(
            text = "$amount mm \n" + y.time.formatTime(),
            modifier = Modifier
                .width(50.dp)
                .fillMaxHeight()
                .padding(top = 4.dp)
                .clearAndSetSemantics { },
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun DebugMemoryOverlay(interval: Duration = 1.seconds) {
    // Renders no content.
}

/**
 * Forwards to the Compose BitmapPainter constructor with named arguments, leaving its other
 * parameters at their defaults.
 */
fun BitmapPainter(bitmap: ImageBitmap, filterQuality: FilterQuality) =
    BitmapPainter(image = bitmap, filterQuality = filterQuality)

/**
 * Returns a lazy iterator: the suspending block runs only as far as the caller pulls items.
 */
fun <T> buildSequence(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)


/**
 * Walks the ContextWrapper chain through baseContext until it meets an Application; it throws
 * IllegalStateException when the chain ends, whether at a context that is not a wrapper or at a
 * null base, without finding one.
 */
fun findApplication(context: Context): Application {
    if (context is Application) {
        return context
    }
    var localContext: Context? = context
    while (localContext is ContextWrapper) {
        val app: Context? = localContext.baseContext
        if (app is Application) {
            return app
        }
        localContext = app
    }
    throw IllegalStateException(
        "Could not find an Application in the given context: $context"
    )
}

/**
 * The byte at offset is the least significant one, so the bytes 0x01, 0x02, 0x00, 0x00 give 0x0201
 * = 513; masking with 0xFF stops a negative byte from sign-extending; the caller must supply four
 * bytes from offset.
 */
fun readLittleEndianInt(data: ByteArray, offset: Int): Int {
    val b0 = data[offset].toInt() and 0xFF
    val b1 = data[offset + 1].toInt() and 0xFF
    val b2 = data[offset + 2].toInt() and 0xFF
    val b3 = data[offset + 3].toInt() and 0xFF
    return (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
}

/**
 * Same little-endian order over eight bytes; each byte is masked to 0xFFL before shifting so its
 * sign bits cannot spill into higher bytes.
 */
fun readLittleEndianLong(data: ByteArray, offset: Int): Long {
    return ((data[offset].toLong() and 0xFFL)
        or ((data[offset + 1].toLong() and 0xFFL) shl 8)
        or ((data[offset + 2].toLong() and 0xFFL) shl 16)
        or ((data[offset + 3].toLong() and 0xFFL) shl 24)
        or ((data[offset + 4].toLong() and 0xFFL) shl 32)
        or ((data[offset + 5].toLong() and 0xFFL) shl 40)
        or ((data[offset + 6].toLong() and 0xFFL) shl 48)
        or ((data[offset + 7].toLong() and 0xFFL) shl 56))
}

fun packTwoInts(high: Int, low: Int): Long {
    // low is masked so a negative value cannot fill the high half with ones: packTwoInts(1, -1)
    // gives 0x00000001FFFFFFFF.
    return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
}

// Converts both packed int halves to floats and packs their raw bits the same way.
fun swapFloatHalves(packed: Long): Long {
    // Example: a high half of 1 becomes 1.0f, and its raw bits 0x3F800000 become the new high
    // half.
    val x = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
    val y = java.lang.Float.floatToRawIntBits((packed and 0xFFFFFFFFL).toInt().toFloat()).toLong()
    return (x shl 32) or (y and 0xFFFFFFFFL)
}

/**
 * Reads one field whose tag has already been consumed, stores it in builder under that tag and
 * returns the offset after it. The low three bits of the tag give the wire type and tag ushr 3
 * gives the field number; field number 0 and any unhandled wire type throw.
 */
@Throws(InvalidProtocolBufferException::class)
fun parseUnknownField(
    tag: Int, buffer: ByteArray, offset: Int, endOffset: Int,
    builder: UnknownFieldSetLite, state: Registers
): Int {
    if ((tag ushr 3) == 0) throw InvalidProtocolBufferException(ERROR_ZERO_TAG)

    return when (tag and 7) {
        0 -> { // Varint
            // readVarint64 puts the value in state.long1 and returns the next offset.
            val next = readVarint64(buffer, offset, state)
            builder.storeField(tag, state.long1)
            next
        }

        1 -> { // 64-bit
            // A fixed 64-bit field is stored as its little-endian long and advances the offset by
            // exactly 8 bytes.
            builder.storeField(tag, readLittleEndianLong(buffer, offset))
            offset + 8
        }

        2 -> { // Length-delimited
            // The length prefix is decoded into state.int1, and the data starts at nextOff.
            val nextOff = readVarint32(buffer, offset, state)
            val len = state.int1
            if (len < 0) throw InvalidProtocolBufferException(ERROR_NEGATIVE_SIZE)
            if (len > buffer.size - nextOff) throw InvalidProtocolBufferException(ERROR_TRUNCATED)

            builder.storeField(
                tag,
                if (len == 0) ByteString.EMPTY else ByteString.copyFrom(buffer, nextOff, len)
            )
            nextOff + len
        }

        3 -> { // Group
            // Builds the end-group tag for the same field number with wire type 4; for example,
            // start tag 0x0B (field 1, type 3) expects 0x0C.
            val wireGroup = ((tag ushr 3) shl 3) or 4
            val sub = UnknownFieldSetLite.newInstance()
            // The depth is shared through state with embedded messages and nested groups; reaching
            // 100 levels throws.
            if (++state.recursionDepth >= 100) throw InvalidProtocolBufferException(ERROR_RECURSION_LIMIT)

            var curr = offset; var t = 0
            // Each inner field is read recursively into sub until the matching end-group tag
            // appears.
            while (curr < endOffset) {
                curr = readVarint32(buffer, curr, state); t = state.int1
                if (t == wireGroup) break
                curr = parseUnknownField(t, buffer, curr, endOffset, sub, state)
            }

            state.recursionDepth--
            if (curr > endOffset || t != wireGroup) throw InvalidProtocolBufferException(ERROR_MALFORMED)
            builder.storeField(tag, sub)
            curr
        }

        5 -> { // 32-bit
            builder.storeField(tag, readLittleEndianInt(buffer, offset))
            offset + 4
        }

        else -> throw InvalidProtocolBufferException(ERROR_ZERO_TAG)
    }
}

/**
 * Parses one embedded message, then keeps parsing more while the next tag equals tag, so a run of
 * consecutive entries of one repeated field is consumed in a single call. Each item is made
 * immutable before it is added; reader.object1 ends up holding the last item.
 */
@Throws(InvalidProtocolBufferException::class)
fun parseRepeatedMessage(
    schema: Schema<Any>,
    tag: Int,
    input: ByteArray,
    pos: Int,
    end: Int,
    target: ProtobufList<Any>,
    reader: Registers
): Int {
    var p = pos
    var item = schema.newInstance()
    p = readEmbeddedMessage(item, schema, input, p, end, reader)
    schema.makeImmutable(item)
    reader.object1 = item
    target.add(item)

    // Loop through subsequent bytes if they share the same tag
    while (p < end) {
        // peek is the offset after the next tag; on a different tag, p still points at that tag,
        // so the caller reads it again.
        val peek = readVarint32(input, p, reader)
        if (tag != reader.int1) break

        item = schema.newInstance()
        p = readEmbeddedMessage(item, schema, input, peek, end, reader)
        schema.makeImmutable(item)
        reader.object1 = item
        target.add(item)
    }
    return p
}

@Throws(InvalidProtocolBufferException::class)
fun readEmbeddedMessage(
    target: Any,
    schema: Schema<Any>,
    input: ByteArray,
    pos: Int,
    end: Int,
    reader: Registers
): Int {
    var p = pos
    // Fast path for a length below 128, which fits in one non-negative byte; a negative byte means
    // the varint continues and readVarint32Slow finishes it from p.
    var size = input[p++].toInt()
    if (size < 0) readVarint32Slow(size, input, p, reader).also {
        p = it; size = reader.int1
    }

    // The declared size must be non-negative and fit before end; otherwise the input is treated as
    // truncated.
    if (size < 0 || size > end - p) throw InvalidProtocolBufferException(ERROR_TRUNCATED)
    if (++reader.recursionDepth >= 100) throw InvalidProtocolBufferException(ERROR_RECURSION_LIMIT)

    val msgEnd = p + size
    // The schema merges exactly the bytes from p up to msgEnd into target, and parsing resumes at
    // msgEnd.
    schema.mergeFrom(target, input, p, msgEnd, reader)
    reader.recursionDepth--
    reader.object1 = target
    return msgEnd
}

/**
 * Reads non-packed repeated int32 values, where each element carries its own tag, and continues
 * while the following tag matches; target must be an IntArrayList or the cast throws.
 */
fun readRepeatedVarint32(
    tag: Int, buf: ByteArray, pos: Int, end: Int, target: ProtobufList<*>, reader: Registers
): Int {
    target as IntArrayList
    var p = readVarint32(buf, pos, reader)
    target.addInt(reader.int1)

    while (p < end) {
        val peek = readVarint32(buf, p, reader)
        if (tag != reader.int1) break
        p = readVarint32(buf, peek, reader)
        target.addInt(reader.int1)
    }
    return p
}

/**
 * A non-negative first byte is the whole value (0 to 127); longer varints go through
 * readVarint32Slow; the value lands in reader.int1 and the next offset is returned.
 */
fun readVarint32(data: ByteArray, offset: Int, reader: Registers): Int {
    val first = data[offset].toInt()
    if (first >= 0) {
        reader.int1 = first
        return offset + 1
    }
    return readVarint32Slow(first, data, offset + 1, reader)
}

// Continues a varint whose first byte has already been read; offset points past that byte.
fun readVarint32Slow(firstByte: Int, buffer: ByteArray, offset: Int, reader: Registers): Int {
    var offsetCursor = offset
    // Each byte adds 7 bits, the lowest group first; for example, 0xAC 0x02 gives 0x2C or (2 shl
    // 7) = 300.
    var result = firstByte and 0x7F
    var b = buffer[offsetCursor++].toInt()
    if (b >= 0) {
        result = result or (b shl 7)
    } else {
        result = result or ((b and 0x7F) shl 7)
        b = buffer[offsetCursor++].toInt()
        if (b >= 0) {
            result = result or (b shl 14)
        } else {
            result = result or ((b and 0x7F) shl 14)
            b = buffer[offsetCursor++].toInt()
            if (b >= 0) {
                result = result or (b shl 21)
            } else {
                result = result or ((b and 0x7F) shl 21)
                b = buffer[offsetCursor++].toInt()
                if (b >= 0) {
                    // Shifting the fifth byte by 28 keeps only its low 4 bits, because the rest do
                    // not fit in an Int.
                    result = result or (b shl 28)
                } else {
                    result = result or ((b and 0x7F) shl 28)
                    // Skip remaining bytes of an over-long varint
                    while (true) {
                        val next = buffer[offsetCursor++]
                        if (next >= 0) break
                    }
                }
            }
        }
    }
    reader.int1 = result
    return offsetCursor
}

/**
 * Collects 7 bits per byte, lowest group first, until a byte with its high bit clear ends the
 * varint; for example, 0x96 0x01 gives 150; the value goes to reader.long1.
 */
fun readVarint64(input: ByteArray, pos: Int, reader: Registers): Int {
    var p = pos
    var value = 0L
    var shift = 0
    var b: Long

    while (true) {
        b = input[p++].toLong()
        value = value or ((b and 0x7FL) shl shift)
        if (b >= 0) break
        shift += 7
    }

    reader.long1 = value
    return p
}

/**
 * Parses a group-encoded message through MessageSchema.parseMessage, ending at groupTag; it uses
 * the same depth limit as readEmbeddedMessage and leaves target in reader.object1; a schema that
 * is not a MessageSchema makes the cast throw.
 */
@Throws(InvalidProtocolBufferException::class)
fun parseGroupField(
    target: Any,
    schema: Schema<Any>,
    input: ByteArray,
    pos: Int,
    end: Int,
    groupTag: Int,
    reader: Registers
): Int {
    val groupSchema = schema as MessageSchema<Any>
    if (++reader.recursionDepth >= 100) {
        throw InvalidProtocolBufferException(ERROR_RECURSION_LIMIT)
    }

    val result = groupSchema.parseMessage(target, input, pos, end, groupTag, reader)

    reader.recursionDepth--
    reader.object1 = target
    return result
}

@Throws(InvalidProtocolBufferException::class)
fun readLengthDelimitedBytes(
    bytes: ByteArray,
    offset: Int,
    reader: Registers
): Int {
    // byteLength is the offset just after the length prefix, and position receives the decoded
    // length.
    val byteLength = readVarint32(bytes, offset, reader)
    val position = reader.int1

    if (position < 0) throw InvalidProtocolBufferException(ERROR_NEGATIVE_SIZE)

    val remaining = bytes.size - byteLength
    // The length is checked against the bytes left in the whole array after the prefix.
    if (position > remaining) throw InvalidProtocolBufferException(ERROR_TRUNCATED)

    // An empty field sets ByteString.EMPTY and returns the offset right after the prefix.
    if (position == 0) {
        reader.object1 = ByteString.EMPTY
        return byteLength
    }

    reader.object1 = ByteString.copyFrom(bytes, byteLength, position)
    return byteLength + position
}

@Throws(IOException::class, XmlPullParserException::class)
fun parseActionEntries(reader: XmlResourceParser): ArrayList<ActionEntry> {
    val actionEntries = ArrayList<ActionEntry>()

    // Returns the first text event after a name start tag, or null when that element closes or the
    // document ends first.
    fun getNextValue(): String? {
        while (true) {
            if (reader.next() == XmlPullParser.END_DOCUMENT) {
                return null
            }

            if (reader.eventType == XmlPullParser.TEXT) {
                return reader.text
            }

            if (reader.eventType == XmlPullParser.END_TAG && "name" == reader.name) {
                return null
            }
        }
    }

    fun parseActionEntry(): ActionEntry? {
        // The attributes must be read while the parser still sits on the ActionEntry start tag,
        // before next() moves it.
        val actionClassName = reader.getAttributeValue(null, "class")
        val predicateClassName = reader.getAttributeValue(null, "predicate")
        val actionNames = ArrayList<String>()

        // Collects the text of every name element until the closing ActionEntry tag or the end of
        // the document.
        while (true) {
            if (reader.next() == XmlPullParser.END_DOCUMENT) {
                break
            }

            val eventType = reader.eventType
            val name = reader.name

            if (eventType == XmlPullParser.START_TAG && "name" == name) {
                val actionName = getNextValue()
                if (actionName != null) {
                    actionNames.add(actionName)
                }
            }

            if (eventType == XmlPullParser.END_TAG && "ActionEntry" == name) {
                break
            }
        }

        // An entry needs at least one name; otherwise it is logged and dropped.
        if (actionNames.isEmpty()) {
            UALog.e("Action names not found.")
            return null
        }

        try {
            val actionClass =
                Class.forName(actionClassName).asSubclass(Action::class.java)
            val actionEntry = ActionEntry(actionClass, actionNames)

            // The predicate is optional: any failure to load or instantiate it is logged, and the
            // entry is kept without one.
            if (!GeometryUtils.isNullOrEmpty(predicateClassName)) {
                try {
                    val predicateClass =
                        Class.forName(predicateClassName).asSubclass(ActionPredicate::class.java)
                    actionEntry.predicate = predicateClass.newInstance()
                } catch (e: Exception) {
                    UALog.e("Predicate class %s not found. Skipping predicate.", predicateClassName)
                }
            }

            return actionEntry
        } catch (e: ClassNotFoundException) {
            UALog.e("Action class %s not found.", actionClassName)
            return null
        }
    }

    while (reader.next() != XmlPullParser.END_DOCUMENT) {
        val eventType = reader.eventType
        val name = reader.name

        if (eventType == XmlPullParser.START_TAG && "ActionEntry" == name) {
            parseActionEntry()?.let { actionEntries.add(it) }
        }
    }

    return actionEntries
}

/**
 * Reuses the cached ref only when it wraps an equal database; otherwise it creates a new ref and
 * replaces the cached one.
 */
fun getOrCreateDatabaseRef(refHolder: GeoPointRegionResolver, database: SQLiteDatabase): SqliteDatabaseRef {
    val cached = refHolder.cachedRef as SqliteDatabaseRef?
    if (cached != null && cached.database == database) return cached
    val fresh = SqliteDatabaseRef(database)
    refHolder.cachedRef = fresh
    return fresh
}

/**
 * Finds the thread group named groupName under threadGroup, creating it if needed, then returns
 * the thread named targetThreadName in that group, or creates and starts a DynamiteThread. The
 * whole search runs under one class-level monitor, so concurrent callers cannot both create the
 * thread. A SecurityException while enumerating returns null.
 */
fun findDynamiteThread(threadGroup: ThreadGroup): Thread? {
    val parseErrorMessage = "Failed to enumerate thread/threadgroup "
    val groupName = "dynamiteLoader"
    val targetThreadName = "GmsDynamite"

    return synchronized(Void::class.java) {
        try {
            val actualGroupCount = threadGroup.activeGroupCount()
            // enumerate fills at most the array's length, so groups added after the count was
            // taken are not seen.
            val copyArray = arrayOfNulls<ThreadGroup>(actualGroupCount)
            threadGroup.enumerate(copyArray)
            var dynamiteGroup = copyArray.find { it!!.name == groupName }
            if (dynamiteGroup == null) {
                val newLoaderThreadGroup = ThreadGroup(threadGroup, groupName)
                dynamiteGroup = newLoaderThreadGroup
            }
            val currentTTreads = arrayOfNulls<Thread>(dynamiteGroup.activeCount())
            dynamiteGroup.enumerate(currentTTreads)
            currentTTreads.find { it!!.name == targetThreadName }
                ?: DynamiteThread(dynamiteGroup, targetThreadName).also { newThread ->
                    try {
                        // The new thread's context class loader is set to null before start;
                        // getDynamiteClassLoader reads that loader later.
                        newThread.contextClassLoader = null
                        newThread.start()
                    } catch (e: SecurityException) {
                        // If start throws, the failure is logged and the unstarted thread is still
                        // returned.
                        Log.w(
                            "DynamiteLoaderV2CL",
                            parseErrorMessage + e.message
                        )
                    }
                }
        } catch (e2: SecurityException) {
            Log.w(
                "DynamiteLoaderV2CL",
                parseErrorMessage + e2.message
            )
            null
        }
    }
}

@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var result: ClassLoader? = null
        var thread = dynamiteThread
        if (thread == null) {
            val mainThread = Looper.getMainLooper().thread
            thread = mainThread.threadGroup?.let { findDynamiteThread(it) }
            dynamiteThread = thread
        }
        if (thread != null) {
            // The loader is read while holding the thread's own monitor.
            synchronized(thread) {
                try {
                    val contextClassLoader = thread.contextClassLoader
                    result = contextClassLoader
                } catch (securityException: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader " + securityException.message
                    )
                }
            }
        }
        // A null result is stored too, so the next call tries again, reusing the cached thread.
        dynamiteClassLoader = result
    }

    return dynamiteClassLoader
}

@Throws(InvalidProtocolBufferException::class)
fun readPackedVarints(input: ByteArray, pos: Int, target: ProtobufList<*>, reader: Registers): Int {
    target as IntArrayList
    var p = readVarint32(input, pos, reader)
    val end = p + reader.int1
    while (p < end) {
        p = readVarint32(input, p, reader)
        target.addInt(reader.int1)
    }
    // A final varint that runs past the declared length leaves p beyond end and is reported as
    // truncated.
    if (p != end) throw InvalidProtocolBufferException(ERROR_TRUNCATED)
    return p
}
