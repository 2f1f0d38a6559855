/*
 * Fills descriptor builders for a sealed class serializer in two passes: kind 0 adds a string
 * "type" element and a contextual "value" element, whose contents a nested instance with kind 1
 * fills with one element per subclass.
 */
package polymorphic

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

internal class SealedClassDescriptorBuilder(
    val serializer: SealedClassSerializer<*>,
    val kind: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value", buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        builder = SealedClassDescriptorBuilder(serializer, 1)
                    )
                )
                // The outer descriptor carries the sealed serializer's annotations.
                builder.annotations = serializer.annotations
            }

            else -> {
                // One element per subclass, keyed by its serial name
                for ((name, subclassSerializer) in serializer.subclasses) {
                    // E.g. subclasses named Circle and Square give the value descriptor two
                    // elements, each reusing that subclass's own descriptor.
                    builder.element(name, subclassSerializer.descriptor)
                }
            }
        }
    }
}
