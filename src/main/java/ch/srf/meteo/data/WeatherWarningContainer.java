package ch.srf.meteo.data;

import android.content.Context;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.widget.BadgeView;

import com.google.gson.annotations.SerializedName;

import de.obvovan.lib.backend.dataset.BasicDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Container of all current weather warnings.
 */
public class WeatherWarningContainer extends BasicDO {

    @SerializedName("array_cellular") private List<WeatherWarning> mWarnings;

    public List<WeatherWarning> getWarnings() {
        return mWarnings;
    }

    /**
     * Returns null for null input. Sorting a copy leaves the caller's list order unchanged.
     */
    public static List<WeatherWarning> getSortedList(List<WeatherWarning> _list) {
        List<WeatherWarning> result = null;
        if (_list != null) {
            result = new ArrayList<>(_list);
            Collections.sort(result, WeatherWarning.getSorter());
        }
        return result;
    }

    /**
     * Extracts all available weather warnings for the specified weather alarm region.
     *
     * @param _alarmRegionId the current weather alarm region id
     * @param _list          the list of all weather warnings
     * @return the weather warnings for the specified weather alarm region
     */
    public static List<WeatherWarning> getFilteredWarningsByAlarmRegion(int _alarmRegionId, List<WeatherWarning> _list) {
        // Stays null, not empty, when the input is null or no warning matches, so callers must
        // check for null.
        List<WeatherWarning> result = null;
        if (_list != null) {
            final int size = _list.size();
            for (int i = 0; i < size; i++) {
                WeatherWarning warning = _list.get(i);
                if (warning.getRegionId() == _alarmRegionId) {
                    if (result == null) {
                        result = new ArrayList<>(5);
                    }
                    result.add(warning);
                }
            }
        }
        return result;
    }

    /**
     * Sets the warning icon to display the highest priority warning and sets the badge
     * for further warnings.
     *
     * @param _context          the context
     * @param _container        the parent container
     * @param _warnings         the warning list <br/><b>needs to be sorted</b>
     * @param _withFavoritesBadge counts only the warnings of favorite alarm regions
     */
    public static void updateWarningIconAndBadge(Context _context, View _container, List<WeatherWarning> _warnings, boolean _withFavoritesBadge) {
        updateWarningIconAndBadge(_context, _container, _warnings, _withFavoritesBadge, false);
    }

    /**
     * Sets the warning icon to display the highest priority warning and sets the badge
     * for further warnings.
     *
     * @param _context          the context
     * @param _container        the parent container
     * @param _warnings         the warning list <br/><b>needs to be sorted</b>
     * @param _withFavoritesBadge counts only the warnings of favorite alarm regions
     * @param _fromLocations    passed on when querying the favorite alarm ids
     */
    public static void updateWarningIconAndBadge(Context _context, View _container, List<WeatherWarning> _warnings, boolean _withFavoritesBadge,
                                                 boolean _fromLocations) {
        // A null or empty list hides the container. A null container makes this do nothing.
        if (_container != null && _warnings != null && !_warnings.isEmpty()) {
            WeatherWarning iconWarning = null;
            int favoriteWarningCount = 0;
            int size = _warnings.size();
            if (_withFavoritesBadge && _context != null) {
                // Counts warnings per region id, e.g. region ids [3, 3, 7] give {3: 2, 7: 1}.
                final SparseIntArray warningAlarmIds = new SparseIntArray(size);
                for (int i = 0; i < size; i++) {
                    int alarmId = _warnings.get(i).getRegionId();
                    warningAlarmIds.append(alarmId, warningAlarmIds.get(alarmId) + 1);
                }
                Observable<List<Integer>> favoritesObservable = App.getAppComponent().getSrfWeatherRepository().getFavoriteAlarmIds(_fromLocations);
                // Blocks the calling thread until the repository emits its first list. Falls back
                // to an empty list if nothing is emitted.
                final List<Integer> favoriteAlarmIdList = favoritesObservable.toBlocking().firstOrDefault(new ArrayList<>());
                SparseIntArray favoriteAlarmIds = new SparseIntArray(size);
                final int favoritesAlarmIdCount = favoriteAlarmIdList.size();
                for (int i = 0; i < favoritesAlarmIdCount; i++) {
                    int id = favoriteAlarmIdList.get(i);
                    // Adds the warnings of each favorite region, e.g. favorites [7] with the
                    // counts above give 1.
                    if (warningAlarmIds.indexOfKey(id) > -1) {
                        favoriteWarningCount += warningAlarmIds.get(id);
                    }
                    favoriteAlarmIds.append(id, id);
                }
                // from here on only the warnings of favorite regions are counted
                size = favoriteWarningCount;
                // Reads the list length directly because size now holds the favorite count. On a
                // sorted list the first match is the highest-priority favorite warning.
                for (int i = 0; i < _warnings.size(); i++) {
                    WeatherWarning warning = _warnings.get(i);
                    int id = warning.getRegionId();
                    if (favoriteAlarmIds.indexOfKey(id) > -1) {
                        iconWarning = _warnings.get(i);
                        break;
                    }
                }
            }
            // Used when favorites are off, the context is null or no warning is in a favorite
            // region. On a sorted list this is the highest-priority warning.
            if (iconWarning == null) {
                iconWarning = _warnings.get(0);
            }
            final ImageView icon = _container.findViewById(R.id.weather_warning_iv);
            // Uses the count-aware icon only when a badge is wanted and at least one warning is
            // counted.
            final int iconResId = _withFavoritesBadge && size > 0 ? iconWarning.getProperWarningIconResId(_context, size) :
                iconWarning.getProperWarningIconResId(_context);
            icon.setImageResource(iconResId);
            // Found by the id assigned below, so repeated calls reuse one badge instead of adding
            // another.
            final BadgeView warningBadge = _container.findViewById(R.id.action_bar_activity_content);
            // A badge shows only for two or more warnings.
            if (size > 1 && _context != null) {
                BadgeView badge = warningBadge;
                if (badge == null) {
                    View target = _container.findViewById(R.id.weather_warning_rl);
                    badge = new BadgeView(_context, target);
                    // This id lets the lookup above find this badge on later calls.
                    badge.setId(R.id.action_bar_activity_content);
                    badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                    badge.setBadgeMargin(0);
                    badge.setBadgeBackgroundColor(ContextCompat.getColor(_context, R.color.red_weather_alarm_badge));
                }
                // Caps the label, e.g. 140 warnings show "99".
                badge.setText(String.valueOf(size > 99 ? 99 : size));
                badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                badge.show(AnimationUtils.loadAnimation(_context, R.anim.scale_in));
            } else if (warningBadge != null) {
                warningBadge.hide();
            }
            _container.setVisibility(View.VISIBLE);
        } else if (_container != null) {
            _container.setVisibility(View.GONE);
        }
    }
}
