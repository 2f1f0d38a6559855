/*
 * Builds, once at class load, an int table indexed by OnboardingId ordinal that maps HOME_SETTING,
 * LOCATION_PUSHES and FAVORITES_ON_MAPS to 1, 2 and 3.
 */
package ch.srf.meteo.feature.home;

import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

public abstract class OnboardingIdOrdinalMap
{
	public static final int[] $SwitchMap$ch$srf$meteo$feature$welcomeonboarding$OnboardingId;

	static
	{
		// The table is sized to every constant, so any constant not listed keeps 0.
		int[] mapping = new int[OnboardingId.values().length];
		try { mapping[OnboardingId.HOME_SETTING.ordinal()] = 1; } catch (NoSuchFieldError ignored) {}
		try { mapping[OnboardingId.LOCATION_PUSHES.ordinal()] = 2; } catch (NoSuchFieldError ignored) {}
		try { mapping[OnboardingId.FAVORITES_ON_MAPS.ordinal()] = 3; } catch (NoSuchFieldError ignored) {}
		$SwitchMap$ch$srf$meteo$feature$welcomeonboarding$OnboardingId = mapping;
	}
}
