/*
 * Composable slot that replays one of four composable calls with stored arguments: kind 0 calls
 * MapTeaserTileKt.MapTeaserTile, kind 1 calls HoursKt.LegendRow, kind 2 calls
 * MediaRouterKt.CastConnectionItem, and kind 3 calls MediaRouterKt.RouteDetailItem. Each
 * constructor sets one kind and fills first, second and callback in its own layout, and invoke
 * casts them back by kind. The changed argument to invoke is never read.
 */
package ch.srf.meteo.feature.common.map;

import kotlin.Function;
import kotlin.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;

import androidx.compose.material3.C0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;
import ch.srf.meteo.feature.localforecast.hours.HoursKt;
import ch.alririo.androidx.mediarouter.compose.CastConnectionState;
import ch.alririo.androidx.mediarouter.compose.MediaRouterKt;
import ch.alririo.androidx.mediarouter.compose.RouteDetail;

import java.time.Instant;

// Shared composable lambda; kind selects which composable is called.
public final class MapTeaserContentLambda implements ComposableSlot {
    public final int kind;
    /**
     * first and second change type with kind: MapTeaser and Instant for 0, label and value for 1,
     * CastConnectionState and style for 2, and RouteDetail and content slot for 3.
     */
    public final Object first;
    public final Object second;
    public final androidx.compose.ui.r_2 modifier;
    public final boolean flag;
    /**
     * Holds the click action for kinds 0, 2 and 3 but the a_2 content for kind 1, so the field is
     * typed only as Function.
     */
    public final Function callback;
    public final int changedBits;

    public MapTeaserContentLambda(MapTeaser mapTeaser, Instant instant, androidx.compose.ui.r_2 modifier, boolean flag,
            ActionCallback onClick, int changedBits) {
        this.kind = 0;
        this.first = mapTeaser;
        this.second = instant;
        this.modifier = modifier;
        this.flag = flag;
        this.callback = onClick;
        this.changedBits = changedBits;
    }

    /**
     * Sets kind 2; here second holds the C0_2 style rather than a time or text.
     */
    public MapTeaserContentLambda(CastConnectionState castConnectionState, boolean flag, C0_2 style, androidx.compose.ui.r_2 modifier, ActionCallback onClick,
            int changedBits) {
        this.kind = 2;
        this.first = castConnectionState;
        this.flag = flag;
        this.second = style;
        this.modifier = modifier;
        this.callback = onClick;
        this.changedBits = changedBits;
    }

    /**
     * Sets kind 3, which invoke handles in its default branch.
     */
    public MapTeaserContentLambda(RouteDetail routeDetail, androidx.compose.ui.r_2 modifier, boolean flag, ActionCallback onClick,
            ComposableSlot content, int changedBits) {
        this.kind = 3;
        this.first = routeDetail;
        this.modifier = modifier;
        this.flag = flag;
        this.callback = onClick;
        this.second = content;
        this.changedBits = changedBits;
    }

    /**
     * Sets kind 1 although it is declared last; the int passed as ignored is dropped, and
     * changedBits is later forwarded as LegendRow's final argument.
     */
    public MapTeaserContentLambda(String label, String value, androidx.compose.ui.r_2 modifier, boolean flag,
            androidx.compose.runtime.internal.a_2 content, int ignored, int changedBits) {
        this.kind = 1;
        this.first = label;
        this.second = value;
        this.modifier = modifier;
        this.flag = flag;
        this.callback = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                MapTeaser mapTeaser = (MapTeaser) this.first;
                Instant instant = (Instant) this.second;
                ActionCallback onClick = (ActionCallback) this.callback;
                Composer composer = (Composer) composerArg;
                // The low bit is set first, so changedBits 4 gives 5 before c_2.M; kinds 2 and 3
                // do the same.
                int updatedChanged = c_2.M(this.changedBits | 1);
                MapTeaserTileKt.MapTeaserTile(mapTeaser, instant, modifier, this.flag, onClick, composer, updatedChanged);
                break;
            }
            case 1: {
                String label = (String) this.first;
                String value = (String) this.second;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.callback;
                Composer composer = (Composer) composerArg;
                // Unlike the other kinds, kind 1 passes the constant 24577 to c_2.M and sends its
                // stored changedBits as LegendRow's last argument instead.
                int updatedChanged = c_2.M(24577);
                HoursKt.LegendRow(label, value, modifier, this.flag, content, composer, updatedChanged, this.changedBits);
                break;
            }
            case 2: {
                CastConnectionState castConnectionState = (CastConnectionState) this.first;
                C0_2 style = (C0_2) this.second;
                ActionCallback onClick = (ActionCallback) this.callback;
                Composer composer = (Composer) composerArg;
                int updatedChanged = c_2.M(this.changedBits | 1);
                MediaRouterKt.CastConnectionItem(castConnectionState, this.flag, style, modifier, onClick, composer, updatedChanged);
                break;
            }
            // Kind is only ever set to 0 to 3, so only the kind 3 constructor leads here.
            default: {
                RouteDetail routeDetail = (RouteDetail) this.first;
                ActionCallback onClick = (ActionCallback) this.callback;
                ComposableSlot content = (ComposableSlot) this.second;
                Composer composer = (Composer) composerArg;
                int updatedChanged = c_2.M(this.changedBits | 1);
                MediaRouterKt.RouteDetailItem(routeDetail, modifier, this.flag, onClick, content, composer, updatedChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
