package ch.srf.meteo

/** The features the build flavour switches on (read by MeteoApplication). */
object FlavorFeatures {
    /** Push needs the push SDK of the Play services flavour. */
    val pushFeature = Feature(isEnabled = BuildConfig.FLAVOR_services == "gms")

    class Feature(val isEnabled: Boolean)
}
