/*
 * Reads and writes AronMobilePageViewV2 as a JSON object whose "id" goes through Moshi's Int
 * adapter and whose "collections" goes through a list adapter for AronMobileCollectionV2. fromJson
 * walks the keys once, keeping the latest value of each, and constructs the model after endObject
 * so that an absent key can be detected. toJson writes both keys unconditionally.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AronMobilePageViewV2JsonAdapter(moshi: Moshi) : JsonAdapter<AronMobilePageViewV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collections")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * Requesting List<AronMobileCollectionV2> as a parameterized type lets Moshi pick the element
     * adapter, and "collections" names the property in its errors.
     */
    private val listOfAronMobileCollectionV2Adapter: JsonAdapter<List<AronMobileCollectionV2>> =
        moshi.adapter<List<AronMobileCollectionV2>>(
            Types.newParameterizedType(List::class.java, AronMobileCollectionV2::class.java),
            emptySet(), "collections")

    /**
     * 42 characters: the prefix has 21, "AronMobilePageViewV2" has 20 and the closing parenthesis
     * has 1.
     */
    override fun toString(): String  = buildString(42) {
        append("GeneratedJsonAdapter(").append("AronMobilePageViewV2").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: AronMobilePageViewV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("collections")
        listOfAronMobileCollectionV2Adapter.toJson(writer, value_.collections)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AronMobilePageViewV2 {
        var id: Int? = null
        var collections: List<AronMobileCollectionV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; any other result is its position there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    collections = listOfAronMobileCollectionV2Adapter.fromJson(reader)
                    if (collections == null) {
                        // An explicit null list is an error, distinct from an empty array, which
                        // parses to an empty list.
                        throw Util.unexpectedNull("collections", "collections", reader)
                    }
                }
            }
        }
        reader.endObject()

        return AronMobilePageViewV2(id = id ?: throw Util.missingProperty("id", "id", reader),
            collections = collections ?: throw Util.missingProperty("collections", "collections", reader))
    }
}
