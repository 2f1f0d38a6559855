/*
 * Restarts TopBar with the location name, back callback and modifier captured when the restart
 * scope was registered. Compose calls invoke with a Composer and an int, and only the Composer is
 * used.
 */
package ch.srf.meteo.feature.more.push.location;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PushLocationTopBarContent implements Function2 {
    public final String locationName;
    public final Function0 onBack;
    public final Modifier modifier;

    /**
     * The changed argument is not stored; invoke builds its flags from the constant 1 instead.
     */
    public PushLocationTopBarContent(String locationName, Function0 onBack, Modifier modifier, int changed) {
        this.locationName = locationName;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PushLocationSettingsScreenKt.TopBar(this.locationName, this.onBack, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
