/*
 * Converts AronScoreSet values to and from JSON objects with the keys state, scores, title and
 * winnerIndex, using one delegate adapter per field type from Moshi. fromJson collects fields in
 * any order, skips unknown keys and throws if state, scores or title is null or absent. A bitmask
 * records whether winnerIndex appeared. This decides between the direct constructor and the
 * reflective defaults constructor that fills in -1. toJson writes the four keys in declaration
 * order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi JSON adapter for [AronScoreSet].
 */
class AronScoreSetJsonAdapter(moshi: Moshi) : JsonAdapter<AronScoreSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "scores", "title", "winnerIndex")
    private val aronScoreSetStateAdapter: JsonAdapter<AronScoreSetState> = moshi.adapter(AronScoreSetState::class.java, emptySet(), "state")
    /**
     * Integers in the list are boxed because the list type is generic.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "scores")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The boxed Int type lets this adapter return null for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "winnerIndex")
    @Volatile
    private var constructorRef: Constructor<AronScoreSet>? = null

    override fun fromJson(reader: JsonReader): AronScoreSet {
        reader.beginObject()
        var state: AronScoreSetState? = null
        var scores: List<Int>? = null
        var title: String? = null
        var winnerIndex: Int? = null
        // Bit 3 (value 8) stands for winnerIndex, the fourth parameter; it is cleared once that
        // key is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = aronScoreSetStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> scores = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scores", "scores", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Reading the key, even as null, gives mask -1 and not 8 = -9. An explicit null
                // therefore stays null, and only a missing key yields the default -1.
                3 -> { winnerIndex = nullableIntAdapter.fromJson(reader); mask = -9 }
                -1 -> reader.skipName().also { reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        if (mask == -9) {
            return AronScoreSet(
                state = state ?: throw Util.missingProperty("state", "state", reader),
                scores = scores ?: throw Util.missingProperty("scores", "scores", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                winnerIndex = winnerIndex
            )
        }
        // The parameter list must match the synthetic defaults constructor exactly: the four
        // declared types, then an Int mask and the marker type.
        val ctor = constructorRef
            ?: AronScoreSet::class.java.getDeclaredConstructor(
                AronScoreSetState::class.java, List::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // Here winnerIndex was absent, so its bit is still set and the constructor substitutes -1.
        return ctor.newInstance(
            state ?: throw Util.missingProperty("state", "state", reader),
            scores ?: throw Util.missingProperty("scores", "scores", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            winnerIndex, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AronScoreSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        aronScoreSetStateAdapter.toJson(writer, value.state)
        writer.name("scores")
        listOfIntAdapter.toJson(writer, value.scores)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("winnerIndex")
        nullableIntAdapter.toJson(writer, value.winnerIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronScoreSet)"
}
