/*
 * Shows the weather-map gallery in a RecyclerView. setWeatherMaps replaces the adapter's list and
 * rebinds every row; each holder shows title, time and teaser image and forwards clicks to the
 * listener.
 */
package ch.srf.meteo.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.glide.GlideRequests;
import ch.srf.meteo.util.WeatherMapBitmapTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class WeatherMapAdapter extends RecyclerView.Adapter<WeatherMapAdapter.WeatherMapViewHolder> {

    interface WeatherMapListener {
        void onWeatherMapClicked(WeatherMap weatherMap);
    }

    /**
     * The adapter keeps its own list, so changes a caller makes to its list after setWeatherMaps
     * do not reach it.
     */
    private final List<WeatherMap> mWeatherMaps = new ArrayList<>();
    private final WeatherMapListener mWeatherMapListener;
    private final GlideRequests mGlide;

    WeatherMapAdapter(WeatherMapListener weatherMapListener, GlideRequests glide) {
        this.mWeatherMapListener = weatherMapListener;
        this.mGlide = glide;
    }

    @Override
    public WeatherMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_weather_map_item, parent, false);

        return new WeatherMapViewHolder(view, mWeatherMapListener);
    }

    @Override
    public void onBindViewHolder(WeatherMapViewHolder holder, int position) {
        holder.bind(mWeatherMaps.get(position));
    }

    @Override
    public int getItemCount() {
        return mWeatherMaps.size();
    }

    /**
     * weatherMaps must not be null; notifyDataSetChanged rebinds every visible row rather than
     * animating single changes.
     */
    void setWeatherMaps(List<WeatherMap> weatherMaps) {
        mWeatherMaps.clear();
        mWeatherMaps.addAll(weatherMaps);

        notifyDataSetChanged();
    }

    final class WeatherMapViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTextView;
        private final TextView mTimeTextView;
        private final WeatherMapListener mWeatherMapListener;
        /**
         * One formatter per holder, 24-hour format, e.g. 14:05; the device's default time zone
         * applies.
         */
        private final SimpleDateFormat mHourDateFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);
        private final ImageView mForegroundIv;

        WeatherMapViewHolder(View itemView, WeatherMapListener weatherMapListener) {
            super(itemView);
            this.mWeatherMapListener = weatherMapListener;
            this.mTitleTextView = (TextView) itemView.findViewById(R.id.weather_map_title_tv);
            this.mTimeTextView = (TextView) itemView.findViewById(R.id.weather_time_tv);
            this.mForegroundIv = (ImageView) itemView.findViewById(R.id.iv_weather_map_foreground);
        }

        void bind(final WeatherMap weatherMap) {
            // The listener is set on every bind so a recycled view reports the map it now shows,
            // not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWeatherMapListener.onWeatherMapClicked(weatherMap);
                }
            });

            mTitleTextView.setText(weatherMap.getTitle());

            // A timestamp of 0 is treated as no time; INVISIBLE, unlike GONE, keeps the row layout
            // stable.
            if (weatherMap.getTimestamp() == 0) {
                mTimeTextView.setVisibility(View.INVISIBLE);
            } else {
                mTimeTextView.setVisibility(View.VISIBLE);
                mTimeTextView.setText(mHourDateFormat.format(weatherMap.getTimestamp()));
            }

            // The transformation gets the map type and frame count; Glide uses the error drawable
            // when loading fails and the fallback drawable when the URL is null.
            mGlide.load(weatherMap.getTeaserImageUrl())
                    .transform(new WeatherMapBitmapTransformation(weatherMap.getType(), weatherMap.getFrameSize()))
                    .error(R.drawable.fallback_error_ch)
                    .fallback(R.drawable.img_karte)
                    .into(mForegroundIv);
        }
    }
}
