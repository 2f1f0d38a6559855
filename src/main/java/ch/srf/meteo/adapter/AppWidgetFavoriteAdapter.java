/*
 * Binds a list of WeatherLocation objects to list rows, where each row shows one location's name
 * as the label of a check box.
 */
package ch.srf.meteo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public class AppWidgetFavoriteAdapter extends ArrayAdapter<WeatherLocation> {

    private final static int LAYOUT = R.layout.config_favorite_list_item;

    public AppWidgetFavoriteAdapter(Context _context,
                                    List<WeatherLocation> _favorites) {
        super(_context, LAYOUT, _favorites);

    }


    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent) {
        // A recycled row already carries its holder in its tag, so inflation and the findViewById
        // lookup happen only for new rows; passing false leaves attaching the row to the list
        // itself.
        if (_convertView == null) {
            _convertView = LayoutInflater.from(getContext()).inflate(LAYOUT, _parent, false);
            ViewHolder viewHolder = new ViewHolder((CheckBox) _convertView.findViewById(R.id.config_favorite_cb));
            _convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) _convertView.getTag();

        // Only the label is written here; setChecked is never called, so a recycled row keeps its
        // earlier check state.
        viewHolder.mCheckBox.setText(getItem(_position).getName());
        return _convertView;
    }

    private class ViewHolder {
        CheckBox mCheckBox;

        private ViewHolder(CheckBox _checkBox) {
            mCheckBox = _checkBox;
        }
    }
}
