package ch.srf.meteo.fragments;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.interfaces.ITrackable;

/**
 * Base of the older screens' fragments: a support fragment that can describe itself for tracking.
 */
public abstract class BaseFragment extends Fragment implements ITrackable {
}
