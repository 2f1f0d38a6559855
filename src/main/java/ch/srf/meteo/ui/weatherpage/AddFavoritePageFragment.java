/*
 * Fragment page that shows a card for adding a new favourite location. The card and its button
 * both send clicks to onClick, and each gets a touch listener that links the two views. A click on
 * the button posts an OpenEvent on the shared bus, asking for search in add-new mode.
 */
package ch.srf.meteo.ui.weatherpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import ch.srf.meteo.R;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.fragments.BaseFragment;
import ch.srf.meteo.listener.ButtonCardViewTouchListener;

import de.obvovan.lib.backend.util.BusProvider;

public class AddFavoritePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The argument bundle is left empty because the page needs no parameters.
     */
    public static AddFavoritePageFragment newInstance() {
        Bundle args = new Bundle();
        AddFavoritePageFragment fragment = new AddFavoritePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weather_page_module_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CardView addCard = view.findViewById(R.id.weather_page_add_card);
        View addButton = view.findViewById(R.id.weather_location_add_fav_button);
        addCard.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Both touch listeners receive the same button and card; only the final flag differs, true
        // on the card and false on the button.
        addCard.setOnTouchListener(new ButtonCardViewTouchListener(getContext(), addButton, addCard, true));
        addButton.setOnTouchListener(new ButtonCardViewTouchListener(getContext(), addButton, addCard, false));
    }

    @Override
    public void onClick(View view) {
        // Only the button's id posts the event; a click whose view is the card itself matches
        // nothing here.
        if(view.getId() == R.id.weather_location_add_fav_button) {
            BusProvider.getBus().post(new OpenEvent(EOpenEventType.SEARCH_MODE_ADD_NEW));
        }
    }
}
