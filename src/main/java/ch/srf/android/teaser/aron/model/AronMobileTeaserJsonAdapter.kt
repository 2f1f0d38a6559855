/*
 * Converts AronMobileTeaser to and from JSON with Moshi, using ten known keys. Nine properties are
 * required and are rejected when null or absent; image alone is nullable and may be missing.
 * fromJson records in a bit mask whether the image key appeared. If it did, the plain constructor
 * receives the value that was read, which may be null. If it did not, a cached reflective
 * constructor is called with the mask so the class's own default for image applies. toJson always
 * writes all ten key names.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronMobileTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<AronMobileTeaser>() {
    /**
     * Indices 0 to 9 here are the branch numbers in fromJson. image must stay at index 9 so that
     * it lines up with the bit cleared in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn", "title", "kicker", "shortLead", "url", "isBreaking",
        "mediaIcon", "publishedAt", "modifiedAt", "image"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "urn")

    /**
     * Looked up by primitive boolean; Boolean has a primitive counterpart, so the !! cannot throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBreaking")

    private val aronMediaIconAdapter: JsonAdapter<AronMediaIcon> =
        moshi.adapter(AronMediaIcon::class.java, emptySet(), "mediaIcon")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    /**
     * Its result is stored without a null check, unlike the other delegates, because image is the
     * only optional property.
     */
    private val nullableAronMobileTeaserImageAdapter: JsonAdapter<AronMobileTeaserImage?> =
        moshi.adapter(AronMobileTeaserImage::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<AronMobileTeaser>? = null

    /**
     * Required fields follow the same rules as in the other adapters: JSON null fails on reading,
     * and an absent key fails after endObject. Only image differs, since it may be null and also
     * tracks whether it was present.
     */
    override fun fromJson(reader: JsonReader): AronMobileTeaser {
        reader.beginObject()

        var urn: String? = null
        var title: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var url: String? = null
        var isBreaking: Boolean? = null
        var mediaIcon: AronMediaIcon? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var image: AronMobileTeaserImage? = null
        // Starts as -1, with every bit set. Only bit 9 is ever cleared, and a set bit there asks
        // the default-arguments constructor to supply image itself.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker", reader)

                3 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)

                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                5 -> {
                    isBreaking = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBreaking", "isBreaking", reader)
                }

                6 -> mediaIcon = aronMediaIconAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaIcon", "mediaIcon", reader)

                7 -> publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)

                8 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)

                9 -> {
                    // The bit is cleared whenever the key is present, even when its value is JSON
                    // null, so an explicit null is kept as null and not replaced by the default.
                    image = nullableAronMobileTeaserImageAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt() // clear image bit (index 9)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: with image present, -1 with bit 9 (value 512) cleared equals 0xFFFFFDFF, which
        // is -513, so the plain constructor is used. Without image the mask stays -1 and the
        // reflective path below runs.
        if (mask == 0xFFFFFDFF.toInt()) {
            return AronMobileTeaser(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
                shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                isBreaking = isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
                mediaIcon = mediaIcon ?: throw Util.missingProperty("mediaIcon", "mediaIcon", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
                image = image,
            )
        }

        // The parameter types are the ten property types, then an int mask, then the marker class,
        // in Kotlin's default-arguments constructor layout. They must match AronMobileTeaser's
        // declaration exactly, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef ?: run {
            AronMobileTeaser::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, AronMediaIcon::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java, AronMobileTeaserImage::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Required properties are still checked before the call. Here image is passed as null with
        // its mask bit set, so the constructor fills in its own default. The trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            urn ?: throw Util.missingProperty("urn", "urn", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
            mediaIcon ?: throw Util.missingProperty("mediaIcon", "mediaIcon", reader),
            publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            image,
            mask,
            null,
        )
    }

    /**
     * image is written even when it is null: the name is always emitted and null is handed to the
     * nullable delegate, so the output always names all ten keys.
     */
    override fun toJson(writer: JsonWriter, value: AronMobileTeaser?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("kicker")
        stringAdapter.toJson(writer, value.kicker)
        writer.name("shortLead")
        stringAdapter.toJson(writer, value.shortLead)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("isBreaking")
        booleanAdapter.toJson(writer, value.isBreaking)
        writer.name("mediaIcon")
        aronMediaIconAdapter.toJson(writer, value.mediaIcon)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("image")
        nullableAronMobileTeaserImageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * 38 is only the builder's initial capacity; the result is a fixed label naming the target
     * type.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AronMobileTeaser").append(')')
    }
}
