/*
 * Reports a hidden analytics event when the user starts dragging the hourly forecast list. The
 * listener reacts to scroll-state changes only, not to scroll offsets. The event's type, source
 * and name all come from string resources resolved through the stored context, which also
 * publishes the event.
 */
package ch.srf.meteo.ui.weatherpage;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.R;
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel;

/**
 * Tracks a swipe through the hourly forecast of a weather page as a hidden event, once per
 * drag the user starts.
 */
class HourlySwipeTrackingListener extends RecyclerView.OnScrollListener {

    private final Context mContext;

    HourlySwipeTrackingListener(Context context) {
        mContext = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change into SCROLL_STATE_DRAGGING counts, so a drag followed by a fling sends
        // one event, not one per frame. A null context sends nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mContext != null) {
            // The fourth HiddenTrackingModel argument is null, so the event carries no value
            // beyond the type, source and name.
            new HiddenTrackAnalyticsEvent(
                    mContext.getString(R.string.tracking_hidden_event_type_click),
                    new HiddenTrackingModel(
                            mContext.getString(R.string.tracking_hidden_event_type_swipe),
                            mContext.getString(R.string.tracking_hidden_event_source_hourly_forecast),
                            mContext.getString(R.string.tracking_hidden_event_name_hourly_swipe),
                            null
                    )
            ).publish(mContext);
        }
    }
}
