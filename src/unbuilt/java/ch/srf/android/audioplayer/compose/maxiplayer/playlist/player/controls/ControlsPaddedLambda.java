/*
 * Holds the arguments of one of two composable calls so the call can be run again. invoke takes a
 * Composer and an Integer but does not use the Integer's value. It passes the captured spacing,
 * the two captured objects and changedFlags with its lowest bit set through c_2.M. Kind 0 calls
 * PlayerTextsKt.title, and any other kind calls OneHourKt.drawSpacer.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import androidx.compose.runtime.Composer;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer;

import app.forecast.onehour.OneHourKt;

import lang.Unit;

import callbacks.ComposableSlot;

// Recomposition lambdas that re-invoke a composable with its captured arguments; kind selects which one.
public final class ControlsPaddedLambda implements ComposableSlot {
    public final int kind;
    public final float spacing;
    public final Object first;
    public final Object second;
    /**
     * Flags captured at construction. invoke ORs in 1 before use, so 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;

    public ControlsPaddedLambda(float spacing, Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    AudioPlayerUiState state = (AudioPlayerUiState) this.first;
                    androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.second;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = androidx.compose.runtime.c_2.M(this.changedFlags | 1);
                    PlayerTextsKt.title(spacing, state, modifier, composer, updatedFlags);
                    break;
                }
            default:
                {
                    ComposableSlot slot = (ComposableSlot) this.first;
                    LocalForecastSpacer forecast = (LocalForecastSpacer) this.second;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = androidx.compose.runtime.c_2.M(this.changedFlags | 1);
                    OneHourKt.drawSpacer(spacing, slot, forecast, composer, updatedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
