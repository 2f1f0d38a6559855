/*
 * Binds a list of ForecastDay objects to an expandable list. Each group row is a day header
 * showing rain, wind, sun hours, an icon and temperatures, along with a spoken description built
 * alongside. Each day that has hourly data gets exactly one child, which holds temperature and
 * wind graphs drawn by LocalForecastController. Child views are inflated once per group position,
 * kept in mCached until setData runs again, and then returned from the cache. The adapter also
 * listens to both horizontal graph scroll views, keeps them scrolled together and swaps day labels
 * as they collide. mCurrentPosition and the two ChildHolder fields carry that state from
 * getChildView to onScrollChanged.
 */
package ch.srf.meteo.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.controllers.LocalForecastController;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.AnimationUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.ForecastUtilExt;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.ObservableScrollView;
import ch.srf.meteo.widget.WindWidget;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

import java.util.List;
import java.util.Locale;

public final class LocalForecastAdapter extends BaseExpandableListAdapter implements ObservableScrollView.ScrollViewListener {
    private static final int LAYOUT_HEAD = R.layout.local_forecast_list_head;
    private static final int LAYOUT_BODY = R.layout.local_forecast_list_body;
    /**
     * Upper bound on groups when inCh is true; with 10 days only 7 rows are listed, with 5 days
     * all 5 are.
     */
    private static final int MAX_SWISS_DAYS = 7;
    private Context mContext;
    private int mCount;
    private LocalForecastController mController;
    /**
     * Holders of the child view most recently returned by getChildView; onScrollChanged animates
     * their labels.
     */
    private ChildHolder mChildHolderTemperature, mChildHolderWind;
    private List<ForecastDay> mForecastDays;
    private ObservableScrollView mScrollViewTemperature;
    private ObservableScrollView mScrollViewWind;
    /**
     * Child views keyed by group position; a child is built once and reused, so convertView is
     * never used for children.
     */
    private SparseArray<View> mCached;
    private WeatherIconUtil mWeatherIconUtil;
    /**
     * Added to the high-temperature width to place the weather icon's end margin.
     */
    private int mMarginWeatherIconExtra;
    private boolean mInCh;
    /**
     * Shown in place of any value marked missing, either Integer.MAX_VALUE or an empty string.
     */
    private static final String INVALID = "?";
    /**
     * Group of the child last returned; onScrollChanged uses it to pick the current and next day
     * labels.
     */
    private int mCurrentPosition;

    public LocalForecastAdapter(Context context, boolean inCh, List<ForecastDay> forecastDays, WeatherIconUtil weatherIconUtil) {
        mContext = context;
        mController = new LocalForecastController(context);
        mWeatherIconUtil = weatherIconUtil;
        mMarginWeatherIconExtra = context.getResources().getDimensionPixelOffset(R.dimen.margin_weather_icon_right);
        // Shares its initial state setup with later reloads by going through setData.
        setData(inCh, forecastDays);
    }

    public void setData(boolean inCh, List<ForecastDay> forecastDays) {
        mInCh = inCh;
        mForecastDays = forecastDays;
        // The size is captured once, so the list must be swapped through setData for group counts
        // and next-day lookups to follow it.
        mCount = forecastDays.size();
        // Cached children belong to the old list, so they are dropped and the graphs get rebuilt
        // for the new data on next expansion.
        if (mCached != null) {
            mCached.clear();
        }
        mCached = new SparseArray<>();
    }

    @Override
    public int getGroupCount() {
        if (mInCh) {
            return mCount > MAX_SWISS_DAYS ? MAX_SWISS_DAYS : mCount;
        } else {
            return mCount;
        }
    }

    @Override
    public int getChildrenCount(int _groupPosition) {
        ForecastDay forecastDay = mForecastDays.get(_groupPosition);
        // A fake day never gets a child, even if it carries hourly data.
        if (forecastDay.isFake()) {
            return 0;
        }
        // At most one child per group, because the whole graph body is a single view.
        return isExpandable(forecastDay) ? 1 : 0;
    }

    @Override
    public Object getGroup(final int _groupPosition) {
        return mForecastDays.get(_groupPosition);
    }

    @Override
    public Object getChild(final int _groupPosition, final int _childPosition) {
        // The child shows the same day as its group, so both lookups return the same ForecastDay.
        return mForecastDays.get(_groupPosition);
    }

    @Override
    public long getGroupId(final int _groupPosition) {
        return _groupPosition;
    }

    @Override
    public long getChildId(final int _groupPosition, final int _childPosition) {
        // Each group has only one child, so a constant id is enough; hasStableIds reports false
        // anyway.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int _groupPosition, final boolean _isExpanded, final View _convertView, final ViewGroup _parent) {
        StringBuilder contentDesc = new StringBuilder();
        View view;
        HeadViewHolder holder;
        // Header rows are recycled, and the HeadViewHolder kept in the tag avoids repeated
        // findViewById calls.
        if (_convertView == null) {
            view = View.inflate(mContext, LAYOUT_HEAD, null);
            holder = new HeadViewHolder(
                    ((TextView) view.findViewById(R.id.tv_day)),
                    ((TextView) view.findViewById(R.id.tv_date)),
                    ((TextView) view.findViewById(R.id.tv_rain)),
                    ((WindWidget) view.findViewById(R.id.iv_wind)),
                    ((TextView) view.findViewById(R.id.tv_wind)),
                    ((TextView) view.findViewById(R.id.tv_sun_time)),
                    ((TextView) view.findViewById(R.id.tv_sun_up)),
                    ((TextView) view.findViewById(R.id.tv_sun_down)),
                    ((ImageView) view.findViewById(R.id.iv_weather_icon)),
                    ((TemperatureWidget) view.findViewById(R.id.tw)),
                    ((ImageButton) view.findViewById(R.id.btn_group_indicator)),
                    view.findViewById(R.id.rl_error),
                    view.findViewById(R.id.ll_head_weather_data));
            view.setTag(holder);
        } else {
            holder = (HeadViewHolder) _convertView.getTag();
            view = _convertView;
        }

        ForecastDay forecastDay = mForecastDays.get(_groupPosition);
        // Index 0 is the visible day label; index 1 feeds the content description here and the
        // child's day labels.
        String[] dayStrings = ForecastUtil.getDayStrings(mContext, mForecastDays, _groupPosition);
        contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_1, dayStrings[1]));
        String day = dayStrings[0];
        // A label equal to the today string (ignoring case) is kept as returned; any other day is
        // upper-cased in the default locale.
        if (!day.equalsIgnoreCase(mContext.getString(R.string.today))) {
            day = day.toUpperCase(Locale.getDefault());
        }
        holder.day.setText(day);
        holder.date.setText(ForecastUtil.formatDateForForecast(forecastDay.getDateString()));
        // A rainfall of -1 marks missing data; the placeholder still goes through the span helper
        // so its slash is tinted.
        if (forecastDay.getRrrMm() == -1) {
            setTextWithBlueLineSpannable(mContext, holder.rain, "?/?%");
        } else {
            setTextWithBlueLineSpannable(mContext, holder.rain, ForecastUtil.getFormattedRRMM(mContext, forecastDay.getRrrMm(), ForecastUtilExt.formatProbForRain(forecastDay.getProbpcpPercent())));
        }
        contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_2, String.valueOf(forecastDay.getRrrMm()), String.valueOf(forecastDay.getProbpcpPercent())));
        holder.windDirection.setDirection(forecastDay.getDdDeg());
        String gusts = forecastDay.getFxKmh() == Integer.MAX_VALUE ? INVALID : String.valueOf(forecastDay.getFxKmh());
        String winds = forecastDay.getFfKmh() == Integer.MAX_VALUE ? INVALID : String.valueOf(forecastDay.getFfKmh());
        // Three cases. If both values are present, the dual string shows gusts then mean wind. If
        // only gusts are missing, the mean wind is shown. If only the mean wind is missing, the
        // gusts are shown. When both are missing the first branch runs with winds equal to "?".
        if (forecastDay.getFxKmh() == Integer.MAX_VALUE || forecastDay.getFfKmh() == Integer.MAX_VALUE) {
            if (forecastDay.getFxKmh() == Integer.MAX_VALUE) {
                setTextWithBlueLineSpannable(mContext, holder.wind, mContext.getString(R.string.local_forecast_wind, winds));
                contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_4, winds));
            } else {
                setTextWithBlueLineSpannable(mContext, holder.wind, mContext.getString(R.string.local_forecast_wind, gusts));
                contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_5, gusts));
            }
        } else {
            setTextWithBlueLineSpannable(mContext, holder.wind, mContext.getString(R.string.local_forecast_wind_dual, gusts, winds));
            contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_3, gusts, winds));
        }
        // The sun hours text is formatted only when a value exists; sunrise and sunset fall back
        // to the placeholder when empty.
        holder.sunTime.setText(forecastDay.getSunHours() == Integer.MAX_VALUE ? INVALID : String.format(mContext.getString(R.string.local_forecast_sun_time), String.valueOf(forecastDay.getSunHours())));
        holder.sunUp.setText(!TextUtils.isEmpty(forecastDay.getSunriseString()) ? forecastDay.getSunriseString() : INVALID);
        holder.sunDown.setText(!TextUtils.isEmpty(forecastDay.getSunsetString()) ? forecastDay.getSunsetString() : INVALID);

        // Sun values are added to the description only when present, so "?" is never read out for
        // them.
        if (forecastDay.getSunHours() != Integer.MAX_VALUE) {
            contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_6, String.valueOf(forecastDay.getSunHours())));
        }
        if (!TextUtils.isEmpty(forecastDay.getSunriseString())) {
            contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_7, forecastDay.getSunriseString()));
        }
        if (!TextUtils.isEmpty(forecastDay.getSunsetString())) {
            contentDesc.append(mContext.getString(R.string.local_forecast_content_desc_group_8, forecastDay.getSunsetString()));
        }
        // Symbol code 0 hides the icon with INVISIBLE, which keeps its space, and shows the error
        // layout in its place.
        mWeatherIconUtil.setWeatherIconToImageView(holder.weatherIcon, forecastDay.getSymbolCode(), true);
        if (forecastDay.getSymbolCode() == 0) {
            holder.weatherIcon.setVisibility(View.INVISIBLE);
            holder.mErrorRl.setVisibility(View.VISIBLE);
        } else {
            holder.mErrorRl.setVisibility(View.GONE);
            holder.weatherIcon.setVisibility(View.VISIBLE);
        }
        // Once the widget is initialized, the icon's end margin clears the high-temperature label.
        // For example, a 40 px label width plus an 8 px extra gives a 48 px margin.
        holder.temperatureWidget.setTemperature(new Pair<Temperature, Temperature>(forecastDay.getMinTemp(), forecastDay.getMaxTemp()), false);
        if (holder.temperatureWidget.isInitialized()) {
            ((FrameLayout.LayoutParams) holder.weatherIcon.getLayoutParams())
                    .setMarginEnd(holder.temperatureWidget.getHighTempRectWidth() + mMarginWeatherIconExtra);
        }

        // An expanded expandable row gets the solid blue background; every other row uses the
        // selector.
        boolean expandable = isExpandable(forecastDay);
        holder.groupIndicator.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
        if (expandable) {
            holder.groupIndicator.setSelected(_isExpanded);
            if (_isExpanded) {
                view.setBackgroundResource(R.color.meteo_blue_700);
            } else {
                view.setBackgroundResource(R.drawable.selector_local_forecast);
            }
        } else {
            view.setBackgroundResource(R.drawable.selector_local_forecast);
        }
        // Fake or all-missing days override the state above, hiding the values and the indicator
        // and resetting the background even for an expandable row.
        if (forecastDay.isFake() || isEmptyForecast(forecastDay)) {
            holder.mValueContainer.setVisibility(View.INVISIBLE);
            holder.groupIndicator.setVisibility(View.INVISIBLE);
            view.setBackgroundResource(R.drawable.selector_local_forecast);
        } else {
            holder.mValueContainer.setVisibility(View.VISIBLE);
        }

        view.setContentDescription(contentDesc.toString());

        // Only rows that have hourly data are enabled.
        view.setEnabled(expandable);
        return view;
    }

    /**
     * Tints only the first '|' and the first '/' in meteo_blue_100. For "?/?%", only the character
     * at index 1 is coloured.
     */
    private void setTextWithBlueLineSpannable(final Context ctx, final TextView tv, final String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanableString1 = new SpannableString(text);
        if (text.indexOf('|') != -1) {
            spanableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.meteo_blue_100)),
                    text.indexOf('|'), text.indexOf('|') + 1, 0);
        }
        if (text.indexOf('/') != -1) {
            spanableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.meteo_blue_100)),
                    text.indexOf('/'), text.indexOf('/') + 1, 0);
        }

        spannableStringBuilder.append(spanableString1);
        tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Label of the day after the given position, as returned by getDayOfWeek. An empty list or an
     * out-of-range position yields {"", ""}. For the last position, with position + 1 not below
     * mCount, one day is added to this day's date instead of reading a neighbour.
     */
    private String[] getNextDayStrings(int _position) {
        String[] dayStrings = {"", ""};
        if (mForecastDays == null || mForecastDays.isEmpty()) {
            return dayStrings;
        }
        if (_position >= mForecastDays.size()) {
            return dayStrings;
        }
        ForecastDay forecastDay = mForecastDays.get(_position);
        if (_position + 1 < mCount) {
            ForecastDay nextForecastDay = mForecastDays.get(_position + 1);
            dayStrings = ForecastUtil.getDayOfWeek(mContext, nextForecastDay.getDateString(), false);
        } else {
            String forecastDateString = forecastDay.getDateString();
            forecastDateString = ForecastUtil.addOneDayToDateString(forecastDateString);
            dayStrings = ForecastUtil.getDayOfWeek(mContext, forecastDateString, false);
        }
        return dayStrings;
    }

    @Override
    public View getChildView(final int _groupPosition,
                             final int _childPosition,
                             final boolean _isLastChild,
                             final View _convertView,
                             final ViewGroup _parent) {
        // Set before the cache check so that reused children also update the position that
        // onScrollChanged reads.
        mCurrentPosition = _groupPosition;
        if (mCached.get(_groupPosition) == null) {
            View view = View.inflate(mContext, LAYOUT_BODY, null);

            mScrollViewTemperature = (ObservableScrollView) view.findViewById(R.id.hsv_graph_container_temp);
            mScrollViewWind = (ObservableScrollView) view.findViewById(R.id.hsv_graph_container_wind);
            // Both graphs report to this adapter, which mirrors each scroll onto the other one.
            mScrollViewTemperature.setScrollViewListener(this);
            mScrollViewWind.setScrollViewListener(this);

            ForecastDay forecastDay = mForecastDays.get(_groupPosition);
            ForecastDay nextForecastDay = null;
            // The last day gets a null next day for its graphs.
            if (_groupPosition + 1 < mCount) {
                nextForecastDay = mForecastDays.get(_groupPosition + 1);
            }

            mController.setTemperatureGraph(forecastDay, nextForecastDay, view);
            mController.setWindDataGraph(forecastDay, nextForecastDay, view);

            // Holders are stored in view tags so that a cached view can restore them further down.
            mChildHolderTemperature = new ChildHolder(mScrollViewTemperature, ((TextView) view.findViewById(R.id.tv_day_of_week_1)), ((TextView) view.findViewById(R.id.tv_day_of_week_1a)));
            view.setTag(R.id.tag_child_holder, mChildHolderTemperature);
            mChildHolderWind = new ChildHolder(mScrollViewWind, ((TextView) view.findViewById(R.id.tv_day_of_week_2)), ((TextView) view.findViewById(R.id.tv_day_of_week_2a)));
            view.setTag(R.id.tag_child_holder_2, mChildHolderWind);

            String[] dayStrings = ForecastUtil.getDayStrings(mContext, mForecastDays, _groupPosition);
            mChildHolderTemperature.mTextViewDay.setText(dayStrings[1]);
            mChildHolderWind.mTextViewDay.setText(dayStrings[1]);

            String[] nextDayStrings = getNextDayStrings(_groupPosition);
            // The graphs span hour count times item width; for example, 24 hours at 50 px gives
            // 1200 px. The next-day label is offset by that much so it starts where the following
            // day's columns would.
            int itemWidth = forecastDay.getHours().size() * mController.getSingleItemWidth();

            ((LinearLayout.LayoutParams) mChildHolderTemperature.mTextViewDay2.getLayoutParams()).setMarginStart(itemWidth);
            ((LinearLayout.LayoutParams) mChildHolderWind.mTextViewDay2.getLayoutParams()).setMarginStart(itemWidth);
            mChildHolderTemperature.mTextViewDay2.setText(nextDayStrings[1]);
            mChildHolderWind.mTextViewDay2.setText(nextDayStrings[1]);
            // The next-day label is hidden and emptied when there is no next day or that day has
            // no hourly data, and the choice is stored on each label under tag_keep_invisible.
            if (nextForecastDay == null || !isExpandable(nextForecastDay)) {
                mChildHolderWind.mTextViewDay2.setVisibility(View.INVISIBLE);
                mChildHolderWind.mTextViewDay2.setText("");
                mChildHolderTemperature.mTextViewDay2.setVisibility(View.INVISIBLE);
                mChildHolderTemperature.mTextViewDay2.setText("");
                mChildHolderWind.mTextViewDay2.setTag(R.id.tag_keep_invisible, true);
                mChildHolderTemperature.mTextViewDay2.setTag(R.id.tag_keep_invisible, true);
            } else {
                mChildHolderWind.mTextViewDay2.setVisibility(View.VISIBLE);
                mChildHolderTemperature.mTextViewDay2.setVisibility(View.VISIBLE);
                mChildHolderWind.mTextViewDay2.setTag(R.id.tag_keep_invisible, false);
                mChildHolderTemperature.mTextViewDay2.setTag(R.id.tag_keep_invisible, false);
            }

            mCached.put(_groupPosition, view);
            // The first day scrolls to the current hour at the first location, x = item width ×
            // hour, so 50 px at hour 14 gives 700. The scroll is deferred with post, and the final
            // copies keep it bound to these holders even if the fields are reassigned meanwhile.
            if (_groupPosition == 0) {
                final int singleItemWidth = mController.getSingleItemWidth();
                final int hour = ForecastUtil.nowAtTimeZone(mForecastDays.get(0).getLocalDateTime()).getHour();
                final ChildHolder firstHolderTemperature = mChildHolderTemperature;
                final ChildHolder firstHolderWind = mChildHolderWind;
                view.post(() -> {
                    firstHolderTemperature.scrollView.smoothScrollTo(singleItemWidth * hour, 0);
                    firstHolderWind.scrollView.smoothScrollTo(singleItemWidth * hour, 0);
                });
            } else {
                // Every other day starts at its left edge.
                mChildHolderTemperature.scrollView.scrollTo(0, 0);
                mChildHolderWind.scrollView.scrollTo(0, 0);
            }
        }

        // Both new and cached children are read back from the cache.
        View view = mCached.get(_groupPosition);

        // The shared fields are repointed at this child, so scroll syncing and label swaps act on
        // the view just returned.
        mChildHolderTemperature = (ChildHolder) view.getTag(R.id.tag_child_holder);
        mChildHolderWind = (ChildHolder) view.getTag(R.id.tag_child_holder_2);

        mScrollViewTemperature = (ObservableScrollView) view.findViewById(R.id.hsv_graph_container_temp);
        mScrollViewWind = (ObservableScrollView) view.findViewById(R.id.hsv_graph_container_wind);
        view.setContentDescription(null);
        return view;
    }

    @Override
    public boolean isChildSelectable(final int _groupPosition,
                                     final int _childPosition) {
        // Children never take selection; the graphs only scroll.
        return false;
    }

    @Override
    public void onScrollChanged(final ObservableScrollView _scrollView, final int _x, final int _y, final int _oldx, final int _oldy) {
        // Both graphs' label pairs are animated on any scroll. When the callback reports the
        // original label appearing, it shows the current day; otherwise it shows the next day,
        // taken from mCurrentPosition.
        AnimationUtil.animateTextViewCollision(mChildHolderTemperature.mTextViewDay, mChildHolderTemperature.mTextViewDay2, originalAppearing -> {
            if (originalAppearing) {
                mChildHolderTemperature.mTextViewDay.setText(ForecastUtil.getDayStrings(mContext, mForecastDays, mCurrentPosition)[1]);
            } else {
                mChildHolderTemperature.mTextViewDay.setText(getNextDayStrings(mCurrentPosition)[1]);
            }
        });
        AnimationUtil.animateTextViewCollision(mChildHolderWind.mTextViewDay, mChildHolderWind.mTextViewDay2, originalAppearing -> {
            if (originalAppearing) {
                mChildHolderWind.mTextViewDay.setText(ForecastUtil.getDayStrings(mContext, mForecastDays, mCurrentPosition)[1]);
            } else {
                mChildHolderWind.mTextViewDay.setText(getNextDayStrings(mCurrentPosition)[1]);
            }
        });

        // Scroll position is copied from whichever graph moved to the other one; a scroll view
        // that is neither leaves both untouched.
        if (_scrollView.equals(mScrollViewTemperature)) {
            mScrollViewWind.scrollTo(_x, _y);
        } else if (_scrollView.equals(mScrollViewWind)) {
            mScrollViewTemperature.scrollTo(_x, _y);
        }
    }

    /**
     * True only when all seven checked fields carry their missing markers; the symbol code and the
     * temperatures are not considered.
     */
    private boolean isEmptyForecast(ForecastDay forecastDay) {
        boolean isEmpty = true;
        isEmpty &= forecastDay.getRrrMm() == -1;
        isEmpty &= forecastDay.getDdDeg() == Integer.MAX_VALUE;
        isEmpty &= forecastDay.getFxKmh() == Integer.MAX_VALUE;
        isEmpty &= forecastDay.getFfKmh() == Integer.MAX_VALUE;
        isEmpty &= forecastDay.getSunHours() == Integer.MAX_VALUE;
        isEmpty &= TextUtils.isEmpty(forecastDay.getSunriseString());
        isEmpty &= TextUtils.isEmpty(forecastDay.getSunsetString());
        return isEmpty;
    }

    /**
     * Only a day whose hour list is non-null and non-empty can expand; this drives the child
     * count, the indicator and the next-day label.
     */
    private boolean isExpandable(ForecastDay forecastDay) {
        return forecastDay.getHours() != null && forecastDay.getHours().size() > 0;
    }

    /**
     * Views of one header row, looked up once at inflation and reused while the row is recycled.
     */
    private static class HeadViewHolder {
        TextView day;
        TextView date;
        TextView rain;
        WindWidget windDirection;
        TextView wind;
        TextView sunTime;
        TextView sunUp;
        TextView sunDown;
        TemperatureWidget temperatureWidget;
        ImageView weatherIcon;
        ImageButton groupIndicator;
        /**
         * Shown when the symbol code is 0; the value container is hidden for fake or empty days.
         */
        View mErrorRl;
        View mValueContainer;

        private HeadViewHolder(final TextView _day, final TextView _date, final TextView _rain, final WindWidget _windDirection, final TextView _wind, final TextView _sunTime, final TextView _sunUp, final TextView _sunDown, final ImageView _weatherIcon, final TemperatureWidget _temperatureWidget, final ImageButton _groupIndicator, final View _errorRl, final View _valueContainer) {
            day = _day;
            date = _date;
            rain = _rain;
            windDirection = _windDirection;
            wind = _wind;
            sunTime = _sunTime;
            sunUp = _sunUp;
            sunDown = _sunDown;
            weatherIcon = _weatherIcon;
            temperatureWidget = _temperatureWidget;
            groupIndicator = _groupIndicator;
            mErrorRl = _errorRl;
            mValueContainer = _valueContainer;
        }
    }

    /**
     * Per-graph label pair with its scroll view: mTextViewDay shows the group's day and
     * mTextViewDay2 the following day's.
     */
    private static class ChildHolder {
        TextView mTextViewDay;
        TextView mTextViewDay2;
        ObservableScrollView scrollView;

        private ChildHolder(ObservableScrollView _scrollView, TextView _day, TextView _dayNext) {
            mTextViewDay = _day;
            mTextViewDay2 = _dayNext;
            scrollView = _scrollView;

            mTextViewDay.setContentDescription("");
            mTextViewDay2.setContentDescription("");
        }
    }
}
