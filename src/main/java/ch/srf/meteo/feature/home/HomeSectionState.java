package ch.srf.meteo.feature.home;

/**
 * No members; HomeSectionContent casts its first field to this type for kind 0.
 */
public interface HomeSectionState {
    // The rain map tile's states (HomeComposablesKt.HomeMapTeasers).
    /** No rain map data. */
    final class Empty implements HomeSectionState {
        public static final Empty INSTANCE = new Empty();
    }

    /** The rain map data could not be loaded. */
    final class Error implements HomeSectionState {
        public static final Error INSTANCE = new Error();
    }

    /** The rain map's data and the favourites it marks. */
    final class Rain implements HomeSectionState {
        public final app.map.legend.MapData data;
        public final java.util.List<app.weather.WeatherLocation> favorites;

        public Rain(app.map.legend.MapData data, java.util.List<app.weather.WeatherLocation> favorites) {
            this.data = data;
            this.favorites = favorites;
        }
    }
}
