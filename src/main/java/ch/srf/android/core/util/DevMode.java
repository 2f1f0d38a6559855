/*
 * Reads and writes an On/Off flag in the preference store under the key "DevMode", with Off when
 * nothing is stored.
 */
package ch.srf.android.core.util;

import ch.srf.android.Srf;

import com.google.gson.annotations.SerializedName;

public enum DevMode {
  @SerializedName("On")
  On,
  @SerializedName("Off")
  Off;

  public static DevMode get() {
    final String devModeString =
        Srf.Configuration.getPreferenceStore().get("DevMode", String.class, Off.name());
    // valueOf accepts only an exact constant name, and store() writes toString(), which here is
    // that name.
    return DevMode.valueOf(devModeString);
  }

  public static boolean is(final DevMode _devMode) {
    return _devMode.equals(get());
  }

  public static DevMode store(final DevMode _mode) {
    Srf.Configuration.getPreferenceStore().put("DevMode", _mode.toString());
    return _mode;
  }
}
