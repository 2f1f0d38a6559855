/*
 * Converts between JSON objects and AronMobileTeaserContainer, whose article, video and audio
 * properties are each read and written through the adapter for the matching container type. Any of
 * the three keys may be absent or null. fromJson records in a bit mask which keys it saw. It then
 * calls the primary constructor, or, when a key was missing, Kotlin's default-argument
 * constructor, which it finds by reflection and caches in constructorRef. toJson always emits all
 * three keys and passes each property, null or not, to its adapter.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AronMobileTeaserContainerJsonAdapter(moshi: Moshi) : JsonAdapter<AronMobileTeaserContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "article",
        "video",
        "audio",
    )

    private val nullableAronMobileTeaserContainerArticleAdapter: JsonAdapter<AronMobileTeaserContainerArticle?> =
        moshi.adapter(
            AronMobileTeaserContainerArticle::class.java,
            emptySet(),
            "article",
        )

    private val nullableAronMobileTeaserContainerVideoAdapter: JsonAdapter<AronMobileTeaserContainerVideo?> =
        moshi.adapter(
            AronMobileTeaserContainerVideo::class.java,
            emptySet(),
            "video",
        )

    private val nullableAronMobileTeaserContainerAudioAdapter: JsonAdapter<AronMobileTeaserContainerAudio?> =
        moshi.adapter(
            AronMobileTeaserContainerAudio::class.java,
            emptySet(),
            "audio",
        )

    @Volatile
    private var constructorRef: Constructor<AronMobileTeaserContainer>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("AronMobileTeaserContainer")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AronMobileTeaserContainer {
        var article: AronMobileTeaserContainerArticle? = null
        var video: AronMobileTeaserContainerVideo? = null
        var audio: AronMobileTeaserContainerAudio? = null
        // A set bit means the parameter was not seen and should take its default: bit 0 is
        // article, bit 1 video, bit 2 audio. Each branch clears its bit even when the value is
        // JSON null, so an explicit null yields null while a missing key yields the default.
        var mask0: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    article = nullableAronMobileTeaserContainerArticleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    video = nullableAronMobileTeaserContainerVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    audio = nullableAronMobileTeaserContainerAudioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is the start value with bits 0 to 2 cleared, meaning all three keys were
        // seen. For example, a payload with only "article" leaves 0xfffffffe, so video and audio
        // take their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // Every field was present, so the primary constructor can be called directly.
            return AronMobileTeaserContainer(
                article = article,
                video = video,
                audio = audio,
            )
        } else {
            // Some fields were absent; the synthetic constructor applies their defaults.
            val localConstructor = constructorRef ?:
                AronMobileTeaserContainer::class.java.getDeclaredConstructor(
                    AronMobileTeaserContainerArticle::class.java,
                    AronMobileTeaserContainerVideo::class.java,
                    AronMobileTeaserContainerAudio::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to tell this
            // constructor apart from the primary one.
            return localConstructor.newInstance(
                article,
                video,
                audio,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableAronMobileTeaserContainerArticleAdapter.toJson(writer, value_.article)
        writer.name("video")
        nullableAronMobileTeaserContainerVideoAdapter.toJson(writer, value_.video)
        writer.name("audio")
        nullableAronMobileTeaserContainerAudioAdapter.toJson(writer, value_.audio)
        writer.endObject()
    }
}
