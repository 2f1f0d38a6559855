/*
 * Lists weather warnings with one row each, showing an icon, a headline and a region paragraph.
 * The headline and paragraph, joined by a space, become the row's content description. A null list
 * is treated as empty.
 */
package ch.srf.meteo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.WeatherWarning;

import java.util.List;

public class WeatherWarningDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<WeatherWarning> mAdapterList;
    private LayoutInflater mInflater;

    public WeatherWarningDetailAdapter(Context c, List<WeatherWarning> _list) {
        mContext = c;
        mAdapterList = _list;
        mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mAdapterList !=null ? mAdapterList.size() : 0;
    }

    @Override
    public Object getItem(int _i) {
        return mAdapterList !=null ? mAdapterList.get(_i) : null;
    }

    @Override
    public long getItemId(int _i) {
        // The position doubles as the item id.
        return _i;
    }

    @Override
    public View getView(int _i, View _view, ViewGroup _viewGroup) {
        View v = _view;
        if (v == null) {
            // Inflated without attaching to the parent, since the list attaches rows itself; an
            // existing row is reused as is.
            v = mInflater.inflate(R.layout.warning_detail_item, _viewGroup, false);
        }
        // Called only for positions below getCount, so the list is non-null here.
        WeatherWarning warning = mAdapterList.get(_i);
        ImageView iv = (ImageView) v.findViewById(R.id.weather_warning_iv);
        iv.setImageResource(warning.getProperWarningIconResId(mContext));

        TextView tv = (TextView) v.findViewById(R.id.weather_warning_tv_headline);
        tv.setText(warning.getTitle());

        tv = (TextView) v.findViewById(R.id.weather_warning_tv_region);
        tv.setText(warning.getParagraph());
        v.setContentDescription(warning.getTitle()+" "+warning.getParagraph());
        return v;
    }
}
