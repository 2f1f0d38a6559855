/*
 * Resolves a Remote Config value for an environment by first trying the key suffixed with the
 * lowercased environment name, then the plain key.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

object EnvironmentConfigLookup {
    fun getConfigValue(
        remoteConfig: FirebaseRemoteConfig,
        key: String,
        environment: CommonPreferences.SrfEnvironment
    ): FirebaseRemoteConfigValue {
        val envString = environment.name.lowercase()
        val envSpecificKey = "${key}_${envString}"
        val value = remoteConfig.getValue(envSpecificKey)

        // Static source means neither a fetched nor a default value exists for the suffixed key.
        // For example, cmsHost with an environment named TEST checks cmsHost_test first.
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) { // If no value for environment-specific key
            remoteConfig.getValue(key)
        } else {
            value
        }
    }
}
