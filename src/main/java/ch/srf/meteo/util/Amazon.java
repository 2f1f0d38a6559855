/*
 * Reports whether the app runs on an Amazon-made device by comparing the build manufacturer with
 * "Amazon", ignoring case.
 */
package ch.srf.meteo.util;

import android.os.Build;

public final class Amazon {

  // --- Constructors ----------------------------------------------------------------------------

  private Amazon() {
    // class holding static helper methods
  }

  // --- Public Methods --------------------------------------------------------------------------

  public static boolean isAmazonDevice() {
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
  }
}
