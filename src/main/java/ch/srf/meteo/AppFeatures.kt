package ch.srf.meteo

/** The app features FeatureToggles can switch. */
enum class AppFeatures {
    locationPushes
}
