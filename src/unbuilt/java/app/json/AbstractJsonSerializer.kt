package app.json

import app.dispatch.ContentSerializer

import kotlin.NoWhenBranchMatchedException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.a_2
import kotlinx.serialization.json.internal.q_2
import kotlinx.serialization.json.internal.r_2
import kotlinx.serialization.json.internal.s_2
import kotlinx.serialization.json.internal.t_2

/**
 * Both directions delegate to serializer, and its descriptor is reported unchanged.
 */
abstract class AbstractJsonSerializer(
    @JvmField val serializer: ContentSerializer,
) : KSerializer<Any> {
    final override val descriptor: SerialDescriptor get() = serializer.descriptor

    final override fun deserialize(decoder: Decoder): Any {
        // Read the raw json element and the json engine from the decoder
        val inner = com.facebook.appevents.ml.f_2.g(decoder)
        // This is a var because a non-array element is replaced by a one-item array before
        // decoding.
        var element: JsonElement = inner.decodeJsonElement()
        val component = inner.json

        // If the element is not an array, wrap it in a single-element json array
        if (element !is JsonArray) {
            // After this step element is always a JsonArray, so a single value such as 5 is
            // decoded as if it were [5].
            element = JsonArray(listOf(element))
        }

        // Pick the tree decoder that matches the element kind
        val treeDecoder: a_2 = when (element) {
            is JsonObject -> s_2(component, element, null, 12)
            is JsonArray -> t_2(component, element)
            is JsonLiteral, JsonNull -> q_2(component, element as JsonPrimitive, null)
            else -> throw NoWhenBranchMatchedException()
        }

        // Decode the element with the wrapped serializer
        return treeDecoder.x(serializer)
    }

    final override fun serialize(encoder: Encoder, value: Any) {
        // Retrieve the inner encoder and json engine
        val inner = h(encoder)
        val json = inner.json

        // Encode the value into a json tree, capturing the resulting element
        lateinit var result: JsonElement
        // The callback must assign result before it is read below; reading a lateinit var before
        // assignment throws UninitializedPropertyAccessException.
        r_2(json, { result = it }, 1).y(serializer, value)

        // Re-emit the captured element through the inner encoder
        inner.encodeJsonElement(result)
    }

    private fun h(encoder: Encoder) = com.facebook.appevents.ml.f_2.h(encoder)
}
