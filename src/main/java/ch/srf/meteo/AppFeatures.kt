package ch.srf.meteo

/** Written from its caller (GetActiveOnboarding): the app features FeatureToggles can switch. */
enum class AppFeatures {
    locationPushes
}
