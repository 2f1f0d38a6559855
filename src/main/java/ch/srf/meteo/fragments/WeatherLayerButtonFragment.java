/*
 * Fragment whose only shown member builds an instance that carries an initial time in its
 * arguments.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class WeatherLayerButtonFragment extends BaseFragment {

  private static final String INIT_TIME = "initTime";

  public static Fragment newInstance(final Context _context, final long initTime) {
    Bundle args = new Bundle();

    // Stored as a long under the key "initTime" in the arguments bundle.
    args.putLong(INIT_TIME, initTime);

    return Fragment.instantiate(_context, WeatherLayerButtonFragment.class.getName(), args);
  }
}
