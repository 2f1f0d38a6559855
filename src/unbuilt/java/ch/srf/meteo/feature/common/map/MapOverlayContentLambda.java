/*
 * Composable slot that replays one of two composable calls with stored arguments: kind 0 calls
 * MapComposablesKt.RainMapTeaserTile and kind 1 calls PushSettingsKt.PushLocationSetting. Each
 * constructor fixes kind and fills the three untyped fields in its own layout, and invoke casts
 * them back by kind, so a field's type depends on which constructor ran. The changed argument
 * passed to invoke is never read.
 */
package ch.srf.meteo.feature.common.map;

import kotlin.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import app.map.legend.MapData;
import app.push.ui.PushSettingsKt;

import java.util.List;

public final class MapOverlayContentLambda implements ComposableSlot {
    public final int kind;
    /**
     * first, second and third are untyped: kind 0 stores MapData, ConnectionCallback and List,
     * while kind 1 stores title, subtitle and content.
     */
    public final Object first;
    public final boolean enabled;
    public final boolean showLabels;
    public final ActionCallback onClick;
    public final androidx.compose.ui.r_2 modifier;
    public final Object second;
    public final Object third;
    public final int changedBits;
    public final int changedBitsTwo;

    /**
     * Sets kind 0; callback goes to second and list goes to third, matching the casts in invoke.
     */
    public MapOverlayContentLambda(MapData mapData, boolean enabled, boolean showLabels, ActionCallback onClick,
            androidx.compose.ui.r_2 modifier,
            ConnectionCallback callback, List list, int changedBits, int changedBitsTwo) {
        this.kind = 0;
        this.first = mapData;
        this.enabled = enabled;
        this.showLabels = showLabels;
        this.onClick = onClick;
        this.modifier = modifier;
        this.second = callback;
        this.third = list;
        this.changedBits = changedBits;
        this.changedBitsTwo = changedBitsTwo;
    }

    /**
     * Sets kind 1; here showLabels comes after modifier, unlike in the kind 0 constructor, but it
     * lands in the same field.
     */
    public MapOverlayContentLambda(String title, String subtitle, boolean enabled, ActionCallback onClick,
            androidx.compose.ui.r_2 modifier, boolean showLabels,
            androidx.compose.runtime.internal.a_2 content, int changedBits, int changedBitsTwo) {
        this.kind = 1;
        this.first = title;
        this.second = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.showLabels = showLabels;
        this.third = content;
        this.changedBits = changedBits;
        this.changedBitsTwo = changedBitsTwo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                MapData mapData = (MapData) this.first;
                ConnectionCallback callback = (ConnectionCallback) this.second;
                List list = (List) this.third;
                Composer composer = (Composer) composerArg;
                // The stored bits get their low bit set before c_2.M, so 6 becomes 7 while 7 stays
                // 7; changedBitsTwo is forwarded as it is.
                int updatedChanged = c_2.M(this.changedBits | 1);
                MapComposablesKt.RainMapTeaserTile(mapData, enabled, showLabels, onClick, modifier, callback, list, composer, updatedChanged, this.changedBitsTwo);
                break;
            }
            // Kind is only ever set to 0 or 1, so only the kind 1 constructor leads here.
            default: {
                String title = (String) this.first;
                String subtitle = (String) this.second;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.third;
                Composer composer = (Composer) composerArg;
                int updatedChanged = c_2.M(this.changedBits | 1);
                PushSettingsKt.PushLocationSetting(title, subtitle, enabled, onClick, modifier, showLabels, content, composer, updatedChanged, this.changedBitsTwo);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
