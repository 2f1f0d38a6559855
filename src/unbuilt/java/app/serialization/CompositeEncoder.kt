/*
 * Declares the per-element write calls for a structured value: one per primitive type, two for
 * nested serializable values, one for inline elements and one that closes the structure. Element
 * calls carry a descriptor and the element's index.
 */
package app.serialization

import app.dispatch.ElementDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface CompositeEncoder {
    fun endStructure(descriptor: SerialDescriptor)
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: ElementDescriptor, index: Int, value: Byte)
    fun encodeCharElement(descriptor: ElementDescriptor, index: Int, value: Char)
    fun encodeDoubleElement(descriptor: ElementDescriptor, index: Int, value: Double)
    fun encodeFloatElement(descriptor: ElementDescriptor, index: Int, value: Float)
    fun encodeInlineElement(descriptor: ElementDescriptor, index: Int): Encoder
    /**
     * This takes the value first and the descriptor last, unlike the other element calls, so
     * callers must pass arguments in this order.
     */
    fun encodeIntElement(value: Int, index: Int, descriptor: SerialDescriptor)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?
    )

    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T
    )

    fun encodeShortElement(descriptor: ElementDescriptor, index: Int, value: Short)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    /**
     * Defaults to true, so unless overridden each element is written even when it holds its
     * default; it is asked per descriptor, not per element.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true
}
