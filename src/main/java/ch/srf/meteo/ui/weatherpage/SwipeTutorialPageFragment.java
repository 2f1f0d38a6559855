/*
 * Weather pager page that only inflates the swipe tutorial layout; newInstance gives it an empty
 * arguments bundle.
 */
package ch.srf.meteo.ui.weatherpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.srf.meteo.R;
import ch.srf.meteo.fragments.BaseFragment;

/**
 * The page of the weather pager that shows the swipe tutorial to first-time users.
 */
public class SwipeTutorialPageFragment extends BaseFragment {

    public static SwipeTutorialPageFragment newInstance() {
        SwipeTutorialPageFragment fragment = new SwipeTutorialPageFragment();
        // An empty bundle is set so that getArguments() returns a bundle instead of null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.weather_page_module_tutorial, container, false);
    }
}
