package ch.srf.meteo

/** Written from its caller (MeteoApplication): the features the build flavour switches on. */
object FlavorFeatures {
    /** Push needs the push SDK of the Play services flavour. */
    val pushFeature = Feature(isEnabled = BuildConfig.FLAVOR_services == "gms")

    class Feature(val isEnabled: Boolean)
}
