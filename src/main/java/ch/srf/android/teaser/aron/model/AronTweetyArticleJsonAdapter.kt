/*
 * Converts AronTweetyArticle to and from JSON with Moshi. fromJson walks the object once, routing
 * each of the seven known keys through a shared adapter into a local, skipping unknown keys and
 * rejecting an explicit null for any non-null property. After the object closes, a bitmask
 * recording whether teaserImage appeared selects either the plain constructor or a reflected
 * defaults constructor cached in constructorRef. Both paths throw for any missing required key.
 * toJson writes all seven keys in declaration order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronTweetyArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronTweetyArticle>() {
    /**
     * Each name's index is the selectName result used by fromJson's when branches, so the two
     * lists must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn",
        "title",
        "kicker",
        "permalink",
        "publicationDate",
        "portalUrn",
        "teaserImage",
    )

    /**
     * Shared by urn and portalUrn.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter<AronUrn>(AronUrn::class.java,
        emptySet(), "urn")

    /**
     * One instance serves title, kicker and permalink, and each caller checks for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * The adapter that this Moshi instance has registered for OffsetDateTime decides which date
     * format is accepted.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(),
        "publicationDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(),
        "teaserImage")

    @Volatile
    private var constructorRef: Constructor<AronTweetyArticle>? = null

    /**
     * Capacity 39 equals 20 + 1 + 17 + 1, the exact output length.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("AronTweetyArticle").append(')')
    }

    override fun fromJson(reader: JsonReader): AronTweetyArticle {
        var aronUrnOfUrn: AronUrn? = null
        var stringOfTitle: String? = null
        var stringOfKicker: String? = null
        var stringOfPermalink: String? = null
        var offsetDateTimeOfPublicationDate: OffsetDateTime? = null
        var aronUrnOfPortalUrn: AronUrn? = null
        var nullableStringOfTeaserImage: String? = null
        // All bits start set. Bit 6 belongs to teaserImage, the seventh parameter and the only one
        // with a default, and it is cleared when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; unknown keys are
            // skipped together with their whole value, nested objects included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aronUrnOfUrn = aronUrnAdapter.fromJson(reader)
                    if (aronUrnOfUrn == null) {
                        // An explicit JSON null for a required key fails here, while an absent key
                        // fails later as missing.
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }
                1 -> {
                    stringOfTitle = stringAdapter.fromJson(reader)
                    if (stringOfTitle == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    stringOfKicker = stringAdapter.fromJson(reader)
                    if (stringOfKicker == null) {
                        throw Util.unexpectedNull("kicker", "kicker", reader)
                    }
                }
                3 -> {
                    stringOfPermalink = stringAdapter.fromJson(reader)
                    if (stringOfPermalink == null) {
                        throw Util.unexpectedNull("permalink", "permalink", reader)
                    }
                }
                4 -> {
                    offsetDateTimeOfPublicationDate = offsetDateTimeAdapter.fromJson(reader)
                    if (offsetDateTimeOfPublicationDate == null) {
                        throw Util.unexpectedNull("publicationDate", "publicationDate",
                            reader)
                    }
                }
                5 -> {
                    aronUrnOfPortalUrn = aronUrnAdapter.fromJson(reader)
                    if (aronUrnOfPortalUrn == null) {
                        throw Util.unexpectedNull("portalUrn", "portalUrn", reader)
                    }
                }
                // Reading the key, even with a null value, clears bit 6 (1 shl 6 = 0x40, so -1
                // becomes 0xFFFFFFBF) to mark teaserImage as supplied.
                6 -> nullableStringOfTeaserImage = nullableStringAdapter.fromJson(reader)
                    .also {
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // True only when teaserImage appeared. Any required local still null at this point was
        // never in the input, so the elvis throws report the first missing key in parameter order.
        if (mask0 == 0xFFFFFFBF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AronTweetyArticle(
                urn = aronUrnOfUrn ?: throw Util.missingProperty("urn", "urn", reader),
                title = stringOfTitle ?: throw Util.missingProperty("title", "title", reader),
                kicker = stringOfKicker ?: throw Util.missingProperty("kicker", "kicker",
                    reader),
                permalink = stringOfPermalink ?: throw Util.missingProperty("permalink",
                    "permalink", reader),
                publicationDate = offsetDateTimeOfPublicationDate ?:
                throw Util.missingProperty("publicationDate", "publicationDate", reader),
                portalUrn = aronUrnOfPortalUrn ?: throw Util.missingProperty("portalUrn",
                    "portalUrn", reader),
                teaserImage = nullableStringOfTeaserImage
            )
        } else {
            // Reached when teaserImage was absent: mask0 is still -1 with bit 6 set, so the
            // constructor takes its default null. The lookup lists the seven property types, then
            // the int mask and the marker type.
            @Suppress("UNCHECKED_CAST")
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AronTweetyArticle> =
                this.constructorRef ?: AronTweetyArticle::class.java.getDeclaredConstructor(
                    AronUrn::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.time.OffsetDateTime::class.java,
                    AronUrn::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required values are checked in parameter order before the call, and the final null
            // fills the marker parameter.
            val localResult = localConstructor.newInstance(
                aronUrnOfUrn ?: throw Util.missingProperty("urn", "urn", reader),
                stringOfTitle ?: throw Util.missingProperty("title", "title", reader),
                stringOfKicker ?: throw Util.missingProperty("kicker", "kicker", reader),
                stringOfPermalink ?: throw Util.missingProperty("permalink", "permalink",
                    reader),
                offsetDateTimeOfPublicationDate ?: throw Util.missingProperty("publicationDate",
                    "publicationDate", reader),
                aronUrnOfPortalUrn ?: throw Util.missingProperty("portalUrn", "portalUrn",
                    reader),
                nullableStringOfTeaserImage,
                mask0,
                null
            )
            return localResult
        }
    }

    /**
     * A null value throws. Otherwise all seven keys are written, and a null teaserImage is emitted
     * or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AronTweetyArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("permalink")
        stringAdapter.toJson(writer, value_.permalink)
        writer.name("publicationDate")
        offsetDateTimeAdapter.toJson(writer, value_.publicationDate)
        writer.name("portalUrn")
        aronUrnAdapter.toJson(writer, value_.portalUrn)
        writer.name("teaserImage")
        nullableStringAdapter.toJson(writer, value_.teaserImage)
        writer.endObject()
    }
}
