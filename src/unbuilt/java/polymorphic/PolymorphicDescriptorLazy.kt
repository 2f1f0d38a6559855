/*
 * Builds a polymorphic serializer's descriptor on demand, with the kind value choosing which
 * descriptor invoke produces.
 */
package polymorphic

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

internal class PolymorphicDescriptorLazy(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Kind 0 gives an OPEN descriptor of a string "type" element plus a contextual
                // "value" element named after the base class, e.g. base class Shape yields
                // kotlinx.serialization.Polymorphic<Shape>; withContext then attaches the base
                // class.
                return buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN
                ) {
                    element("type", String.serializer().descriptor)
                    element(
                        "value",
                        buildSerialDescriptor(
                            "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                            SerialKind.CONTEXTUAL
                        )
                    )
                }.withContext(serializer.baseClass)
            }

            else -> {
                // Any other kind expects a different target type and delegates the build.
                val descriptor = target as zb.g_2
                return Bb.d0_2.g(descriptor, descriptor.k)
            }
        }
    }
}
