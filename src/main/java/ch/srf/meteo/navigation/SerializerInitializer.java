package ch.srf.meteo.navigation;

import java.lang.annotation.Annotation;

import ch.srf.meteo.widget.rainfall.RainfallError;
import ch.srf.meteo.widget.rainfall.RainfallNothing;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds the serializer of one singleton, selected by kind (the lazy serializer of each object
 * passes its own kind): the rainfall widget states, 11 Error, 12 Nothing, named like the Success
 * state's serializer.
 */
public final class SerializerInitializer implements Function0 {
    public final int kind;

    public SerializerInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 11:
                return new ObjectSerializer("ch.srf.meteo.widget.rainfall.RainfallWidgetState.Error", RainfallError.INSTANCE, new Annotation[0]);
            default:
                return new ObjectSerializer("ch.srf.meteo.widget.rainfall.RainfallWidgetState.Nothing", RainfallNothing.INSTANCE, new Annotation[0]);
        }
    }
}
