/*
 * A two-argument composable callback, taking a composer and int flags, that stores captured values
 * for one of two targets chosen by $id. The first constructor sets $id 0 and stores the
 * top-control inputs. The second sets $id 1 and stores the inputs for o4.c_2.c. Both shapes share
 * the same fields, so a field's name does not tell what it holds, and invoke() casts each field
 * back to the type that its $id implies.
 */
package ch.srf.android.player;

import T3.H_2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.android.tracking.service.TrackingService;

import Ya.a_2;
import Ya.p_2;

public final class ChaptersCastComposables implements p_2 {
    /**
     * The constructor used fixes $id. 0 routes to buildTopControls, and any other value routes to
     * o4.c_2.c; only 1 is set for that path.
     */
    public final int $id;
    public final Object $locationNames;
    public final Object $onItemClick;
    public final Object $time;
    public final boolean $onTimeClick;
    public final La.d_2 $oneHourForecast;
    public final boolean $tenMinuteForecastNotAvailable;
    public final Object $oneHourInfo;
    public final Object $addToCalendar;


    /**
     * Each argument goes to a field whose name differs from the parameter's. For example,
     * $zoomLevel goes to $onTimeClick and the CastingState $trackingService goes to $time. Case 0
     * of invoke reads them back with the same mapping.
     */
    public ChaptersCastComposables(boolean $zoomLevel, ControlsMode $ignoreClicks, boolean $isChapter, TrackingService $time, PillarboxPlayerState $isPlaybackSettingsVisible, Context $castingState, a_2 $showCastingScreen, CastingState $trackingService) {
        this.$id = 0;
        this.$onTimeClick = $zoomLevel;
        this.$locationNames = $ignoreClicks;
        this.$tenMinuteForecastNotAvailable = $isChapter;
        this.$onItemClick = $time;
        this.$addToCalendar = $isPlaybackSettingsVisible;
        this.$oneHourInfo = $castingState;
        this.$oneHourForecast = $showCastingScreen;
        this.$time = $trackingService;
    }

    /**
     * Sets $id 1. Most arguments land in the same-named field, and the p_2 content is kept in
     * $oneHourForecast.
     */
    public ChaptersCastComposables(T3.k_2 $locationNames, boolean $onTimeClick, H_2 $onItemClick, H_2 $addToCalendar, o4.a_2 $oneHourInfo, boolean $tenMinuteForecastNotAvailable, p_2 $oneHourForecast, androidx.compose.ui.r_2 $time, int $changed) {
        this.$id = 1;
        this.$locationNames = $locationNames;
        this.$onTimeClick = $onTimeClick;
        this.$onItemClick = $onItemClick;
        this.$addToCalendar = $addToCalendar;
        this.$oneHourInfo = $oneHourInfo;
        this.$tenMinuteForecastNotAvailable = $tenMinuteForecastNotAvailable;
        this.$oneHourForecast = $oneHourForecast;
        this.$time = $time;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            default:
                // This branch unpacks the fields written by the second constructor. The incoming
                // p2 flags are unboxed but never used.
                T3.k_2 $ignoreClicks_2 = (T3.k_2) this.$locationNames;
                H_2 $showCastingScreen = (H_2) this.$onItemClick;
                H_2 $addToCalendar = (H_2) this.$addToCalendar;
                o4.a_2 $timeZone = (o4.a_2) this.$oneHourInfo;
                p_2 $topContent = (p_2) this.$oneHourForecast;
                androidx.compose.ui.r_2 $languageCode = (androidx.compose.ui.r_2) this.$time;
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // fixed change flags, independent of the constructor's $changed
                int $dirty = 1572865;
                o4.c_2.c($ignoreClicks_2, this.$onTimeClick, $showCastingScreen, $addToCalendar, $timeZone, this.$tenMinuteForecastNotAvailable, $topContent, $languageCode, $composer, c_2.M($dirty));
                return La.s_2.a;
            case 0:
                ControlsMode $ignoreClicks = (ControlsMode) this.$locationNames;
                TrackingService $isChapter2 = (TrackingService) this.$onItemClick;
                PillarboxPlayerState $isPlaybackSettingsVisible = (PillarboxPlayerState) this.$addToCalendar;
                Context $castingState2 = (Context) this.$oneHourInfo;
                a_2 $showCastingScreen2 = (a_2) this.$oneHourForecast;
                CastingState $trackingService2 = (CastingState) this.$time;
                Composer $composer2 = (Composer) p1;
                int p2_2 = ((Integer) p2).intValue();
                // Forwards the captured values plus the caller's composer and flags unchanged. It
                // returns whatever buildTopControls returns, rather than the La.s_2.a returned by
                // the other branch.
                p2 = PlayerWithChaptersAndCastSupportKt.buildTopControls(this.$onTimeClick, $ignoreClicks, this.$tenMinuteForecastNotAvailable, $isChapter2, $isPlaybackSettingsVisible, $castingState2, $showCastingScreen2, $trackingService2, $composer2, p2_2);
                return p2;
        }
    }
}
