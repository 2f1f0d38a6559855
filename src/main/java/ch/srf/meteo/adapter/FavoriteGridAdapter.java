/*
 * Binds a reorderable grid of favourites whose items are either an AddFavoriteItem placeholder,
 * drawn as the add image with every other view hidden, or a WeatherDaysForcast, drawn as location
 * name, weather symbol, min/max temperature and rain for the day index chosen with setDay. The
 * setters only store values; getView reads mDay, mDaysStrings and mEditMode on each bind, so
 * changes show after the grid is redrawn. In edit mode each location cell shows a delete button
 * whose confirmation dialog posts a DeleteFavoriteEvent on the shared bus. Dragging swaps the sort
 * values of the two locations before the base class moves the items.
 */
package ch.srf.meteo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.data.AddFavoriteItem;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.data.WeatherDaysForcast;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.events.DeleteFavoriteEvent;
import ch.srf.meteo.widget.WeatherVisualizerWidget;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

import de.obvovan.lib.backend.util.BusProvider;

import java.text.DecimalFormat;
import java.util.List;

import org.askerov.dynamicgid.BaseDynamicGridAdapter;

public class FavoriteGridAdapter extends BaseDynamicGridAdapter {

    /**
     * Index into each location's forecast list and into mDaysStrings; indices outside the forecast
     * list fall back to the empty symbol and temperature display.
     */
    private int mDay = 0;

    /**
     * Day labels indexed by mDay and used only in the spoken content description; while null or
     * too short, the day part is an empty string.
     */
    private String[] mDaysStrings;
    /**
     * Pixel margin set on both the start and end of the location text, only while edit mode is on.
     */
    private int mLocationTextMargins;
    /**
     * Added to the drawn high-temperature width to get the weather symbol's end margin.
     */
    private int mMarginWeatherIconExtra;
    private boolean mEditMode = false;
    private Resources mResources;

    public FavoriteGridAdapter(Context _context, List<Object> _items, int _columnCount) {
        super(_context, _items, _columnCount);
        this.mResources = _context.getResources();
        this.mLocationTextMargins = mResources.getDimensionPixelSize(R.dimen.favorites_location_text_margin);
        this.mMarginWeatherIconExtra = _context.getResources().getDimensionPixelOffset(R.dimen.margin_weather_icon_right);
    }

    public void setEditMode(boolean _value) {
        this.mEditMode = _value;
    }

    public void setDaysStrings(String[] _strings) {
        this.mDaysStrings = _strings;
    }

    public void setDay(int _day) {
        mDay = _day;
    }

    /**
     * Both positions must hold WeatherDaysForcast items, since the casts fail otherwise. The two
     * locations swap sort values: A with sort 1 and B with sort 4 end up with 4 and 1, and then
     * the base class reorders the list.
     */
    @Override
    public void reorderItems(int _originalPosition, int _newPosition) {
        // A target at or beyond the item count is ignored completely, with neither sort values nor
        // order changed.
        if (_newPosition < getCount()) {
            WeatherDaysForcast originalDays = (WeatherDaysForcast) getItem(_originalPosition);
            WeatherDaysForcast newDays = (WeatherDaysForcast) getItem(_newPosition);

            int originalSort = originalDays.getWeatherLoc().getSort();
            int newSort = newDays.getWeatherLoc().getSort();

            originalDays.getWeatherLoc().setSort(newSort);
            newDays.getWeatherLoc().setSort(originalSort);

            super.reorderItems(_originalPosition, _newPosition);
        }
    }

    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent) {
        ViewHolder holder;

        // A recycled view without a weather_image child is not a grid_item cell, so it is inflated
        // afresh instead of reading a holder from its tag.
        if (_convertView == null || _convertView.findViewById(R.id.weather_image) == null) {
            _convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, _parent, false);
            holder = new ViewHolder(_convertView.findViewById(R.id.grid_item_container),
                    ((WeatherVisualizerWidget) _convertView.findViewById(R.id.weather_image)),
                    (TextView) _convertView.findViewById(R.id.location_text),
                    (TemperatureWidget) _convertView.findViewById(R.id.temperature),
                    (ImageButton) _convertView.findViewById(R.id.fav_delete),
                    (TextView) _convertView.findViewById(R.id.grid_item_rain),
                    (ImageView) _convertView.findViewById(R.id.add_image));
            _convertView.setTag(holder);
        } else
            holder = (ViewHolder) _convertView.getTag();

        // Clearing the content description stops the placeholder cell from speaking text left over
        // from a location bound earlier to the same view.
        if (getItem(_position) instanceof AddFavoriteItem) {
            changeVisibility(false, holder);
            _convertView.setContentDescription(null);

        } else if (getItem(_position) instanceof WeatherDaysForcast) {

            WeatherDaysForcast daysForcast = (WeatherDaysForcast) getItem(_position);

            changeVisibility(true, holder);

            WeatherLocation location = daysForcast.getWeatherLoc();

            String weatherLocationName = location.getName();
            holder.mLocationText.setText(weatherLocationName);

            // The visible text stays the plain name; only when a prefix exists is the spoken name
            // built from prefix and name with the quicklink description string.
            String locPrefix = location.getPrefix(getContext());
            if (locPrefix != null)
                weatherLocationName = getContext().getString(R.string.search_quicklink_title_content_description,
                        locPrefix,
                        location.getName());

            List<ForecastDay> forecast = daysForcast.getForecasts();
            // An empty forecast list and an out-of-range mDay both end in the same empty symbol
            // and null temperatures, through separate branches.
            if (!forecast.isEmpty()) {

                if (mDay < 0 || forecast.size() <= mDay) {
                    setErrorValues(holder);
                } else {

                    ForecastDay day = forecast.get(mDay);

                    holder.mWidget.setArguments(day.getSymbolCode(), null, true, 3);

                    // The symbol's end margin follows the drawn high-temperature width; for
                    // example, 40 px plus an extra 8 px gives 48 px, keeping the symbol clear of
                    // the temperature text.
                    holder.mTemp.setTemperature(new Pair<>(day.getMinTemp(), day.getMaxTemp()), true);
                    ((RelativeLayout.LayoutParams) holder.mWidget.getLayoutParams()).setMarginEnd(holder.mTemp.getHighTempRectWidth() + mMarginWeatherIconExtra);

                    //set talkback
                    if (mDay >= 0 && forecast.size() > mDay) {
                        final ForecastDay forecastDay = forecast.get(mDay);
                        final int symbolCode = forecastDay.getSymbolCode();
                        // A missing min or max temperature is spoken as 0.
                        final int maxTemp = forecastDay.getMaxTemp() != null ? forecastDay.getMaxTemp().getTemperature() : 0;
                        final int minTemp = forecastDay.getMinTemp() != null ? forecastDay.getMinTemp().getTemperature() : 0;

                        String dayString = "";
                        if (mDaysStrings != null && mDaysStrings.length > mDay)
                            dayString = mDaysStrings[mDay];

                        final String[] weatherSymbolsPos = mResources.getStringArray(R.array.weather_texts_positive);
                        final String[] weatherSymbolsNeg = mResources.getStringArray(R.array.weather_texts_negative);
                        // The spoken description and the rain text are only written when the
                        // spoken name is not empty.
                        if (!TextUtils.isEmpty(weatherLocationName)) {

                            // Codes above zero index weather_texts_positive, while zero and
                            // negative codes index weather_texts_negative by absolute value; for
                            // example, -3 reads entry 3 if that array has at least 4 entries. A
                            // code past the end of its array leaves the content description
                            // unchanged.
                            if (symbolCode > 0 && weatherSymbolsPos.length > Math.abs(symbolCode)) {
                                _convertView.setContentDescription(String.format(
                                        getContext().getString(R.string.fav_module_overview_talkback),
                                        weatherLocationName,
                                        dayString,
                                        weatherSymbolsPos[Math.abs(symbolCode)],
                                        String.valueOf(maxTemp),
                                        String.valueOf(minTemp)));
                            } else if (symbolCode <= 0 && weatherSymbolsNeg.length > Math.abs(symbolCode))
                                _convertView.setContentDescription(String.format(
                                        getContext().getString(R.string.fav_module_overview_talkback),
                                        weatherLocationName,
                                        dayString,
                                        weatherSymbolsNeg[Math.abs(symbolCode)],
                                        String.valueOf(maxTemp),
                                        String.valueOf(minTemp)));

                            // The rain amount passes through formatRain, and the precipitation
                            // probability goes into fav_rain_info as is.
                            holder.mRainText.setText(getContext().getString(R.string.fav_rain_info, formatRain(day.getRrrMm()), day.getProbpcpPercent()));
                        }
                    }
                }
            } else {
                //set empty widget
                holder.mWidget.setArguments(0, null, true, 3);
                holder.mTemp.setTemperature(new Pair<Temperature, Temperature>(null, null), true);
            }


            // This overrides the VISIBLE set by changeVisibility; INVISIBLE keeps the button's
            // space, so the layout doesn't shift when edit mode toggles.
            holder.mDelete.setVisibility(this.mEditMode ? View.VISIBLE : View.INVISIBLE);
            if (this.mEditMode) {
                // The tag carries the item bound now, so the listener reads the favourite from the
                // clicked view; a recycled button therefore always deletes its current item.
                holder.mDelete.setTag(daysForcast);
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _v) {
                        showDeleteDialog((WeatherDaysForcast) _v.getTag());
                    }
                });
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mLocationText.getLayoutParams();
            // The margins are reset to 0 outside edit mode, so a recycled cell does not keep
            // edit-mode spacing.
            lp.setMargins(this.mEditMode ? mLocationTextMargins : 0, 0, this.mEditMode ? mLocationTextMargins : 0, 0);
            holder.mLocationText.setLayoutParams(lp);
        }


        // This runs for both item kinds: the container is disabled in edit mode, and its pressed
        // state is cleared so a recycled cell shows no leftover highlight.
        holder.mContainer.setEnabled(!mEditMode);
        holder.mContainer.setPressed(false);

        return _convertView;
    }

    /**
     * The confirming button posts a DeleteFavoriteEvent carrying the item and closes the dialog;
     * this adapter removes nothing from its own list. Cancel only closes the dialog.
     */
    private void showDeleteDialog(final WeatherDaysForcast _weatherDaysForcast) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog deleteDialog = builder.setTitle(R.string.fav_delete_headline)
                .setMessage(R.string.fav_delete_description)
                .setPositiveButton(R.string.fav_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        BusProvider.getBus().post(new DeleteFavoriteEvent(_weatherDaysForcast));
                        _dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        _dialog.cancel();
                    }
                })
                .create();

        deleteDialog.show();
    }

    /**
     * Shows an empty weather widget and temperature when no forecast exists for the selected day.
     */
    private void setErrorValues(final ViewHolder _holder) {
        //set empty widget
        _holder.mWidget.setArguments(0, null, true, 3);
        _holder.mTemp.setTemperature(new Pair<Temperature, Temperature>(null, null), true);

    }

    private String formatRain(double _rrrMm) {
        // Keeps at most two fraction digits and drops trailing zeros, so 2.5 gives "2.5", 3.0
        // gives "3" and 1.234 gives "1.23", using the default locale's decimal separator.
        return new DecimalFormat("##.##").format(_rrrMm);

    }

    /**
     * Pass true for a location cell and false for the placeholder. The add image is the only view
     * collapsed with GONE; the others use INVISIBLE, so the cell keeps its size in both states.
     */
    private void changeVisibility(boolean _isVisible, ViewHolder _holder) {
        _holder.mAddFavorite.setVisibility(_isVisible ? View.GONE : View.VISIBLE);
        _holder.mRainText.setVisibility(_isVisible ? View.VISIBLE : View.INVISIBLE);
        _holder.mDelete.setVisibility(_isVisible ? View.VISIBLE : View.INVISIBLE);
        _holder.mLocationText.setVisibility(_isVisible ? View.VISIBLE : View.INVISIBLE);
        _holder.mTemp.setVisibility(_isVisible ? View.VISIBLE : View.INVISIBLE);
        _holder.mWidget.setVisibility(_isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Cached child views of one grid_item cell, stored in its tag so bindings skip findViewById.
     */
    class ViewHolder {
        View mContainer;
        WeatherVisualizerWidget mWidget;
        TextView mLocationText;
        TemperatureWidget mTemp;
        ImageButton mDelete;
        TextView mRainText;
        ImageView mAddFavorite;

        private ViewHolder(View _container, WeatherVisualizerWidget _widget, TextView _locationText, TemperatureWidget _temp, ImageButton _delete, TextView _rainText, ImageView _addFavorite) {
            mContainer = _container;
            mWidget = _widget;
            mLocationText = _locationText;
            mTemp = _temp;
            mDelete = _delete;
            mRainText = _rainText;
            mAddFavorite = _addFavorite;
        }
    }
}
