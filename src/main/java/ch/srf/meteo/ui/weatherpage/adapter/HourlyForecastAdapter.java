/*
 * Fills hourly forecast rows with a time label, a weather symbol widget, a temperature icon and a
 * rainfall widget. The rows are shown in a RecyclerView. setItems copies the hours into an
 * internal list, and onBindViewHolder reads them by position. A tap on any row only reports that
 * some hour was clicked, not which one, through an optional listener.
 */
package ch.srf.meteo.ui.weatherpage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.widget.RainfallWidget;
import ch.srf.meteo.widget.TemperatureIcon;
import ch.srf.meteo.widget.WeatherVisualizerWidget;
import ch.srf.meteo.widget.legacy.RainfallVolumeWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying hourly forecasts
 */
public class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.ForeCastHourHolder> {

    private final List<ForecastHour> mForecastHours = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    private final HourlyForecastClickListener mHourlyForecastClickListener;

    public HourlyForecastAdapter(HourlyForecastClickListener hourlyForecastClickListener) {
        this.mHourlyForecastClickListener = hourlyForecastClickListener;
    }



    /**
     * Copies the given hours, and null clears the list. No notify method is called, so the caller
     * must refresh the view.
     */
    public void setItems(List<? extends ForecastHour> forecastHours) {
        mForecastHours.clear();
        if (forecastHours != null) {
            mForecastHours.addAll(forecastHours);
        }
    }

    @Override
    public ForeCastHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hourly_forecast_item, parent, false);
        return new ForeCastHourHolder(v);
    }

    @Override
    public void onBindViewHolder(ForeCastHourHolder holder, int position) {
        final ForecastHour forecastHour = mForecastHours.get(position);
        holder.mTimeTv.setText(forecastHour.getHourString());
        // Passes the hour's symbol code and fixed extra arguments to the visualizer widget.
        holder.mWeatherVisualizerWidget.setArguments(forecastHour.getSymbolCode(), null, false, 1);
        holder.mTemperatureWidget.setTemperature(forecastHour.getTemp());
        // Rainfall is scaled against the HomeWidget maximum, so bar heights are comparable across
        // all hours.
        holder.mRainfallVolumeWidget.setRainfall(forecastHour.getRrrMm(), RainfallVolumeWidget.RainFallMaxValue.HomeWidget.value);
        // A fresh listener is attached on each bind; it checks for a null listener at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHourlyForecastClickListener != null) {
                    mHourlyForecastClickListener.onHourlyForecastClicked();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the daily adapter, there is no display cap: every stored hour gets a row.
        return mForecastHours.size();
    }

    /**
     * Fields are package-visible so onBindViewHolder can set the views directly without a bind
     * method.
     */
    static class ForeCastHourHolder extends RecyclerView.ViewHolder {
        final TextView mTimeTv;
        final WeatherVisualizerWidget mWeatherVisualizerWidget;
        final TemperatureIcon mTemperatureWidget;
        final RainfallWidget mRainfallVolumeWidget;

        ForeCastHourHolder(View itemView) {
            super(itemView);
            mWeatherVisualizerWidget = (WeatherVisualizerWidget) itemView.findViewById(R.id.wvw);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mTemperatureWidget = (TemperatureIcon) itemView.findViewById(R.id.hourly_item_temperature_widget);
            mRainfallVolumeWidget = (RainfallWidget) itemView.findViewById(R.id.rfw);
        }
    }

    public interface HourlyForecastClickListener {
        void onHourlyForecastClicked();
    }


}
