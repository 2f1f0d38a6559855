/*
 * Builds by hand the polymorphic serializer for RainfallState, pairing each of three subclasses
 * with its serializer. The class array and the serializer array are matched by position, so both
 * must keep the same order.
 */
package ch.srf.meteo.widget.rainfall

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object RainfallWidgetStateSerializers {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<RainfallState> = SealedClassSerializer(
        "ch.srf.meteo.widget.rainfall.RainfallWidgetState",
        RainfallState::class,
        arrayOf(RainfallError::class, RainfallNothing::class, Success::class),
        arrayOf(
            RainfallError.INSTANCE.serializer() as KSerializer<RainfallError>,
            RainfallNothing.INSTANCE.serializer() as KSerializer<RainfallNothing>,
            SuccessSerializer,
        ),
    )
}
