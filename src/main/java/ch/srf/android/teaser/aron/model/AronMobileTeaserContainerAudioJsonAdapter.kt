/*
 * Converts between JSON objects and AronMobileTeaserContainerAudio values using Moshi's streaming
 * reader and writer. The constructor asks the given Moshi instance for one delegate adapter per
 * value type. fromJson walks the object's keys once, matches each against a fixed name table and
 * hands its value to the delegate for that type. toJson writes the nine properties back in the
 * table's order. All nine are required: reading fails on a JSON null or on a key that never
 * appears, and writing rejects a null value.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

class AronMobileTeaserContainerAudioJsonAdapter(moshi: Moshi) :
    JsonAdapter<AronMobileTeaserContainerAudio>() {

    /**
     * selectName returns a name's position in this table, so the order must match the when
     * branches in fromJson (0 is "urn", 8 is "image"); reordering one side without the other sends
     * values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn",
        "title",
        "showTitle",
        "kicker",
        "shortLead",
        "publishedAt",
        "modifiedAt",
        "duration",
        "image",
    )

    /**
     * This one adapter serves all five string properties, even though it is requested under the
     * name "urn".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "urn",
    )

    /**
     * Both publishedAt and modifiedAt share this adapter. The Moshi instance must be able to
     * supply an OffsetDateTime adapter, because Moshi's lookup throws when it finds none and this
     * class then cannot be built.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "publishedAt",
    )

    /**
     * It is requested for the primitive float type, to match the non-null Float property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "duration",
    )

    private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> = moshi.adapter(
        AronMobileImage::class.java,
        emptySet(),
        "image",
    )

    /**
     * The capacity of 52 is the exact length of the result: 21 characters of prefix, 30 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("AronMobileTeaserContainerAudio")
        append(')')
    }

    /**
     * Each local stays null until its key is read, so a null after the loop means that key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): AronMobileTeaserContainerAudio {
        var urn: String? = null
        var title: String? = null
        var showTitle: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var duration: Float? = null
        var image: AronMobileImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in the table are skipped together with their whole value,
                    // so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the branch simply overwrites the local, so the last
                    // occurrence wins.
                    urn = stringAdapter.fromJson(reader)
                    // A JSON null fails here at once, with the reader's current path. A missing
                    // key is only reported after the whole object has been read.
                    if (urn == null) {
                        throw Util.unexpectedNull(
                            "urn",
                            "urn",
                            reader,
                        )
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    }
                }

                2 -> {
                    showTitle = stringAdapter.fromJson(reader)
                    if (showTitle == null) {
                        throw Util.unexpectedNull(
                            "showTitle",
                            "showTitle",
                            reader,
                        )
                    }
                }

                3 -> {
                    kicker = stringAdapter.fromJson(reader)
                    if (kicker == null) {
                        throw Util.unexpectedNull(
                            "kicker",
                            "kicker",
                            reader,
                        )
                    }
                }

                4 -> {
                    shortLead = stringAdapter.fromJson(reader)
                    if (shortLead == null) {
                        throw Util.unexpectedNull(
                            "shortLead",
                            "shortLead",
                            reader,
                        )
                    }
                }

                5 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    if (publishedAt == null) {
                        throw Util.unexpectedNull(
                            "publishedAt",
                            "publishedAt",
                            reader,
                        )
                    }
                }

                6 -> {
                    modifiedAt = offsetDateTimeAdapter.fromJson(reader)
                    if (modifiedAt == null) {
                        throw Util.unexpectedNull(
                            "modifiedAt",
                            "modifiedAt",
                            reader,
                        )
                    }
                }

                7 -> {
                    duration = floatAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull(
                            "duration",
                            "duration",
                            reader,
                        )
                    }
                }

                8 -> {
                    image = aronMobileImageAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader,
                        )
                    }
                }
            }
        }
        // endObject runs before the presence checks, so a missing property is reported only once
        // the object is fully consumed. The checks run in constructor argument order, so if both
        // title and image are absent, the error names title.
        reader.endObject()
        return AronMobileTeaserContainerAudio(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
            kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainerAudio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is always written, in the same order as the options table, since none of
        // them can be null.
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("shortLead")
        stringAdapter.toJson(writer, value_.shortLead)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("duration")
        floatAdapter.toJson(writer, value_.duration)
        writer.name("image")
        aronMobileImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
