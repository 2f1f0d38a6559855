/*
 * Converts AronScore values to and from JSON objects with the keys value, isWinner and state,
 * handing each field to an adapter obtained from the given Moshi instance. fromJson reads the keys
 * in any order, skips unknown ones and records in a bitmask whether state was present. It then
 * calls the plain constructor, or reflectively calls the Kotlin defaults constructor so that the
 * default for state applies. toJson writes all three keys in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi JSON adapter for [AronScore].
 */
class AronScoreJsonAdapter(moshi: Moshi) : JsonAdapter<AronScore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "isWinner", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isWinner")
    private val nullableAronScoreStateAdapter: JsonAdapter<AronScoreState?> = moshi.adapter(AronScoreState::class.java, emptySet(), "state")
    @Volatile
    private var constructorRef: Constructor<AronScore>? = null

    override fun fromJson(reader: JsonReader): AronScore {
        reader.beginObject()
        var value: String? = null
        var isWinner: Boolean? = null
        var state: AronScoreState? = null
        // Every bit starts set, meaning each defaultable parameter takes its default; reading
        // state clears bit 2 (value 4), giving -1 and not 4 = -5.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of leaving value null, because the property is
                // non-nullable.
                0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> isWinner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWinner", "isWinner", reader)
                // An explicit JSON null is accepted and still clears the bit, so the result holds
                // null rather than the default.
                2 -> { state = nullableAronScoreStateAdapter.fromJson(reader); mask = -5 }
                -1 -> reader.skipName().also { reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        // With state read, every argument is known, so the ordinary constructor is used and no
        // reflection is needed.
        if (mask == -5) {
            return AronScore(
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                isWinner = isWinner ?: throw Util.missingProperty("isWinner", "isWinner", reader),
                state = state
            )
        }
        // The defaults constructor is looked up once and cached; two threads racing on the first
        // call only repeat the lookup.
        val ctor = constructorRef
            ?: AronScore::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType,
                AronScoreState::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // The mask tells the constructor which parameters to replace with defaults, and the
        // trailing null fills the marker parameter.
        return ctor.newInstance(
            value ?: throw Util.missingProperty("value__", "value", reader),
            isWinner ?: throw Util.missingProperty("isWinner", "isWinner", reader),
            state, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AronScore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("isWinner")
        booleanAdapter.toJson(writer, value.isWinner)
        writer.name("state")
        nullableAronScoreStateAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronScore)"
}
