/*
 * Shows the radar legend as a plain inflated layout. newInstance passes no arguments, and
 * onCreateView inflates with attachToRoot false because the fragment manager attaches the returned
 * view to the container itself.
 */
package ch.srf.meteo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.R;

public final class RadarLegendFragment extends Fragment {
    private static final int LAYOUT = R.layout.fragment_radar_legend;

    public static Fragment newInstance() {
        return new RadarLegendFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container, final Bundle _savedInstanceState) {
        return _inflater.inflate(LAYOUT, _container, false);
    }
}
