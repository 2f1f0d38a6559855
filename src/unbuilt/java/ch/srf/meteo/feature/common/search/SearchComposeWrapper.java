/*
 * Composable slot that renders one of three blocks by kind, using two Object fields whose types
 * depend on kind. Kind 0 renders a favorite star from a click callback and modifier, kind 1
 * renders OneHourKt.mainSection from an hourly forecast and current hour, and any other kind
 * renders ForecastBlocks.shortHeader from a glance modifier and header data. Every renderer
 * receives the boolean and a value derived from flags ORed with 1.
 */
package ch.srf.meteo.feature.common.search;

import app.forecast.onehour.CurrentHour;
import app.forecast.onehour.OneHourKt;
import app.forecast.widget.ForecastBlocks;
import app.forecast.widget.HeaderData;
import app.weather.HourlyForecast;

import androidx.compose.runtime.Composer;

import base.Unit;

public final class SearchComposeWrapper implements functions.ComposableSlot {
    public final int kind;
    public final Object content;
    public final Object modifier;
    public final boolean enabled;
    public final int flags;

    /**
     * General constructor: the caller passes kind last and must supply content and modifier
     * objects that match that kind, or the casts in invoke fail.
     */
    public SearchComposeWrapper(Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.content = obj;
        this.modifier = obj2;
        this.enabled = z;
        this.flags = i;
    }

    /**
     * Fixed to kind 0, storing the click callback as content and the Compose modifier as modifier.
     */
    public SearchComposeWrapper(int i, functions.ActionCallback onItemClick, androidx.compose.ui.r_2 modifier, boolean z) {
        this.kind = 0;
        this.enabled = z;
        this.content = onItemClick;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer cast and getClass call on the second argument below throw if it is
                // null or not an Integer.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing with 1 sets the lowest bit, so flags 6 becomes 7, while an odd value such
                // as 7 stays unchanged.
                int changed = androidx.compose.runtime.c_2.M(this.flags | 1);
                functions.ActionCallback onItemClick = (functions.ActionCallback) this.content;
                androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.modifier;
                SearchComposablesKt.FavoriteStar(changed, onItemClick, composer, modifier, this.enabled);
                break;
            case 1:
                HourlyForecast hourlyForecast = (HourlyForecast) this.content;
                CurrentHour currentHour = (CurrentHour) this.modifier;
                // The other two branches unbox the second argument with intValue, which also
                // throws on null, and discard the result.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = androidx.compose.runtime.c_2.M(this.flags | 1);
                OneHourKt.mainSection(hourlyForecast, currentHour, this.enabled, composer2, changed2);
                break;
            default:
                androidx.glance.layout.e_2 modifier2 = (androidx.glance.layout.e_2) this.content;
                HeaderData data = (HeaderData) this.modifier;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = androidx.compose.runtime.c_2.M(this.flags | 1);
                ForecastBlocks.shortHeader(modifier2, data, this.enabled, composer3, changed3);
                break;
        }
        return Unit.INSTANCE;
    }
}
