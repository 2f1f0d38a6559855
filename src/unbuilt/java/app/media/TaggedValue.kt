/*
 * A general-purpose holder whose `value` and `isBuilt` mean different things depending on the
 * constructor used and the `type` tag it sets: 4 for a Uri, 5 for an index-set builder, 8 for a
 * bidi policy, 9 for a route list. Each group of methods assumes a particular `value` type.
 * `accept` expects a StringBuilder, `add` and `build` a SparseBooleanArray, the `print` family a
 * TextBuffer, `isRtlText` a BidiPolicy and `buildDescription` a UserConsentState. Calling a method
 * that does not match the stored value fails with a ClassCastException. `isBuilt` likewise changes
 * role: it is a sealed flag, a first-item flag, a default direction or an intro switch.
 */
package app.media

import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray

import app.consent.ConsentItem
import app.consent.ConsentLabels
import app.consent.ConsentText
import app.consent.VendorLink
import app.flags.IndexSet
import app.io.TextBuffer
import app.routing.RouteDescriptor
import app.storage.UserConsentState
import app.telemetry.TextSink
import app.telemetry.TextWriterDelegate
import app.text.BidiConstants
import app.text.BidiPolicy
import app.util.Checks
import com.google.android.gms.internal.measurement.H1_2
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

import java.util.Arrays
import java.util.Collections

import kotlinx.serialization.json.internal.F_2

open class TaggedValue(@JvmField var type: Int) : TextWriterDelegate {
	@JvmField var value: Any? = null
	@JvmField var isBuilt: Boolean = false

	constructor(type: Int, value: Any?, built: Boolean) : this(type) {
		this.value = value
		isBuilt = built
	}

	constructor(uri: Uri, built: Boolean, extra: Boolean) : this(4) {
		value = uri
		isBuilt = built
	}

	/**
	 * Stores the value with `isBuilt` forced to true, whatever `type` is given.
	 */
	constructor(callback: Any?, type: Int) : this(type) {
		value = callback
		isBuilt = true
	}

	/**
	 * Type 5 starts an open index-set builder, so `add` is allowed until `build` is called.
	 */
	constructor() : this(5) {
		value = SparseBooleanArray()
	}

    /**
     * Non-empty input is copied before being wrapped read-only, so later changes to the caller's
     * list do not show here; an empty input uses the shared immutable empty list.
     */
    constructor(routes: ArrayList<*>, supportsDynamicGroupRoute: Boolean) : this(9) {
        value = if (routes.isEmpty()) {
            Collections.emptyList<RouteDescriptor>()
        } else {
            Collections.unmodifiableList(ArrayList(routes))
        }
        isBuilt = supportsDynamicGroupRoute
    }

    constructor(policy: BidiPolicy, defaultValue: Boolean) : this(8) {
        value = policy
        isBuilt = defaultValue
    }

    companion object {
        /**
         * Reads the route list and the dynamic group flag from [bundle].
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): TaggedValue? {
            // A null bundle yields null rather than an empty descriptor.
            if (bundle == null) {
                return null
            }
            val routes = ArrayList<RouteDescriptor?>()
            // A missing "routes" key gives an empty route list. Null entries stay as null so
            // positions match the bundle, and the dynamic-group flag defaults to false.
            val routeBundles = bundle.getParcelableArrayList<Bundle>("routes")
            if (routeBundles != null) {
                for (i in routeBundles.indices) {
                    val routeBundle = routeBundles.get(i)
                    routes.add(if (routeBundle != null) RouteDescriptor(routeBundle) else null)
                }
            }
            return TaggedValue(routes, bundle.getBoolean("supportsDynamicGroupRoute", false))
        }
    }

	/** Appends [item], separated from the previous one by a comma. */
  override fun accept(sink: TextSink, item: Int) {
    // `isBuilt` acts as a first-item flag here: when true, the item is written without a separator
    // and the flag is cleared. For example, accepting 3 then 7 gives "3, 7", while starting with
    // the flag false gives ", 3, 7".
    val builder = value as StringBuilder
    if (isBuilt) {
        isBuilt = false
    } else {
        builder.append(", ")
    }
    builder.append(item)
  }

	fun add(index: Int) {
        // Fails once `build` has sealed the builder.
        Checks.checkState(!isBuilt)
        (value as SparseBooleanArray).append(index, true)
	}

	fun addAll(indexSet: IndexSet) {
        // Passes `indexSet.get(i)` for every i from 0 to one less than the size of `flags`.
        for (i in 0 until indexSet.flags.size()) {
            add(indexSet.get(i))
        }
	}

	fun addIndices(vararg values: Int) {
        for (index in values) {
            add(index)
        }
	}

	fun build(): IndexSet {
        // Seals the builder, so a second `build` or any later `add` fails the state check.
        Checks.checkState(!isBuilt)
        isBuilt = true
        return IndexSet(value as SparseBooleanArray)
	}

	fun isBuilt(): Boolean = this.isBuilt

	fun isRtlText(text: CharSequence?, length: Int): Boolean {
        // Rejects a negative length or one longer than the text.
        if (text == null || length < 0 || text.length - length < 0) {
            throw IllegalArgumentException()
        }
        // With no policy stored, the result is the default direction held in `isBuilt`.
        if (value as BidiPolicy? == null) {
            return isBuilt()
        }
        // 0: strong right-to-left, 1: strong left-to-right, 2: not yet known
        var isLtr = 2
        // Scanning stops at the first character with a strong direction; neutral characters leave
        // the state at 2.
        for (i in 0 until length) {
            if (isLtr != 2) break
            val directionality = Character.getDirectionality(text[i])
            BidiConstants.DEFAULT
            // The codes are java.lang.Character directionality values: 0, 14 and 15 are
            // left-to-right, embedding and override; 1, 2, 16 and 17 are right-to-left, Arabic,
            // embedding and override.
            isLtr = when (directionality.toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
        }
        // For example, "abc" gives directionality 0 at 'a', so the state is 1 and the result is
        // false; text with only digits and spaces falls back to `isBuilt`.
        return when (isLtr) {
            0 -> true
            1 -> false
            else -> isBuilt()
        }
	}

	fun buildDescription(): ConsentItem {
        val s = value as UserConsentState
        val labels = s.labels as ConsentLabels
        val builder = StringBuilder()

        // `isBuilt` decides whether the intro paragraph and a blank line come first.
        if (this.isBuilt) {
            builder.append(labels.introText)
            builder.append("\n\n")
        }

        val dataCollectionConsentGiven = s.dataCollectionConsentGiven as Boolean?
        if (dataCollectionConsentGiven != null) {
            val valueText = if (dataCollectionConsentGiven) labels.yesText else labels.noText
            builder.append("• ").append(labels.dataCollectionTitle).append(": ").append(valueText).append("\n")
        }

        val isoTime = s.isoTime as Long?
        if (isoTime != null) {
            val formattedTime = labels.formatTime(isoTime)
            builder.append("• ").append(labels.timeTitle).append(": ").append(formattedTime)
            builder.append("\n")
        }

        val dataPrivacyConsentGiven = s.dataPrivacyConsentGiven as Boolean?
        if (dataPrivacyConsentGiven != null) {
            val valueText = if (dataPrivacyConsentGiven) labels.yesText else labels.noText
            builder.append("• ").append(labels.dataPrivacyTitle).append(": ").append(valueText)
            builder.append("\n")
        }

        // A null `optedIn` is shown as "no". Unlike the other bullets, this one is always present
        // and has no trailing newline.
        val optedIn = s.optedIn as Boolean?
        val valueText = if (optedIn == true) labels.yesText else labels.noText
        builder.append("• ").append(labels.optedInTitle).append(": ").append(valueText)

        val message = builder.toString()

        val dataDisclosureConsentGiven = s.disclosure as ConsentDisclosureObject?
        val url = (s.url as String?)?.trim()
        var finalUrl: String? = null
        if (url != null) {
            finalUrl = url
            if (!finalUrl.isBlank()) {
                finalUrl = if (finalUrl.contains("://")) {
                    finalUrl.replace("http://", "https://")
                } else {
                    "https://$finalUrl"
                }
            }
        }

        // True only when a disclosure is present and its `a` list is non-empty.
        val hasStatements = dataDisclosureConsentGiven?.a?.isEmpty() == false
        var vendor: VendorLink? = null
        // A link is built when there are statements or a non-blank URL; `statements` stays null
        // when there is no disclosure object.
        if (hasStatements || !finalUrl.isNullOrBlank()) {
            val label = labels.linkTitle
            var statements: List<*>? = null
            if (dataDisclosureConsentGiven != null) {
                statements = com.usercentrics.sdk.v2.banner.service.mapper.tcf.storageinfo
                    .a_2(
                        dataDisclosureConsentGiven,
                        labels,
                        kotlin.collections.B_2.t(),
                    )
                    .a()
            }
            vendor = VendorLink(label, finalUrl, statements)
        }

        return ConsentItem(labels.title, ConsentText(message, vendor))
	}

    fun reset() {
        isBuilt = false
    }

    fun print(number: Byte) {
        (value as TextBuffer).write(number.toLong().toString())
    }

    fun print(ch: Char) {
        val buffer = value as TextBuffer
        // Reserves one slot at the current end before writing the character and advancing `size`.
        buffer.ensureCapacity(buffer.size, 1)
        (buffer.array as CharArray)[buffer.size++] = ch
    }

    fun print(number: Int) {
        (value as TextBuffer).write(number.toLong().toString())
    }

    fun print(number: Long) {
        (value as TextBuffer).write(number.toString())
    }

    fun print(text: String) {
        (value as TextBuffer).write(text)
    }

    fun print(number: Short) {
        (value as TextBuffer).write(number.toLong().toString())
    }

    /** Writes [text] in double quotes, escaping the characters that need it. */
    fun printQuoted(text: String) {
        val buffer = value as TextBuffer
        // Room is reserved for the text plus two quotes. The fast path copies the text after the
        // opening quote and then scans the copy for characters that need escaping.
        buffer.ensureCapacity(buffer.size, text.length + 2)
        val chars = buffer.array as CharArray
        val start = buffer.size
        val firstChar = start + 1
        chars[start] = '"'
        val length = text.length
        text.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        for (position in firstChar until end) {
            val ch = chars[position]
            val markers = F_2.b
            // A non-zero entry in `F_2.b` for a character's code marks it for escaping; codes
            // beyond the table are copied as they are.
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // Rewrite the rest of the text from the first character that needs escaping
                var out = position
                // Rewrites from the first marked character, reading from `text` because escapes
                // expand and overwrite the copy in place.
                for (index in position - firstChar until text.length) {
                    // Two slots are reserved on every step, enough for a backslash pair or a plain
                    // character; longer escapes reserve their own length below.
                    buffer.ensureCapacity(out, 2)
                    val charAt = text[index]
                    val escapeMarkers = F_2.b
                    if (charAt.code < escapeMarkers.size) {
                        val marker = escapeMarkers[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 selects a full escape string from `F_2.a`; any other
                            // non-zero marker is written as a backslash followed by the marker's
                            // value as a character.
                            if (marker.toInt() == 1) {
                                val escape = F_2.a[charAt.code]!!
                                buffer.ensureCapacity(out, escape.length)
                                escape.toCharArray(buffer.array as CharArray, out, 0, escape.length)
                                out += escape.length
                                buffer.size = out
                                continue
                            }
                            val array = buffer.array as CharArray
                            array[out] = '\\'
                            array[out + 1] = marker.toInt().toChar()
                            out += 2
                            buffer.size = out
                            continue
                        }
                    }
                    (buffer.array as CharArray)[out++] = charAt
                }
                // The slow path closes the quote at `out` and sets the final size.
                buffer.ensureCapacity(out, 1)
                (buffer.array as CharArray)[out] = '"'
                buffer.size = out + 1
                return
            }
        }
        // No character needed escaping, so the closing quote goes right after the copied text.
        chars[end] = '"'
        buffer.size = end + 1
    }

    fun indent() {}

    fun unIndent() {}

    /**
     * The trailing number passed to `H1_2` differs with the value kind: 0 for long, 1 for boolean
     * and 3 for string.
     */
    fun createLongFlag(number: Long, name: String): H1_2 {
        H1_2.g
        return H1_2(this, name, number, 0)
    }

	override fun toString(): String {
        // Only type 9 holds routes. `isValid` is true only if every route is non-null and valid,
        // so an empty list reports true.
        if (type == 9) {
            val routes = value as List<*>
            return "MediaRouteProviderDescriptor{ routes=" + Arrays.toString(routes.toTypedArray()) +
                ", isValid=" + routes.all { (it as RouteDescriptor?)?.isValid() == true } +
                " }"
        }
        return super.toString()
	}

    fun createStringFlag(name: String, defaultValue: String): H1_2 {
        H1_2.g
        return H1_2(this, name, defaultValue, 3)
    }

    fun createBooleanFlag(name: String, defaultValue: Boolean): H1_2 {
        H1_2.g
        return H1_2(this, name, defaultValue, 1)
    }
}
