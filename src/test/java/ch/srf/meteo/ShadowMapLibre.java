package ch.srf.meteo;

import android.content.Context;

import org.maplibre.android.MapLibre;
import org.maplibre.android.WellKnownTileServer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test host: MapLibre's set-up loads its native library (connectivity listener, tile server
 * options, file source), which Robolectric cannot load. Here it only keeps the instance with the
 * application context, so what reads MapLibre's context (its HTTP stack) works in tests.
 */
@Implements(MapLibre.class)
public class ShadowMapLibre {
    @Implementation
    protected static MapLibre getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
        MapLibre instance = ReflectionHelpers.callConstructor(MapLibre.class,
                ClassParameter.from(Context.class, context.getApplicationContext()),
                ClassParameter.from(String.class, apiKey));
        ReflectionHelpers.setStaticField(MapLibre.class, "INSTANCE", instance);
        return instance;
    }
}
