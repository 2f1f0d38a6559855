/*
 * Converts between JSON objects and AronMobileTeaserContainerVideo values with Moshi. fromJson
 * reads keys in any order, matches each against a fixed list of ten names, and decodes its value
 * with a delegate adapter looked up once from the Moshi instance at construction. toJson writes
 * the same ten keys in a fixed order. All ten properties are required: a key holding JSON null
 * fails as soon as it is read, a key that is absent fails only after the object is closed, and
 * unknown keys are skipped.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only in the property initializers to fetch delegates, so one adapter
 * instance can serve every later read and write.
 */
class AronMobileTeaserContainerVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronMobileTeaserContainerVideo>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order; "duration" at index 7, for example, is routed to
     * floatAdapter. Inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn", "title", "showTitle", "kicker", "shortLead", "publishedAt",
        "modifiedAt", "duration", "image", "mediaAspectRatio"
    )

    /**
     * One delegate serves all six string keys; the third argument only names a field for lookup
     * errors, even though the adapter is also used for title, kicker and the rest.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "urn")

    /**
     * Serves both publishedAt and modifiedAt. Moshi has no built-in adapter for java.time types,
     * so the date format comes from whatever is registered on the Moshi instance, and without one
     * this lookup fails when the adapter is constructed.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    /**
     * Looked up by the primitive float class; javaPrimitiveType is non-null for Float, so the !!
     * cannot throw here.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "duration")

    private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> =
        moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

    /**
     * Gathers each field into a nullable local while scanning and builds the result only after
     * endObject. If a key repeats, the later value overwrites the earlier one. For
     * {"urn":"a","foo":1,...}, urn is stored and foo goes through the -1 branch.
     */
    override fun fromJson(reader: JsonReader): AronMobileTeaserContainerVideo {
        reader.beginObject()

        // Null means "not seen yet". Because every branch rejects JSON null, a local that is still
        // null at the end can only mean its key was absent.
        var urn: String? = null
        var title: String? = null
        var showTitle: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var duration: Float? = null
        var image: AronMobileImage? = null
        var mediaAspectRatio: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, with the key's name in the error,
                // instead of being treated like a missing key.
                0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "urn",
                    "urn",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "showTitle",
                    "showTitle",
                    reader
                )

                3 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "kicker",
                    "kicker",
                    reader
                )

                4 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shortLead",
                    "shortLead",
                    reader
                )

                5 -> publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishedAt",
                    "publishedAt",
                    reader
                )

                6 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "modifiedAt",
                    "modifiedAt",
                    reader
                )

                7 -> duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )

                8 -> image = aronMobileImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image",
                    "image",
                    reader
                )

                9 -> mediaAspectRatio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mediaAspectRatio",
                    "mediaAspectRatio",
                    reader
                )

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value, which may be a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys are checked in argument order, so if urn and title are both absent, the
        // reported error is for urn.
        return AronMobileTeaserContainerVideo(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
            kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            mediaAspectRatio = mediaAspectRatio ?: throw Util.missingProperty("mediaAspectRatio", "mediaAspectRatio", reader)
        )
    }

    /**
     * Output key order is fixed no matter what order the input had. A null value is refused
     * instead of being written as JSON null; callers who need that must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AronMobileTeaserContainerVideo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value.showTitle)
        writer.name("kicker")
        stringAdapter.toJson(writer, value.kicker)
        writer.name("shortLead")
        stringAdapter.toJson(writer, value.shortLead)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("duration")
        floatAdapter.toJson(writer, value.duration)
        writer.name("image")
        aronMobileImageAdapter.toJson(writer, value.image)
        writer.name("mediaAspectRatio")
        stringAdapter.toJson(writer, value.mediaAspectRatio)
        writer.endObject()
    }

    /**
     * 52 is only the builder's initial capacity; the result is a fixed label naming the target
     * type.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AronMobileTeaserContainerVideo").append(')')
    }
}
