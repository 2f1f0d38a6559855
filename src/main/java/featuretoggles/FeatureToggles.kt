package featuretoggles

import ch.srf.meteo.AppFeatures

/**
 * Tells whether an app feature is switched on.
 * The features switched on are given at construction.
 */
class FeatureToggles(private val enabled: Set<AppFeatures>) {
    fun isEnabled(feature: AppFeatures): Boolean = feature in enabled
}
