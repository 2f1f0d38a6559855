/*
 * Decodes base64 and hex text into ByteString values, converts between epoch milliseconds, Instant
 * and ISO-8601 text, builds a map symbol layer for the location icons, and turns consent card data
 * into card models. The companion helpers keep no state between calls; buildToggleCards reuses
 * createSettingsCards for both settings-style content shapes. One class also implements several
 * callback interfaces. Its kind field, set once in the constructor, chooses which measurement flag
 * b() reads and which collection n() creates, and the other overrides ignore it. INSTANCE is built
 * with kind 5, so it takes the fallback branch in both b() and n().
 */
package app.util4

import android.content.Context
import android.os.Looper
import base64.Base64Alphabet
import bounds.RangeChecks
import com.facebook.internal.r_2
import com.google.android.gms.internal.measurement.B3
import com.google.android.gms.internal.measurement.G2_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3
import com.google.android.gms.internal.measurement.z3
import com.google.android.gms.tasks.Task
import com.google.gson.internal.l_2
import com.urbanairship.f_2
import com.usercentrics.sdk.ui.components.cards.k_2
import com.usercentrics.sdk.ui.components.cards.n_2
import com.usercentrics.sdk.ui.components.m_2
import consentcards.CardModel
import consentcards.LabeledDetailsContent
import consentcards.ServiceListContent
import hex.HexDigits
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import mapexpressions.ArrayLiteral
import mapexpressions.LayerExpression
import mapexpressions.LiteralExpression
import mapproperties.LayerPropertyValue
import mapstops.ExpressionStop
import measurementflags.FlagCatalog
import measurementflags.FlagSupplier
import mediaformats.TrackFormat
import moduleselection.ModuleSelection
import okio.ByteString
import org.maplibre.android.style.layers.SymbolLayer
import subtitleparsing.SubtitleParser
import subtitleparsing.SubtitleParserFactory
import taskcallbacks.TaskContinuation
import versionpolicy.ModuleVersionPolicy
import versionpolicy.ModuleVersions

/**
 * Static helpers (byte strings, date conversions, the location symbol layer, consent cards)
 * and small callback implementations whose behaviour is selected by [kind].
 */
class AppHelpers : ModuleVersionPolicy, r_2, TaskContinuation, l_2, f_2, SubtitleParserFactory, FlagSupplier {

    companion object {

        @JvmField
        val INSTANCE = AppHelpers(5)

        /**
         * Decodes a base64 (standard or URL-safe) string; returns `null` on invalid input.
         */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            Base64Alphabet.BASE64
            // Ignore trailing padding and whitespace.
            var limit = s.length
            // Only trailing padding and whitespace are dropped here; an '=' that appears before
            // other characters reaches the decoding loop and makes it return null.
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Sizes the buffer for 6 bits per kept character, for example 8 characters give 6
            // bytes and 6 characters give 4. Whitespace inside the text still counts toward limit,
            // so the buffer can be too large; the copy at the end trims it.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = s[pos]
                // Both the standard and the URL-safe symbols are accepted, even when mixed in one
                // string, and any other character makes the whole decode fail.
                val bits = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                // word is never masked and older bits overflow out of the Int, but each write
                // below keeps only the low 8 bits of a shift, so only the last 24 bits matter.
                word = word shl 6 or bits
                inCount++
                // Every four characters yield three bytes.
                if (inCount % 4 == 0) {
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
                pos++
            }
            // One leftover symbol holds just 6 bits, too few for a byte, so the input is rejected.
            // Two leftover symbols hold 12 bits: for "QQ", word is 16 shl 6 or 16 = 1040, and shl
            // 12 then shr 16 keeps its top 8 bits, 65.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = (word shl 12 shr 16).toByte()
                // Three leftover symbols hold 18 bits, and shifting by 6 lines them up as a full
                // 24-bit group whose top two bytes are written.
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // For an empty or whitespace-only string, limit is 0 and the empty buffer is returned
            // as is.
            if (outCount == out.size) {
                return ByteString(out)
            }
            return ByteString(out.copyOf(outCount))
        }

        /**
         * Decodes a string of hex digit pairs.
         */
        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd lengths are rejected before any digit is read, because every byte needs exactly
            // two characters.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s")
            }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character of each pair is the high nibble: for "1f", with digitValue
                // giving 1 and 15, the byte is 16 + 15 = 31.
                val high = HexDigits.digitValue(s[i * 2]) shl 4
                result[i] = (HexDigits.digitValue(s[i * 2 + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        /**
         * Encodes the string as UTF-8 and keeps the string as the cached text.
         */
        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            // Characters outside ASCII take more than one byte, so the byte count can exceed
            // s.length, for example "é" gives 2 bytes.
            val bytes = s.toByteArray(Charsets.UTF_8)
            val string = ByteString(bytes)
            string.b = s
            return string
        }

        /**
         * Returns true if called on the main thread.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            // On a thread without a Looper, myLooper() returns null, which never equals the main
            // looper, so the result is false.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        /**
         * Converts an epoch timestamp in milliseconds to an [Instant].
         *
         * @return An [Instant] for the given epoch milliseconds if it is not `null`;
         *         `null` otherwise.
         */
        @JvmStatic
        fun toInstant(epochMillis: Long?): Instant? {
            return if (epochMillis != null) Instant.ofEpochMilli(epochMillis) else null
        }

        /**
         * Converts an [Instant] to epoch milliseconds, or `null` for a `null` instant.
         */
        @JvmStatic
        fun toEpochMillis(instant: Instant?): Long? {
            return instant?.toEpochMilli()
        }

        /**
         * Parses an ISO-8601 formatted string into an [OffsetDateTime].
         *
         * @return An [OffsetDateTime], or `null` if the string is `null`.
         */
        @JvmStatic
        fun parseOffsetDateTime(iso: String?): OffsetDateTime? {
            // The text must carry an offset; a string without one, or malformed text, makes parse
            // throw a DateTimeParseException instead of returning null.
            return iso?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
        }

        /**
         * Formats an [OffsetDateTime] as ISO-8601, or returns `null` for a `null` time.
         */
        @JvmStatic
        fun formatOffsetDateTime(time: OffsetDateTime?): String? {
            return time?.format(DateTimeFormatter.ISO_DATE_TIME)
        }

        /**
         * Builds the symbol layer that draws the location icons.
         */
        @JvmStatic
        fun createLocationLayer(locationLayerId: String): SymbolLayer {
            val locationLayer = SymbolLayer()
            // The layer reads its features from the source with this id, so that source must exist
            // in the style for anything to be drawn.
            locationLayer.initialize(
                locationLayerId, "mapbox-location-source"
            )
            val zero = 0.0f
            val offsets = arrayOf(zero, zero)
            // Each expression matches on the layer's own id, so one builder serves all four
            // location layers. The bearing layer turns with the compass bearing and the other
            // three with the GPS bearing; any other id falls back to rotation 0.
            val iconRotate = LayerExpression.match(
                LiteralExpression(locationLayerId), LiteralExpression(zero),
                LayerExpression.stop(
                    "mapbox-location-foreground-layer",
                    LayerExpression.get("mapbox-property-gps-bearing")
                ),
                LayerExpression.stop(
                    "mapbox-location-background-layer",
                    LayerExpression.get("mapbox-property-gps-bearing")
                ),
                LayerExpression.stop(
                    "mapbox-location-shadow-layer",
                    LayerExpression.get("mapbox-property-gps-bearing")
                ),
                LayerExpression.stop(
                    "mapbox-location-bearing-layer",
                    LayerExpression.get("mapbox-property-compass-bearing")
                )
            )
            // The foreground and background layers use a case on the stale flag: when it is true
            // the stale icon is shown, otherwise the normal one. The shadow layer always uses a
            // fixed image name.
            val iconStops = arrayOf<ExpressionStop>(
                LayerExpression.stop(
                    "mapbox-location-foreground-layer",
                    LayerExpression(
                        "case",
                        *arrayOf(
                            LayerExpression.get("mapbox-property-location-stale"),
                            LayerExpression.get("mapbox-property-foreground-stale-icon"),
                            LayerExpression.get("mapbox-property-foreground-icon")
                        )
                    )
                ),
                LayerExpression.stop(
                    "mapbox-location-background-layer",
                    LayerExpression(
                        "case",
                        *arrayOf(
                            LayerExpression.get("mapbox-property-location-stale"),
                            LayerExpression.get("mapbox-property-background-stale-icon"),
                            LayerExpression.get("mapbox-property-background-icon")
                        )
                    )
                ),
                LayerExpression.stop(
                    "mapbox-location-shadow-layer",
                    LiteralExpression("mapbox-location-shadow-icon")
                ),
                LayerExpression.stop(
                    "mapbox-location-bearing-layer",
                    LayerExpression.get("mapbox-property-bearing-icon")
                )
            )
            // An id without a stop gets the empty image name as the fallback.
            val iconImage = LayerExpression.match(
                LiteralExpression(locationLayerId),
                LiteralExpression(""),
                *iconStops
            )
            // Only the foreground and shadow layers read an offset property; every other id falls
            // back to the literal [0, 0].
            val iconOffset = LayerExpression.match(
                LiteralExpression(locationLayerId),
                LayerExpression("literal", *arrayOf<LayerExpression>(ArrayLiteral(offsets))),
                LayerExpression.stop(
                    LiteralExpression("mapbox-location-foreground-layer"),
                    LayerExpression.get("mapbox-property-foreground-icon-offset")
                ),
                LayerExpression.stop(
                    LiteralExpression("mapbox-location-shadow-layer"),
                    LayerExpression.get("mapbox-property-shadow-icon-offset")
                )
            )
            // Allowing overlap and ignoring placement keeps collision handling from hiding the
            // location icons or moving other symbols away from them.
            locationLayer.d(
                LayerPropertyValue("icon-allow-overlap", true),
                LayerPropertyValue("icon-ignore-placement", true),
                LayerPropertyValue("icon-rotation-alignment", "map"),
                LayerPropertyValue("icon-rotate", iconRotate),
                LayerPropertyValue("icon-image", iconImage),
                LayerPropertyValue("icon-offset", iconOffset)
            )
            return locationLayer
        }

        /**
         * Builds the card model with its main toggle, content entries and dependant toggles.
         */
        @JvmStatic
        fun buildToggleCards(
            consent: CardModel,
            toggleModel: com.usercentrics.sdk.ui.toggle.b_2?,
            toggleMediator: com.usercentrics.sdk.ui.toggle.d_2,
        ): com.usercentrics.sdk.ui.components.cards.g_2 {

            // mainToggle stays null when the card has no main switch.
            val mainToggle = consent.mainSwitch?.let { m_2(it, toggleModel) }

            // Each dependant switch is passed to toggleMediator.c with the card's id, not an id of
            // its own. aggregatedServices is null, not an empty list, when dependantSwitches is
            // null.
            val aggregatedServices = consent.dependantSwitches?.map {
                val serviceToggleViewModel = toggleMediator.c(consent.id, it)
                m_2(it, serviceToggleViewModel)
            }

            // The content type picks the element list, and any content type not listed gives an
            // empty list, so elements is never null.
            val elements = when (val content = consent.content) {
                is ServiceListContent -> content.services.map { entry ->
                    val template = entry.switchSettings?.let {
                        // Inside a service list, toggleMediator.c gets the service entry's id.
                        // Entries without switchSettings produce an n_2 with a null template.
                        val toggleVM = toggleMediator.c(entry.id, it)
                        m_2(it, toggleVM)
                    }
                    n_2(entry.id, entry.name, template)
                }
                is com.usercentrics.sdk.models.settings.b_2 -> createSettingsCards(content)
                is LabeledDetailsContent -> {
                    val services = createSettingsCards(content.details)

                    val uiValue = content.label
                    // For a label "Purpose" with value "Analytics" the first entry reads "Purpose:
                    // Analytics", and the settings entries follow it.
                    val descriptionLabel = "${uiValue.label}: ${uiValue.value}"

                    listOf(k_2(descriptionLabel)) + services
                }
                else -> emptyList()
            }

            return com.usercentrics.sdk.ui.components.cards.g_2(
                consent.id,
                consent.title,
                consent.description,
                mainToggle,
                elements,
                aggregatedServices
            )
        }

        /**
         * Builds the section entries for the given settings; the second one only when `e` is not blank.
         */
        @JvmStatic
        fun createSettingsCards(
            consentDisplayUI: com.usercentrics.sdk.models.settings.b_2
        ): ArrayList<k_2> {
            // The list always starts with one entry built from d, so it is never empty.
            val cards = arrayListOf(
                k_2(null, consentDisplayUI.d)
            )
            // A blank e, including one made only of whitespace, adds no second entry, so the
            // result holds one or two entries.
            if (!consentDisplayUI.e.isBlank()) {
                cards.add(
                    k_2(consentDisplayUI.c, consentDisplayUI.e)
                )
            }
            return cards
        }

        /**
         * Wraps a copy of the given bytes.
         */
        @JvmStatic
        fun byteStringOf(bytes: ByteArray): ByteString {
            ByteString.c
            val length = bytes.size
            // With offset 0 and count equal to the array size, the range check covers the whole
            // input array.
            RangeChecks.checkOffsetAndCount(bytes.size, 0, length)
            // Copying keeps later writes to the caller's array from changing the returned value.
            return ByteString(bytes.copyOfRange(0, length))
        }
    }

    @JvmField
    val kind: Int

    constructor(kind: Int) {

        this.kind = kind
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        // This always returns false, which matches createDecoder throwing for every format.
        return false
    }

    /**
     * Reads the measurement flag selected by [kind].
     */
    override fun b(): Any {
        // Kinds 21, 24 and 27 read Long flags from the same L2_2 holder and narrow them with
        // toInt(), which truncates values outside the Int range. The other kinds read Boolean
        // flags, and a cast to the wrong type throws ClassCastException. Every kind not listed,
        // such as 5, reads R2_2.c.
        when (kind) {
            21 -> {
                FlagCatalog.flags
                J2_2.b.get() as L2_2
                return (L2_2.o0.b() as Long).toInt()
            }
            22 -> {
                FlagCatalog.flags
                a4_2.b.a.get() as c4_2
                return c4_2.a.b() as Boolean
            }
            23 -> {
                FlagCatalog.flags
                G2_2.b.a.get() as I2_2
                return I2_2.a.b() as Boolean
            }
            24 -> {
                FlagCatalog.flags
                J2_2.b.get() as L2_2
                return (L2_2.f0.b() as Long).toInt()
            }
            25 -> {
                FlagCatalog.flags
                R3_2.b.get() as T3_2
                return T3_2.d.b() as Boolean
            }
            26 -> {
                q3_2.b.a.get() as s3
                return s3.a.b() as Boolean
            }
            27 -> {
                FlagCatalog.flags
                J2_2.b.get() as L2_2
                return (L2_2.j0.b() as Long).toInt()
            }
            28 -> {
                FlagCatalog.flags
                z3.b.get() as B3
                return B3.c.b() as Boolean
            }
            else -> {
                P2_2.b.a.get() as R2_2
                return R2_2.c.b() as Boolean
            }
        }
    }

    /**
     * Prefers the remote module version; falls back to the local one when no remote version exists.
     */
    override fun determineMode(context: Context, id: String, versions: ModuleVersions): ModuleSelection {

        val result = ModuleSelection()

        // The remote version is checked first. When it is not 0 the local version is never
        // queried, and localVersion keeps whatever default ModuleSelection gives it.
        result.remoteVersion = versions.getRemoteVersion(context, id, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }

        result.localVersion = versions.getLocalVersion(context, id)
        // For example, a remote version of 0 and a local version of 3 give selection -1. When both
        // are 0, selection keeps its default from ModuleSelection.
        if (result.localVersion != 0) {
            result.selection = -1
        }

        return result
    }

    override fun getResult(pendingResult: Task<*>): Any? {
        // The task is never read, and the result is null whether the task succeeded or failed.
        return null
    }

    override fun createDecoder(format: TrackFormat): SubtitleParser {
        // This throws for every format, so callers must check supportsFormat, which is always
        // false here, before asking for a decoder.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getSupportLevel(format: TrackFormat): Int {
        return 1
    }

    override fun j(enabled: Boolean) {
        // Passing false leaves com.facebook.i.m unchanged, so once set to true, no call to this
        // method sets it back.
        if (enabled) {
            com.facebook.i.m = true
        }
    }

    override fun n(): Any {
        // Kind 6 gets an insertion-ordered set that accepts null. Every other kind gets a
        // ConcurrentHashMap, which rejects null keys and values.
        return when (kind) {
            6 -> LinkedHashSet<Any?>()
            else -> ConcurrentHashMap<Any, Any>()
        }
    }
}
