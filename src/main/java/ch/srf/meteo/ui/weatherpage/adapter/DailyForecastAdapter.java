/*
 * Shows a list of forecast days in a RecyclerView, one row each with a day label, a weather icon
 * and a min/max temperature. A row can be capped by a display limit. Callers fill the list with
 * setItems and may limit it with setDisplayMax. The adapter's click listener is passed into every
 * holder, and a holder reports its bound day and position when tapped. Days flagged as fake still
 * take up a row but hide their icon and temperature and are disabled.
 */
package ch.srf.meteo.ui.weatherpage.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

import java.util.ArrayList;
import java.util.List;

public class DailyForecastAdapter extends RecyclerView.Adapter<DailyForecastAdapter.ForeCastDayHolder> {

    public static final int WEEKLY_SIZE = 5;

    private final List<ForecastDay> mForecastDays = new ArrayList<>();
    private final DailyForecastClickListener mDailyForecastClickListener;
    /**
     * Integer.MAX_VALUE means no cap until setDisplayMax is called.
     */
    private int mDisplayedItemCount = Integer.MAX_VALUE;
    private final WeatherIconUtil mWeatherIconUtil;

    public DailyForecastAdapter(DailyForecastClickListener dailyForecastClickListener, WeatherIconUtil weatherIconUtil) {
        this.mDailyForecastClickListener = dailyForecastClickListener;
        this.mWeatherIconUtil = weatherIconUtil;
    }

    @Override
    public ForeCastDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_forecast_item, parent, false);
        return new ForeCastDayHolder(v, mDailyForecastClickListener);
    }

    @Override
    public void onBindViewHolder(ForeCastDayHolder holder, int position) {
        holder.bind(mForecastDays.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of list size and display limit, e.g. 10 days with a limit of 5 gives
        // 5 rows, while 3 days with the same limit gives 3.
        return mForecastDays.size() <= mDisplayedItemCount ? mForecastDays.size() : mDisplayedItemCount;
    }

    /**
     * Replaces the whole list, and null just empties it. No notify method is called here, so
     * redrawing the list is left to the caller.
     */
    public void setItems(List<? extends ForecastDay> forecastDays) {
        mForecastDays.clear();
        if (forecastDays != null) {
            mForecastDays.addAll(forecastDays);
        }
    }

    /**
     * Only changes what getItemCount reports; the stored days are kept, so raising the limit again
     * shows the hidden ones.
     */
    public void setDisplayMax(int displayedItemCount){
        this.mDisplayedItemCount = displayedItemCount;
    }

    class ForeCastDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mDayTv;
        private final ImageView mWeatherIcon;
        private final TemperatureWidget mTemperatureWidget;
        private final DailyForecastClickListener mDailyForecastClickListener;
        /**
         * Kept so that onClick can report the day shown in this row when it was last bound.
         */
        private ForecastDay mForecastDay;

        ForeCastDayHolder(View itemView, DailyForecastClickListener dailyForecastClickListener) {
            super(itemView);
            this.mDailyForecastClickListener = dailyForecastClickListener;
            itemView.setOnClickListener(this);
            mDayTv = (TextView) itemView.findViewById(R.id.daily_forecast_item_day_tv);
            mWeatherIcon = (ImageView) itemView.findViewById(R.id.daily_forecast_item_weather_icon);
            mTemperatureWidget = (TemperatureWidget) itemView.findViewById(R.id.daily_forecast_item_temperature);
        }

        void bind(ForecastDay forecastDay) {
            this.mForecastDay = forecastDay;
            // The label is taken from the second element of the returned array; an empty array
            // leaves the text null.
            final String[] dayOfWeek = ForecastUtil.getDayOfWeek(itemView.getContext(), forecastDay.getDateString(), false);
            String dayName = null;
            if (dayOfWeek.length > 0) {
                dayName = dayOfWeek[1];
            }
            mDayTv.setText(dayName);
            mWeatherIconUtil.setWeatherIconToImageView(mWeatherIcon, forecastDay.getSymbolCode(), false);

            mTemperatureWidget.setTemperature(new Pair<>(forecastDay.getMinTemp(), forecastDay.getMaxTemp()), false);

            // For a fake day the icon is made INVISIBLE, so it still holds its space and rows stay
            // aligned. The temperature is made GONE, so it takes no space. The row is disabled so
            // it is not treated as clickable.
            mWeatherIcon.setVisibility(forecastDay.isFake() ? View.INVISIBLE : View.VISIBLE);
            mTemperatureWidget.setVisibility(forecastDay.isFake() ? View.GONE : View.VISIBLE);
            itemView.setEnabled(!forecastDay.isFake());
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound to the adapter.
            mDailyForecastClickListener.onDailyForecastClicked(mForecastDay, getAdapterPosition());
        }
    }

    public interface DailyForecastClickListener {
        void onDailyForecastClicked(ForecastDay forecastDay, int position);
    }
}
