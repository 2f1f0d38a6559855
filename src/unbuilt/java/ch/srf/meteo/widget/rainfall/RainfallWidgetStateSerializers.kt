package ch.srf.meteo.widget.rainfall

internal object RainfallWidgetStateSerializers {
    /**
     * Single entry point, so reads and writes always use the same serializer.
     */
    fun serializer() = RainfallState.serializer()
}
