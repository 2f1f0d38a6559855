/*
 * Shows the saved favorite locations in a reorderable grid, with a shared day selector that picks
 * which forecast day every cell displays. onResume loads the favorites from the repository, and
 * initGrid turns them into mPairsList: one WeatherDaysForcast per location, then a trailing
 * AddFavoriteItem that opens the search. Bus events drive the rest: starting edit mode drops the
 * add item and slides the bottom bar away, and stopping copies the reordered adapter items back,
 * re-appends the add item and saves the order. ForecastResponse events refill the days of matching
 * locations. Seek bar progress divided by DAY_PROGRESS_DELTA gives the day index shown by the
 * adapter.
 */
package ch.srf.meteo.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.adapter.FavoriteGridAdapter;
import ch.srf.meteo.data.AddFavoriteItem;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastResponse;
import ch.srf.meteo.data.WeatherDaysForcast;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.DeleteFavoriteEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.StartEditModeEvent;
import ch.srf.meteo.events.StopEditModeEvent;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingManager.Hint;
import ch.srf.meteo.tasks.UpdateFavoritesTask;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastUtil;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.askerov.dynamicgid.DynamicGridView;

public class FavoritesGridFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "FavoritesGridFragment";
    private static final int LAYOUT = R.layout.fragment_favorite_grid;

    /**
     * Seek bar units per forecast day. Dividing progress by this gives the day index, truncated,
     * so 2500000 maps to day 2. onStopTrackingTouch snaps the thumb to a whole multiple of it.
     */
    private static final int DAY_PROGRESS_DELTA = 1000000;

    private DynamicGridView mGridView;
    private View mBottomBar;
    private View mBottomBarShadow;
    private FavoriteGridAdapter mAdapter;
    /**
     * Backing list handed to the adapter: WeatherDaysForcast entries in favorite order, followed
     * by one AddFavoriteItem except while edit mode is active.
     */
    private List<Object> mPairsList;
    private Disposable mDataDisposable;
    private Menu mMenu;
    private View mTipView;
    private View mHintView;

    private SeekBar mDaysSeek;
    private TextView mDay0;
    private TextView mDay1;
    private TextView mDay2;
    private TextView mDay3;
    private TextView mDay4;
    /**
     * Long weekday names for day indices 0 to 4, with index 0 holding the localized today string.
     * They serve as seek bar content descriptions and are passed to the adapter.
     */
    private final String[] texts = new String[5];
    /**
     * Set by onStartEditMode and cleared by onStopEditMode. onResume reads it to restore edit mode
     * instead of reloading favorites, which would replace the order being edited.
     */
    private boolean mIsInEditmode;
    /**
     * Runs the delayed display of the edit-favorites hint that initGrid schedules.
     */
    private Handler mHintHandler;

    /**
     * Assigned by FavoritesGridFragment_MembersInjector when onAttach calls inject, so it is
     * available from onCreateView onward.
     */
    @Inject
    OnBoardingManager mOnBoardingManager;

    @Inject
    DataManager mDataManager;

    @Inject
    SrfWeatherRepository mSrfWeatherRepository;

    @Subscribe
    public void onDeleteFavorite(DeleteFavoriteEvent _event) {
        mAdapter.remove(_event.getWeatherLoc());
        mAdapter.notifyDataSetChanged();
        mOnBoardingManager.changeFavoriteCount(false);
        final boolean showBottom = mAdapter.getCount() > 0 ? true : false;
        mMenu.findItem(R.id.edit).setEnabled(showBottom);
        mBottomBar.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        mBottomBarShadow.setVisibility(showBottom ? View.VISIBLE : View.GONE);

        //if no weather location left, stop edit mode
        if (mAdapter.getCount() == 0) {
            BusProvider.getBus().post(new StopEditModeEvent());
        }
    }

    @Subscribe
    public void onStopEditMode(StopEditModeEvent _event) {
        final boolean showBottom = mAdapter.getCount() > 0
                && !(mAdapter.getItem(0) instanceof AddFavoriteItem) ? true : false;
        mBottomBar.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        mBottomBarShadow.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        if (showBottom) {
            showBottomBar();
        }
        // The adapter's items carry the order the user dragged into place. Copying them into
        // mPairsList before appending the add item keeps that order, and saveFavorites then
        // persists it.
        mGridView.stopEditMode();
        mPairsList.clear();
        mPairsList.addAll(mAdapter.getItems());
        addFavoriteItem();
        mAdapter.set(mPairsList);
        mAdapter.setEditMode(false);
        saveFavorites();
        mIsInEditmode = false;
        // Reapplies the selected day with integer division of the current progress, e.g. 3000000 /
        // 1000000 = 3.
        mAdapter.setDay(mDaysSeek.getProgress() / DAY_PROGRESS_DELTA);
        mTipView.setVisibility(View.GONE);
    }

    private void showBottomBar() {
        // Animates bottomMargin from minus the bar height up to 0, sliding the bar in from below
        // the edge. With a height of 120 the margin runs from -120 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(mBottomBar.getHeight(), 0);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator(1.0F));
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mBottomBar.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator _animation) {
                params.bottomMargin = -(Integer) _animation.getAnimatedValue();
                mBottomBar.setLayoutParams(params);
            }
        });
        animator.start();
    }

    @Subscribe
    public void onStartEditMode(StartEditModeEvent _event) {
        // The reverse of showBottomBar: the margin runs from 0 to minus the bar height, pushing
        // the bar out of view.
        ValueAnimator animator = ValueAnimator.ofInt(0, mBottomBar.getHeight());
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator(1.0F));
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mBottomBar.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator _animation) {
                params.bottomMargin = -(Integer) _animation.getAnimatedValue();
                mBottomBar.setLayoutParams(params);
            }
        });
        animator.start();
        //drop the trailing add-favorite item while editing
        mPairsList.remove(mPairsList.size() - 1);
        mAdapter.set(mPairsList);
        mAdapter.setEditMode(true);
        mGridView.startEditMode();
        mAdapter.notifyDataSetChanged();
        mIsInEditmode = true;
        mTipView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onForecastLoaded(ForecastResponse _response) {
        for (Object o : mPairsList) {
            if (o instanceof WeatherDaysForcast) {
                WeatherDaysForcast forcast = (WeatherDaysForcast) o;
                if (forcast.getWeatherLoc().getGeoLocationId() != null) {
                    if (forcast.getWeatherLoc().getGeoLocationId().equals(_response.getGeolocation()
                            .getId())) {
                        forcast.getForecasts().clear();
                        forcast.getForecasts().addAll(_response.getForecast().days());
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.set(mPairsList);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens here so the three @Inject fields are filled before onCreateView calls
        // mOnBoardingManager.
        super.onAttach(context);
        App.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        // mPairsList is created here so onCreateOptionsMenu and the event handlers can read it
        // before the first load finishes.
        super.onCreate(_savedInstanceState);
        setHasOptionsMenu(true);
        mPairsList = new ArrayList<>();
        mHintHandler = new Handler();
    }

    /**
     * Collects the locations in list order, skipping the add item. It throws IllegalStateException
     * when the fragment is detached, and otherwise hands the list to UpdateFavoritesTask.
     */
    private void saveFavorites() {
        ArrayList<WeatherLocation> saveList = new ArrayList<>();
        for (Object o : mPairsList) {
            if (o instanceof WeatherDaysForcast) {
                saveList.add(((WeatherDaysForcast) o).getWeatherLoc());
            }
        }
        if (getActivity() == null) {
            throw new IllegalStateException("saveFavorites() called in detached fragment");
        }
        new UpdateFavoritesTask(mSrfWeatherRepository).executeParallel(saveList);
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        // With the German locale, "EE" yields a short weekday such as "Mo.". Each label uppercases
        // it and keeps the first two characters, giving "MO".
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE", Locale.GERMANY);
        View view = _inflater.inflate(LAYOUT, null);
        mBottomBar = view.findViewById(R.id.slider_bar);
        mBottomBarShadow = view.findViewById(R.id.fragment_favorite_grid_slider_shadow);
        mDaysSeek = (SeekBar) mBottomBar.findViewById(R.id.days_seekbar);
        mDaysSeek.setOnSeekBarChangeListener(this);
        mDay0 = (TextView) view.findViewById(R.id.day_0);
        mDay0.setOnClickListener(this);
        mDay1 = (TextView) view.findViewById(R.id.day_1);
        mDay1.setOnClickListener(this);
        mDay2 = (TextView) view.findViewById(R.id.day_2);
        mDay2.setOnClickListener(this);

        // Day 0 is labeled with the today string. Each later block advances cal by one day, so
        // labels 1 to 4 show the next four weekdays.
        Calendar cal = ForecastUtil.getCalendar(null);
        texts[0] = getString(R.string.today);
        // Starts at day 0. onStopTrackingTouch updates the description after each drag.
        mDaysSeek.setContentDescription(texts[0]);
        mDay0.setText(texts[0]);
        cal.add(Calendar.DATE, 1);
        final String day1 = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.GERMANY);
        texts[1] = day1;
        mDay1.setText(simpleDateformat.format(cal.getTime()).toUpperCase(Locale.GERMANY)
                .substring(0, 2));

        cal.add(Calendar.DATE, 1);
        final String day2 = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.GERMANY);
        texts[2] = day2;
        mDay2.setText(simpleDateformat.format(cal.getTime()).toUpperCase(Locale.GERMANY)
                .substring(0, 2));
        mDay2.setContentDescription(day2);

        mDay3 = (TextView) view.findViewById(R.id.day_3);
        mDay3.setOnClickListener(this);
        cal.add(Calendar.DATE, 1);
        final String day3 = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.GERMANY);
        texts[3] = day3;
        mDay3.setText(simpleDateformat.format(cal.getTime()).toUpperCase(Locale.GERMANY)
                .substring(0, 2));
        mDay3.setContentDescription(day3);

        mDay4 = (TextView) view.findViewById(R.id.day_4);
        mDay4.setOnClickListener(this);
        cal.add(Calendar.DATE, 1);
        final String day4 = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.GERMANY);
        texts[4] = day4;
        mDay4.setText(simpleDateformat.format(cal.getTime()).toUpperCase(Locale.GERMANY)
                .substring(0, 2));
        mDay4.setContentDescription(day4);

        mGridView = (DynamicGridView) view.findViewById(R.id.favorites_grid);
        mGridView.setOnItemClickListener(this);
        mGridView.setWobbleInEditMode(false);
        registerForContextMenu(mGridView);

        // Opening this screen marks the manage-favorites hint as acknowledged.
        mOnBoardingManager.acknowledgeHint(Hint.MANAGE_FAVORITES);

        // Its click handler hides the hint's container and acknowledges the hint through
        // toggleHint(false). toggleHint relies on this view being added to its container.
        mHintView = OnBoardingManager
                .createViewForHint(_container, Hint.EDIT_FAVORITES, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleHint(false);
                    }
                });
        ((ViewGroup) view.findViewById(R.id.favorites_edit_hint_container)).addView(mHintView);
        mTipView = view.findViewById(R.id.favorites_edit_tip_container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsInEditmode) {
            mDataDisposable = mSrfWeatherRepository.getFavorites(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favorites -> {
                                BusProvider.getBus().post(new ProgressbarEvent(false));
                                initGrid(favorites);
                            },
                            throwable -> {
                                BusProvider.getBus().post(new ProgressbarEvent(false));
                                ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable);
                            },
                            () -> BusProvider.getBus().post(new ProgressbarEvent(false)),
                            (disposable) -> BusProvider.getBus().post(new ProgressbarEvent(true)));
        } else {
            mGridView.startEditMode();
            mAdapter.setEditMode(true);
        }
        setDay(mDaysSeek.getProgress());
    }

    @Override
    public void onPause() {
        if (mDataDisposable != null) {
            mDataDisposable.dispose();
        }

        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu _menu) {
        super.onPrepareOptionsMenu(_menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu _menu, MenuInflater _inflater) {
        _inflater.inflate(R.menu.favorite_menu, _menu);
        mMenu = _menu;
        // Edit is enabled only when the list holds more than the trailing add item. It stays
        // disabled before the first load, while the list is still empty.
        _menu.findItem(R.id.edit).setEnabled(mPairsList != null ? mPairsList.size() > 1 : false);
        super.onCreateOptionsMenu(_menu, _inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        // A count above one means at least one real favorite besides the add item. Starting edit
        // mode also hides and acknowledges the edit hint.
        if (_item.getItemId() == R.id.edit && mAdapter != null && mAdapter.getCount() > 1) {
            BusProvider.getBus().post(new StartEditModeEvent());
            toggleHint(false);
        }
        return super.onOptionsItemSelected(_item);
    }

    @Override
    public void onItemClick(AdapterView<?> _parent, View _v, int _pos, long _id) {
        if (mPairsList.get(_pos) instanceof AddFavoriteItem) {
            BusProvider.getBus().post(new OpenEvent(EOpenEventType.SEARCH_MODE_ADD_NEW));
        } else {
            final Bundle b = new Bundle();
            b.putString("extras.weather_geo_location.id",
                    ((WeatherDaysForcast) mPairsList.get(_pos)).getWeatherLoc().getGeoLocationId());
            BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, b));
        }
    }

    @Override
    public void onClick(View _v) {
        switch (_v.getId()) {
            case R.id.day_0:
                mDaysSeek.setProgress(0 * DAY_PROGRESS_DELTA);
                break;
            case R.id.day_1:
                mDaysSeek.setProgress(1 * DAY_PROGRESS_DELTA);
                break;
            case R.id.day_2:
                mDaysSeek.setProgress(2 * DAY_PROGRESS_DELTA);
                break;
            case R.id.day_3:
                mDaysSeek.setProgress(3 * DAY_PROGRESS_DELTA);
                break;
            case R.id.day_4:
                mDaysSeek.setProgress(5 * DAY_PROGRESS_DELTA);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar _seekBar, int _progress, boolean _fromUser) {
        setDay(_progress);
    }

    private void initGrid(List<WeatherLocation> _result) {
        // Returns without changes when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        mPairsList.clear();

        for (WeatherLocation loc : _result) {
            // Uses the forecast the DataManager returns for the location. When it returns null,
            // the cell starts with an empty day list that onForecastLoaded can fill later.
            Forecast result = mDataManager.getForecastForIdRequestOnNull(loc.getGeoLocationId());
            if (result != null) {
                final List<ForecastDay> listFor0days = result.days();
                final WeatherDaysForcast wdf = new WeatherDaysForcast(loc, listFor0days);
                mPairsList.add(wdf);
            } else {
                mPairsList.add(new WeatherDaysForcast(loc, new ArrayList<>()));
            }
        }
        mPairsList.add(new AddFavoriteItem());

        // The add item is always present, so a size above one means real favorites exist. For
        // example, three locations give four entries and enable editing.
        boolean hasFavorites = mPairsList.size() > 1;

        mBottomBar.setVisibility(hasFavorites ? View.VISIBLE : View.GONE);
        mBottomBarShadow.setVisibility(hasFavorites ? View.VISIBLE : View.GONE);

        showBottomBar();
        if (mMenu != null) {
            mMenu.findItem(R.id.edit).setEnabled(hasFavorites);
        }
        // A new adapter is built on every load and receives the weekday names and the current seek
        // day.
        mAdapter = new FavoriteGridAdapter(getActivity(), mPairsList, 2);
        mAdapter.setDaysStrings(texts);
        mGridView.setAdapter(mAdapter);
        setDay(mDaysSeek.getProgress());

        // The edit hint is scheduled after HINT_SHOW_DELAY only if the onboarding manager says it
        // should still be shown.
        if (mOnBoardingManager.shouldShowHintForType(Hint.EDIT_FAVORITES)) {
            mHintHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleHint(true);
                }
            }, OnBoardingManager.HINT_SHOW_DELAY);
        }
    }

    private void setDay(int _progress) {
        // Does nothing before initGrid creates the adapter. Float division followed by a cast
        // truncates, so 1999999 gives day 1.
        if (mAdapter != null) {
            mAdapter.setDay((int) (_progress / (float) DAY_PROGRESS_DELTA));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final int progress = seekBar.getProgress();
        final int i = progress % DAY_PROGRESS_DELTA;
        if (i != 0) {
            if (i <= (DAY_PROGRESS_DELTA / 2)) {
                seekBar.setProgress(progress - i);
            } else {
                seekBar.setProgress(progress + DAY_PROGRESS_DELTA - i);
            }
        }
        final int day = (int) (seekBar.getProgress() / (float) DAY_PROGRESS_DELTA);
        seekBar.setContentDescription(texts[day]);
    }

    private void addFavoriteItem() {
        // Appends an add item only when the list has none, so mPairsList ends with exactly one add
        // item even if the adapter items copied in already contained it.
        int i = 0;
        for (Object o : mPairsList) {
            if (o instanceof AddFavoriteItem) {
                i = 1;
            }
        }
        if (i == 0) {
            mPairsList.add(new AddFavoriteItem());
        }
    }

    private void toggleHint(boolean _show) {
        // Shows or hides the container holding the hint view. Hiding also records EDIT_FAVORITES
        // as acknowledged in the onboarding manager.
        final View parentContainer = (View) mHintView.getParent();
        parentContainer.setVisibility(_show ? View.VISIBLE : View.GONE);
        if (!_show) {
            mOnBoardingManager.acknowledgeHint(Hint.EDIT_FAVORITES);
        }
    }
}
