/*
 * A serializable interface whose Companion field points at the RainfallWidgetStateSerializers
 * singleton.
 */
package ch.srf.meteo.widget.rainfall;

@kotlinx.serialization.Serializable
public interface RainfallState {
    public static final RainfallWidgetStateSerializers Companion = RainfallWidgetStateSerializers.INSTANCE;
}
