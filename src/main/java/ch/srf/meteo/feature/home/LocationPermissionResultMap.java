/*
 * Builds, once at class load, an int table indexed by LocationPermissionResult ordinal that maps
 * Undecided, Disabled, Denied and Granted to 1 through 4.
 */
package ch.srf.meteo.feature.home;

import ch.srf.android.location.LocationPermissionResult;

public abstract class LocationPermissionResultMap
{
	public static final int[] $SwitchMap$ch$srf$android$location$LocationPermissionResult;

	static
	{
		int[] mapping = new int[LocationPermissionResult.values().length];
		// A constant missing at runtime throws NoSuchFieldError, which leaves its slot at 0
		// instead of failing class loading.
		try { mapping[LocationPermissionResult.Undecided.ordinal()] = 1; } catch (NoSuchFieldError ignored) {}
		try { mapping[LocationPermissionResult.Disabled.ordinal()] = 2; } catch (NoSuchFieldError ignored) {}
		try { mapping[LocationPermissionResult.Denied.ordinal()] = 3; } catch (NoSuchFieldError ignored) {}
		try { mapping[LocationPermissionResult.Granted.ordinal()] = 4; } catch (NoSuchFieldError ignored) {}
		$SwitchMap$ch$srf$android$location$LocationPermissionResult = mapping;
	}
}
