/*
 * Holds the SrfEnvironment constants of CommonPreferences as an EnumEntries list, built once when
 * the class loads.
 */
package ch.srf.meteo.feature.more;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class SrfEnvironmentHolder {
    public static final EnumEntries srfEnvironments = EnumEntriesKt.enumEntries(CommonPreferences.SrfEnvironment.values());
}
