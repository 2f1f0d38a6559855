/*
 * One-argument callback that reads the long field a from its D.b_2 input and prepares a tracking
 * block from the provider, view configuration and tracking name. It wraps both with the
 * interaction source in a MoreScreenKt$withRipple$1 block and gives that block to B_2.A on the
 * stored scope.
 */
package ch.srf.meteo.feature.more;

import androidx.compose.ui.platform.b0_2;

import ch.srf.android.tracking.service.TrackingDataProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class RippleClickHandler implements Function1 {
    public final androidx.compose.foundation.interaction.l_2 interactionSource;
    public final CoroutineScope scope;
    public final TrackingDataProvider trackingDataProvider;
    public final String trackingName;
    public final b0_2 viewConfiguration;

    public RippleClickHandler(CoroutineScope scope, androidx.compose.foundation.interaction.l_2 interactionSource, TrackingDataProvider trackingDataProvider, b0_2 viewConfiguration, String trackingName) {
        this.scope = scope;
        this.interactionSource = interactionSource;
        this.trackingDataProvider = trackingDataProvider;
        this.viewConfiguration = viewConfiguration;
        this.trackingName = trackingName;
    }

    @Override
    public final Object invoke(Object input) {
        // The input must be a D.b_2; any other type fails here with ClassCastException before
        // anything is started.
        long packedValue = ((D.b_2) input).a;
        MoreScreenKt$AboutItems$1$4$1$1$1 trackingBlock = new MoreScreenKt$AboutItems$1$4$1$1$1(this.trackingDataProvider, this.viewConfiguration, this.trackingName, null);
        int i = MoreScreenKt.DEFAULT_INDEX;
        // invoke returns Unit right after handing the block to B_2.A and never reads its result,
        // so the caller never waits on the ripple or tracking work.
        B_2.A(this.scope, null, null, new MoreScreenKt$withRipple$1(packedValue, this.interactionSource, trackingBlock, null), 3);
        return Unit.INSTANCE;
    }

}
