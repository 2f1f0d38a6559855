/*
 * Composable slot that chooses a renderer by kind: SearchComposablesKt.Distance for 0,
 * LocationsKt.ElementIcon for 1, f_2.b for 2, and ProgressKt.ProgressAndDuration for any other
 * value. Every renderer receives the modifier, and all of them except f_2.b also receive the
 * stored index.
 */
package ch.srf.meteo.feature.common.search;

import app.miniplayer.ProgressKt;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.feature.home.locations.LocationsKt;

import base.Unit;

public final class SearchComposeDispatcher implements functions.ComposableSlot {
    public final int kind;
    public final int index;
    public final androidx.compose.ui.r_2 modifier;

    /**
     * Builds kind 0, storing tag as the index that invoke passes to Distance.
     */
    public SearchComposeDispatcher(int tag, int flags, androidx.compose.ui.r_2 modifier) {
        this.kind = 0;
        this.index = tag;
        this.modifier = modifier;
    }

    /**
     * Builds kind 2, where the tag is not rendered directly but is ORed with 1 to form the
     * argument computed for f_2.b.
     */
    public SearchComposeDispatcher(androidx.compose.ui.r_2 modifier, int tag) {
        this.kind = 2;
        this.modifier = modifier;
        this.index = tag;
    }

    /**
     * The caller picks kind. Kind 3 keeps flags as the index, while any other kind keeps
     * secondaryColor; for example, kind 1 with arguments (m, 5, 9, 1) stores 5.
     */
    public SearchComposeDispatcher(androidx.compose.ui.r_2 modifier, int secondaryColor, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        switch (kind) {
            case 3:
                this.index = flags;
                break;
            default:
                this.index = secondaryColor;
                break;
        }
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        // The Integer cast and getClass call on the second argument below throw if it is null or
        // not an Integer, whatever the kind.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        switch (kind) {
            case 0:
                int changed = androidx.compose.runtime.c_2.M(1);
                SearchComposablesKt.Distance(modifier, composer, index, changed);
                break;
            case 1:
                int changed2 = androidx.compose.runtime.c_2.M(1);
                LocationsKt.ElementIcon(modifier, composer, index, changed2);
                break;
            case 2:
                // ORing with 1 sets the lowest bit, so an index of 4 becomes 5 before it reaches
                // c_2.M.
                int changed3 = androidx.compose.runtime.c_2.M(index | 1);
                com.facebook.appevents.ml.f_2.b(modifier, composer, changed3);
                break;
            default:
                int changed4 = androidx.compose.runtime.c_2.M(1);
                ProgressKt.ProgressAndDuration(modifier, composer, changed4, index);
                break;
        }
        return Unit.INSTANCE;
    }
}
