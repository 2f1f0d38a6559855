/*
 * Binds weather locations to rows that show a name, an optional alarm region and a push switch.
 * Each row reuses its views through a ViewHolder stored as the view tag. Tapping the switch or the
 * whole row posts a SetPushOnOffEvent with the location's geo id, its alarm region id and the new
 * checked state. One adapter-wide flag enables or disables all rows at once. setData must run
 * before the list is drawn.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.events.SetPushOnOffEvent;

import de.obvovan.lib.backend.util.BusProvider;

import java.util.List;

final class ListViewAdapter extends BaseAdapter {

  private static final int ITEM_LAYOUT = R.layout.settings_favorite_item;

  private Context mContext;
  private List<WeatherLocation> mData;
  private int mCount;
  private boolean mEntryEnable;

  public ListViewAdapter(final Context _context) {
    mContext = _context;
  }

  public void setData(final List<WeatherLocation> _data) {
    mData = _data;
    // The count is cached here, so a later size change of the passed list shows only after setData
    // is called again.
    mCount = _data.size();
  }

  @Override
  public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
    ViewHolder vh = null;

    View v = _convertView;

    if (v == null) {
      v = View.inflate(mContext, ITEM_LAYOUT, null);
      vh = new ViewHolder((TextView) v.findViewById(R.id.tv_city_name),
          (TextView) v.findViewById(R.id.tv_region_name),
          (Switch) v.findViewById(R.id.switch_on_off_push));

      v.setTag(vh);
    } else {
      vh = (ViewHolder) v.getTag();
    }

    WeatherLocation data = mData.get(_position);
    final String id = data.getGeoLocationId();
    // The numeric alarm region id travels in the event as its string form.
    final String alarmId = String.valueOf(data.getAlarmRegionId());
    vh.CityName.setText(data.getName());

    if (!TextUtils.isEmpty(data.getAlarmRegionName())) {
      vh.RegionName.setVisibility(View.VISIBLE);
      vh.RegionName.setText(
          String.format(mContext.getString(R.string.region), data.getAlarmRegionName()));
    } else {
      vh.RegionName.setVisibility(View.GONE);
    }

    vh.mPushOnOff.setChecked(data.isPushOn());

    // Click listeners are attached only while entries are enabled; otherwise the views are only
    // switched off below.
    if (isEnabled(_position)) {
      vh.mPushOnOff.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View _pushOnOffButton) {
          CompoundButton pushButton = (CompoundButton) _pushOnOffButton;
          BusProvider.getBus().post(new SetPushOnOffEvent(id, alarmId, pushButton.isChecked()));
        }
      });

      // A final copy lets the anonymous row listener reach this row's switch.
      final ViewHolder holder = vh;

      v.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(final View _v) {

          Switch pushButton = holder.mPushOnOff;
          // A row tap flips the switch itself first, so the event carries the new state.
          pushButton.setChecked(!pushButton.isChecked());
          BusProvider.getBus().post(new SetPushOnOffEvent(id, alarmId, pushButton.isChecked()));
        }
      });
    }
    vh.CityName.setEnabled(isEnabled(_position));
    vh.RegionName.setEnabled(isEnabled(_position));
    vh.mPushOnOff.setEnabled(isEnabled(_position));
    v.setEnabled(isEnabled(_position));

    return v;
  }

  @Override
  public int getCount() {
    return mCount;
  }

  @Override
  public Object getItem(final int _position) {
    return mData.get(_position);
  }

  @Override
  public long getItemId(final int _position) {
    return _position;
  }

  @Override
  public boolean isEnabled(final int _position) {
    // The position is ignored, so every row shares the single mEntryEnable flag.
    return mEntryEnable;
  }

  public void setEntryEnable(final boolean _entryEnable) {
    mEntryEnable = _entryEnable;
  }
}
