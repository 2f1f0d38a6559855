/*
 * List adapter that renders one row per warning-center entry, where each entry pairs a location
 * with its weather warnings. getView reuses or inflates a row and writes the location name and
 * alarm region into it. It hands icon and badge drawing to WeatherWarningContainer and builds a
 * pluralised accessibility description from the warning count.
 */
package ch.srf.meteo.ui.warningcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.WarningCenterItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.WeatherWarningContainer;
import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public class WeatherWarningCenterAdapter extends BaseAdapter {

    private final List<WarningCenterItem> mAdapterList;
    private final Context mContext;

    private final LayoutInflater mInflater;

    public WeatherWarningCenterAdapter(final Context context, final List<WarningCenterItem> adapterList) {
        mContext = context;
        mAdapterList = adapterList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list behaves as empty, so the list asks for no rows and getView is never reached;
        // getView itself does no null check.
        return mAdapterList != null ? mAdapterList.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
       return mAdapterList != null ? mAdapterList.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        // The row position doubles as its id, so an id follows the position and not the item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused when one is passed in; only a new row is inflated, with
        // attachToRoot false because the list view attaches it.
        if (view == null) {
            view = mInflater.inflate(R.layout.warning_container_region, parent, false);
        }
        final WarningCenterItem item = mAdapterList.get(position);
        final WeatherLocation region = item.getLocation();
        final List<WeatherWarning> warnings = item.getWarnings();
        // Fill the row with the location name, alarm region and warning badge
        final TextView headline = view.findViewById(R.id.weather_warning_tv_headline);
        headline.setText(region.getName());
        final TextView regionView = view.findViewById(R.id.weather_warning_tv_region);
        regionView.setText(region.getAlarmRegionName());
        final int warningsCount = warnings.size();
        WeatherWarningContainer.updateWarningIconAndBadge(mContext, view, warnings, true, true);
        // warningsCount picks the plural form, and the format arguments are the name, the alarm
        // region and the count, in that order; in English a count of 1 selects the "one" form.
        view.setContentDescription(mContext.getResources().getQuantityString(R.plurals.warning_center_item_desc, warningsCount, region.getName(), region.getAlarmRegionName(), warningsCount));
        // Stores the item on the row under tag_child_holder, so code holding the row view can read
        // it back with getTag.
        view.setTag(R.id.tag_child_holder, item);
        return view;
    }

}
