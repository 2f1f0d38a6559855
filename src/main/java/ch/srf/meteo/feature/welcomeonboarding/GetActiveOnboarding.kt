/*
 * Picks which onboarding screen, if any, should be shown by combining the onboarding state, the
 * consent manager's ready state and two preference flows. On every emission the choices are
 * checked in a fixed order: consent first, then home setting, then location pushes, then favorites
 * on maps. The location permission is read once and kept in the instance, so the location-pushes
 * choice uses the first value it sees.
 */
package ch.srf.meteo.feature.welcomeonboarding

import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.isGranted
import ch.srf.android.onboarding.usecase.OnboardingState
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.meteo.AppFeatures
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import featuretoggles.FeatureToggles
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class GetActiveOnboarding @Inject constructor(
    private val onboardingUseCase: OnboardingStateUseCase,
    private val consentManager: ConsentManager,
    private val preferences: DataStoreMeteoAppPreferencesProvider,
    private val locationPermission: LocationEventHolder,
    private val featureToggles: FeatureToggles
    ) {

    /**
     * Null means the permission has not been read yet; after the first read it keeps that value
     * for the life of this instance.
     */
    private var cachedLocationPermission: Boolean? = null

    // Reads the permission state once and keeps it for later calls
    private suspend fun getInitialLocationPermission(): Boolean {
        if (cachedLocationPermission == null) {
            // first() suspends until the event flow emits once.
            cachedLocationPermission = locationPermission.eventFlow.first().isGranted
        }
        return cachedLocationPermission ?: false
    }

    /**
     * combine emits only after all four flows have emitted, then again each time any of them
     * emits.
     */
    operator fun invoke(): Flow<OnboardingId?> =
        combine(
            onboardingUseCase.observeState() as Flow<OnboardingState>,
            consentManager.readyState as Flow<Boolean>,
            preferences.installVersionFlow,
            preferences.locationPushOnboardingFlow,
        ) { onboardings, isConsentScreenInProgress, isInstallVersion, isLocationPushOnboardingInProgress ->
            when {
                // A true ready state returns null before any other check, so it overrides every
                // onboarding.
                isConsentScreenInProgress -> null
                // For example, an install-version state with 8 activations since the last update
                // gives HOME_SETTING, but 7 falls through to the next checks.
                onboardings.isAbsentFrom(OnboardingId.HOME_SETTING.name) &&
                        onboardings.isInstallVersion &&
                        onboardings.activationsSinceLastUpdate > 7 -> OnboardingId.HOME_SETTING
                // Checks are short-circuited, so the permission is read only when the toggle is on
                // and LOCATION_PUSHES has not been seen.
                featureToggles.isEnabled(AppFeatures.locationPushes) &&
                        onboardings.isAbsentFrom(OnboardingId.LOCATION_PUSHES.name) &&
                        getInitialLocationPermission() &&
                        !onboardings.isInstallVersion &&
                        !isLocationPushOnboardingInProgress -> OnboardingId.LOCATION_PUSHES
                // This is the fallback for non-install-version states that have not seen
                // FAVORITES_ON_MAPS.
                onboardings.isAbsentFrom(OnboardingId.FAVORITES_ON_MAPS.name) && !onboardings.isInstallVersion -> OnboardingId.FAVORITES_ON_MAPS
                else -> null
            }
        }
}

// The seen onboarding ids of the state do not hold this one.
private fun OnboardingState.isAbsentFrom(id: String): Boolean = !seenOnboardingIds.contains(id)
