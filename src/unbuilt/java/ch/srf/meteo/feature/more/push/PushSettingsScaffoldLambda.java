/*
 * Composable slot that redraws PushSettingsScreenKt.PushSettings from the values it captured: the
 * item list, the selected PushWeatherLocation, the header, footer and enabled flags, the selection
 * callback and the modifier.
 */
package ch.srf.meteo.feature.more.push;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.ComposableSlot;
import functions.ConnectionCallback;
import java.util.List;
import lang.Unit;

public final class PushSettingsScaffoldLambda implements ComposableSlot {
    public final ConnectionCallback onSelect;
    public final PushWeatherLocation state;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final List items;
    public final Modifier modifier;

    /**
     * The changed argument is accepted but not kept; invoke always hands a fixed 1 through c_2.M
     * instead.
     */
    public PushSettingsScaffoldLambda(List items, PushWeatherLocation state, boolean showHeader, boolean showFooter, boolean enabled, ConnectionCallback onSelect, Modifier modifier, int changed) {
        this.items = items;
        this.state = state;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        // The argument order must match PushSettings exactly, with items first and modifier last
        // before the Composer; the second slot argument is ignored.
        PushSettingsScreenKt.PushSettings(this.items, this.state, this.showHeader, this.showFooter, this.enabled, this.onSelect, this.modifier, (Composer) obj, androidx.compose.runtime.c_2.M(1));
        return Unit.INSTANCE;
    }
}
