/*
 * Binds weather location search results or favourites to list rows, each showing a title, a
 * subtitle, a favourite add/remove icon and, when a current location is known, the distance to the
 * place. The mode chosen at construction decides which icon a row uses and whether an icon frame
 * is clickable, and it applies to every row because it never changes. Rows are recycled through a
 * Holder kept in the view tag. Clickable views carry their row position in the tag_position tag,
 * so one shared listener serves all rows. setAdapterList replaces the results and the reference
 * location together.
 */
package ch.srf.meteo.adapter;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.WeatherLocationResult;
import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public class SearchAdapter extends ArrayAdapter<WeatherLocationResult> {

    private static final int LAYOUT = R.layout.listview_search_result_item;
    /**
     * Set once in the constructor; recycled rows rely on it staying the same, because their Holder
     * was built for one mode.
     */
    private boolean mShowsFavorites;
    /**
     * Reference point for the distance text; when it is null, the distance text is hidden.
     */
    private Location mCurrentLocation;
    private View.OnClickListener mOnClickListener;

    public SearchAdapter(Context _context, List<WeatherLocationResult> _results, boolean _showsFavorites, Location _currentLocation, View.OnClickListener _onClickListener) {
        super(_context, LAYOUT, _results);
        mShowsFavorites = _showsFavorites;
        mCurrentLocation = _currentLocation;
        mOnClickListener = _onClickListener;
    }

    /**
     * The location is replaced before addAll, so the refresh that ArrayAdapter triggers by default
     * on add already uses the new reference point.
     */
    public void setAdapterList(List<WeatherLocationResult> _list, Location _currentLocation) {
        clear();
        mCurrentLocation = _currentLocation;
        addAll(_list);
    }


    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent) {


        Holder vh;

        if (_convertView == null) {
            _convertView = View.inflate(getContext(), LAYOUT, null);
            // Favourites mode uses the favourite icon and passes 0 as the frame id, so mIconParent
            // is only used in search mode.
            int extraIcon = mShowsFavorites ? R.id.search_listitem_fav_icon_iv : R.id.search_listitem_search_icon_iv;
            int extraFrame = mShowsFavorites ? 0 : R.id.search_listitem_search_icon_ll;
            vh = new Holder((TextView) _convertView.findViewById(R.id.search_listitem_title_tv),
                    (TextView) _convertView.findViewById(R.id.search_listitem_subtitle_tv),
                    (TextView) _convertView.findViewById(R.id.search_listitem_extra_tv),
                    (ImageView) _convertView.findViewById(extraIcon),
                    _convertView.findViewById(extraFrame),
                    _convertView.findViewById(R.id.search_listitem_content_ll),
                    mShowsFavorites,
                    mOnClickListener);
            _convertView.setTag(vh);
        } else {
            vh = (Holder) _convertView.getTag();
        }
        Context context = _convertView.getContext();
        WeatherLocationResult wlr = getItem(_position);
        if (wlr != null) {
            // Favourites get the remove icon and other places get the add icon.
            vh.mIcon.setImageResource(wlr.isFavorite() ? R.drawable.selector_ic_favorite_remove : R.drawable.selector_ic_favorite_add);
            if (!mShowsFavorites) {
                // Positions are tagged again on every bind, because a recycled row can show a
                // different position.
                vh.mIconParent.setTag(R.id.tag_position, _position);
            }
            vh.mLeftContentParent.setTag(R.id.tag_position, _position);

            if (mCurrentLocation != null) {
                WeatherLocation location = wlr.getWeatherLocation();
                Location location1 = new Location("dest");

                location1.setLatitude(location.getLatitude());
                location1.setLongitude(location.getLongitude());
                // Metres are converted to whole kilometres by truncation: 2500 m gives 2 km, while
                // 800 m gives 0 and falls back to the less-than-1-km text.
                float distance = mCurrentLocation.distanceTo(location1);
                distance /= 1000;
                int digits = (int) distance;
                vh.mExtra.setText(digits < 1 ? context.getString(R.string.search_distance_less_1_km) : context.getString(R.string.search_distance_km, digits));
                vh.mExtra.setVisibility(View.VISIBLE);
            } else {
                vh.mExtra.setVisibility(View.GONE);
            }

            vh.mTitle.setText(wlr.getTitle());
            vh.mTitle.setContentDescription(wlr.getTitleCD());
            vh.mSubTitle.setText(wlr.getSubTitle());
            vh.mSubTitle.setContentDescription(wlr.getSubTitleCD());
        }
        return _convertView;
    }


    /**
     * Holds the looked-up row views so findViewById runs once per inflated row; its constructor
     * also wires the listeners and sets the mode's visibility once.
     */
    static class Holder {
        TextView mTitle;
        TextView mSubTitle;
        TextView mExtra;
        ImageView mIcon;
        View mIconParent;
        View mLeftContentParent;



        public Holder(TextView _title, TextView _subTitle, TextView _extra, ImageView _icon, View _iconParent, View _leftContentParent, boolean _showsFavorites, View.OnClickListener _onClickListener) {
            mTitle = _title;
            mSubTitle = _subTitle;
            mExtra = _extra;
            mIcon = _icon;
            mIconParent = _iconParent;
            mLeftContentParent = _leftContentParent;
            mLeftContentParent.setOnClickListener(_onClickListener);
            Context c = _title.getContext();
            if(_showsFavorites){
                mIcon.setVisibility(View.VISIBLE);
            }else {
                // Search mode pads the extra text on the right, then shows the icon frame and
                // makes it clickable.
                mExtra.setPadding(0,0,c.getResources().getDimensionPixelOffset(R.dimen.padding_search_extra_right_small),0);
                mIconParent.setVisibility(View.VISIBLE);
                mIconParent.setOnClickListener(_onClickListener);
            }
        }
    }
}
