/*
 * Converts AronMobilePageView to and from a JSON object with keys "id" and "collections", using
 * Int and List<AronMobileCollection> adapters from one Moshi instance. Reading fills two nullable
 * locals, skips unknown keys and builds the model after the object closes. Writing refuses a null
 * model and emits id before collections.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AronMobilePageViewJsonAdapter(moshi: Moshi) : JsonAdapter<AronMobilePageView>() {
    /**
     * Key order sets the indexes selectName returns below: 0 for "id", 1 for "collections".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collections")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val listOfAronMobileCollectionAdapter: JsonAdapter<List<AronMobileCollection>> =
        moshi.adapter<List<AronMobileCollection>>(
            Types.newParameterizedType(List::class.java, AronMobileCollection::class.java),
            emptySet(), "collections")

    /**
     * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the type name and 1
     * for ")".
     */
    override fun toString(): String  = buildString(40) {
        append("GeneratedJsonAdapter(").append("AronMobilePageView").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: AronMobilePageView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("collections")
        listOfAronMobileCollectionAdapter.toJson(writer, value_.collections)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AronMobilePageView {
        var id: Int? = null
        var collections: List<AronMobileCollection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for id fails at once with the reader's path, rather than being
                    // left for the missing-key check.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    collections = listOfAronMobileCollectionAdapter.fromJson(reader)
                    if (collections == null) {
                        throw Util.unexpectedNull("collections", "collections", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Only keys never seen reach missingProperty, so {"id":3} fails on collections. A repeated
        // key keeps its last value.
        return AronMobilePageView(id = id ?: throw Util.missingProperty("id", "id", reader),
            collections = collections ?: throw Util.missingProperty("collections", "collections", reader))
    }
}
