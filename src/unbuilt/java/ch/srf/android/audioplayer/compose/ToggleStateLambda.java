/*
 * Bundles many no-argument callbacks over one shared d0_2 state, chosen by kind. Kind 0 only
 * reads: it returns a new list with the URN of each TeaserContent in the state's list. Kinds 1 and
 * 9 flip a Boolean. The rest overwrite the value with true, false, null or an EditStatus or
 * LocalForecastEvent singleton, and any kind above 16 or below 0 sets null.
 */
package ch.srf.android.audioplayer.compose;

import lang.Unit;

import androidx.compose.runtime.d0_2;

import ch.srf.android.media.MediaItemConfigurationKt;

import ch.srf.meteo.feature.favorites.EditStatus;

import ch.srf.meteo.feature.localforecast.LocalForecastEvent;

import media.TeaserContent;

import functions.ActionCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.r_2;

public final class ToggleStateLambda implements ActionCallback {
    public final int kind;
    public final d0_2 state;

    /**
     * The state's value must match what the kind reads: a List of TeaserContent for 0 and a
     * Boolean for 1 and 9, otherwise the casts fail.
     */
    public ToggleStateLambda(d0_2 mutableState, int n) {
        this.kind = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Each kind is a separate callback that updates the shared state.
        switch (kind) {
            case 0:
                List list = (List)this.state.getValue();
                Iterable iterable = list;
                list = new ArrayList(r_2.C(iterable, 10));
                // An element that is not a TeaserContent throws ClassCastException here.
                for (TeaserContent item : (Iterable<TeaserContent>)iterable) {
                    list.add(MediaItemConfigurationKt.getUrn(item));
                }
                return list;
            case 1: {
                d0_2 state = this.state;
                // true becomes false and back; a null value throws NullPointerException on
                // unboxing.
                state.setValue(!(Boolean)state.getValue());
                return Unit.INSTANCE;
            }
            case 2:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 6 both set Off, and 5 and 7 both set OnClicked.
                this.state.setValue((Object)EditStatus.Off.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue((Object)EditStatus.OnDragged.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue((Object)EditStatus.OnClicked.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue((Object)EditStatus.Off.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue((Object)EditStatus.OnClicked.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9: {
                d0_2 state = this.state;
                state.setValue(!(Boolean)state.getValue());
                return Unit.INSTANCE;
            }
            case 10 :
                this.state.setValue((Object)LocalForecastEvent.Settings2.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                // Kinds 2, 8, 12, 13 and 15 all set true; 14 and 16 set false.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
        }
        // Only the default case reaches this write; every listed case returns earlier.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
