/*
 * Reads and writes HeadlineDataHeadlineTeaser as a JSON object with weatherwatch and id keys.
 * fromJson walks the keys and hands each value to a per-field adapter built once from the Moshi
 * instance. A bit mask records whether id appeared, which decides between the primary constructor
 * and the reflective defaults constructor.
 */
package ch.srf.meteo.data.headlinedata.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeadlineDataHeadlineTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<HeadlineDataHeadlineTeaser>() {

    /**
     * selectName returns 0 for weatherwatch and 1 for id, the positions in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weatherwatch", "id")

    private val weatherwatchAdapter: JsonAdapter<HeadlineDataHeadlineTeaser.Weatherwatch> =
        moshi.adapter(HeadlineDataHeadlineTeaser.Weatherwatch::class.java, emptySet(), "weatherwatch")

    private val idAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "id")

    /**
     * The lookup is cached across calls; a race between threads only repeats the reflection,
     * because every lookup finds the same constructor.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<HeadlineDataHeadlineTeaser>? = null

    override fun fromJson(reader: JsonReader): HeadlineDataHeadlineTeaser {
        var weatherwatch: HeadlineDataHeadlineTeaser.Weatherwatch? = null
        var id: kotlin.String? = null
        // Starts with all bits set; a set bit 1 tells the defaults constructor to use the default
        // for id.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    weatherwatch = weatherwatchAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a missing key is reported
                    // after the loop.
                    if (weatherwatch == null) {
                        throw Util.unexpectedNull(
                            "weatherwatch",
                            "weatherwatch",
                            reader
                        )
                    }
                }

                1 -> {
                    id = idAdapter.fromJson(reader)
                    // Clearing bit 1 marks id as supplied, even when its value was null: -1 and
                    // 0xFFFFFFFD gives 0xFFFFFFFD.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when id was present, so every argument is known and the
        // plain constructor suffices.
        if (mask == 0xFFFFFFFD.toInt()) {
            return HeadlineDataHeadlineTeaser(
                weatherwatch = weatherwatch ?: throw Util.missingProperty(
                    "weatherwatch",
                    "weatherwatch",
                    reader
                ),
                id = id
            )
        } else {
            val localConstructor: java.lang.reflect.Constructor<HeadlineDataHeadlineTeaser> =
                this.constructorRef ?: HeadlineDataHeadlineTeaser::class.java.getDeclaredConstructor(
                    HeadlineDataHeadlineTeaser.Weatherwatch::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A mask of -1 still has bit 1 set, so the constructor substitutes id's default of
            // null; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                weatherwatch ?: throw Util.missingProperty(
                    "weatherwatch",
                    "weatherwatch",
                    reader
                ),
                id,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeadlineDataHeadlineTeaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weatherwatch")
        weatherwatchAdapter.toJson(writer, value_.weatherwatch)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): kotlin.String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("HeadlineDataHeadlineTeaser")
            .append(')')
    }
}
