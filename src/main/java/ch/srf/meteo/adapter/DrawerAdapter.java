/*
 * Fills navigation drawer rows from a DrawerItem array, where each row shows a title, an optional
 * icon and, for flagged items, the weather-warning icon and badge. The constructor gets a
 * DataManager from the application component. Each time a warning row is bound, getView reads the
 * warnings from that DataManager again, so the badge shows what the manager holds at bind time.
 */
package ch.srf.meteo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.WeatherWarningContainer;

import java.util.List;

import javax.inject.Inject;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    /**
     * Despite the LAYOUT names, these three are view ids inside the drawer_item layout, used to
     * find each row's text, icon and warning container.
     */
    public final static int LAYOUT = R.id.drawer_item_text;
    public final static int LAYOUT_IMG = R.id.drawer_item_iv;
    public final static int LAYOUT_WARNING = R.id.weather_warning_rl_parent;
    @Inject
    DataManager mDataManager;

    public DrawerAdapter(Context _context,
                         DrawerItem[] objects) {
        super(_context, R.layout.drawer_item, objects);
        // Injection has to finish before getView runs, because warning rows dereference
        // mDataManager.
        App.getAppComponent().inject(this);
    }


    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent) {
        ViewHolder viewHolder;
        if (_convertView == null) {
            _convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, _parent, false);

            viewHolder = new ViewHolder((TextView) _convertView.findViewById(LAYOUT),
                    (ImageView) _convertView.findViewById(LAYOUT_IMG), _convertView.findViewById(LAYOUT_WARNING));
            _convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) _convertView.getTag();
        }
        DrawerItem item = getItem(_position);
        viewHolder.mItemText.setText(item.getTitle());

        // A menu icon of -1 means no icon. The icon's parent is shown or hidden rather than the
        // icon itself, so the whole icon slot collapses. Both branches set visibility, so a
        // recycled row never keeps the previous item's icon state.
        if (item.getMenuIcon() != -1) {
            viewHolder.mImageView.setImageResource(item.getMenuIcon());
            ((View) viewHolder.mImageView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) viewHolder.mImageView.getParent()).setVisibility(View.GONE);
        }

        // The warning view and current warnings are passed to WeatherWarningContainer. The else
        // branch hides the view so a recycled row shows no stale badge.
        if (item.getShowWarning()) {
            List<WeatherWarning> warnings = mDataManager.getWeatherWarnings();
            WeatherWarningContainer.updateWarningIconAndBadge(getContext(), viewHolder.mWarningParent, warnings, true);
        } else
            viewHolder.mWarningParent.setVisibility(View.GONE);

        return _convertView;
    }

    class ViewHolder {
        TextView mItemText;
        ImageView mImageView;
        View mWarningParent;

        ViewHolder(TextView _textView, ImageView _iv, View _warningParent) {
            this.mItemText = _textView;
            this.mImageView = _iv;
            this.mWarningParent = _warningParent;
        }
    }
}
