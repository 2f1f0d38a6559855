/*
 * Serializes an open class hierarchy rooted at baseClass, with its descriptor built on first read
 * by PolymorphicDescriptorLazy using kind 0.
 */
package polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

internal class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    private val _annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets racing threads each run the builder, but all readers then see one
     * published value.
     */
    private val descriptorLazy: Lazy<Any> = lazy(
        LazyThreadSafetyMode.PUBLICATION,
        PolymorphicDescriptorLazy(this, 0)
    )

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
