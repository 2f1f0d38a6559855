/*
 * Sends a hidden analytics swipe event each time the map gallery settles on a different item. On
 * the idle scroll state it asks the SnapHelper for the snapped view, turns it into an adapter
 * position and takes the title from its own copy of the maps, which setWeatherMaps must keep in
 * step with the adapter.
 */
package ch.srf.meteo.ui.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import ch.srf.meteo.R;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel;

import java.util.ArrayList;
import java.util.List;

class WeatherMapsTrackingListener extends RecyclerView.OnScrollListener {

    private final ArrayList<WeatherMap> mWeatherMaps;
    private final SnapHelper mSnapHelper;
    /**
     * Starts at -1 so the first settle always reports; settling again on the same position reports
     * nothing.
     */
    private int mLastPosition;
    private final Context mContext;

    WeatherMapsTrackingListener(Context context, SnapHelper snapHelper) {
        mContext = context;
        mSnapHelper = snapHelper;
        mWeatherMaps = new ArrayList<>();
        mLastPosition = -1;
    }

    /**
     * A null list clears the copy, so later settles find no item and send no event.
     */
    void setWeatherMaps(List<WeatherMap> weatherMaps) {
        mWeatherMaps.clear();
        if (weatherMaps != null) {
            mWeatherMaps.addAll(weatherMaps);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state counts, so dragging and settling phases do not send events.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View centerView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
            if (centerView != null) {
                int position = recyclerView.getChildAdapterPosition(centerView);
                // The bounds check covers an adapter holding more items than this copy. Example:
                // maps [A, B, C] settling at 1 sends B's title and stores 1; settling at 1 again
                // is ignored.
                if (position != RecyclerView.NO_POSITION && position < mWeatherMaps.size()) {
                    WeatherMap item = mWeatherMaps.get(position);
                    if (item != null && mLastPosition != position) {
                        mLastPosition = position;

                        // The event uses the click type and a model of swipe type, gallery source,
                        // gallery-swipe name and the item's title, all from string resources.
                        new HiddenTrackAnalyticsEvent(
                                mContext.getString(R.string.tracking_hidden_event_type_click),
                                new HiddenTrackingModel(
                                        mContext.getString(R.string.tracking_hidden_event_type_swipe),
                                        mContext.getString(R.string.tracking_hidden_event_source_map_gallery),
                                        mContext.getString(R.string.tracking_hidden_event_name_gallery_swipe),
                                        item.getTitle()
                                )
                        ).publish(mContext);
                    }
                }
            }
        }
    }
}
