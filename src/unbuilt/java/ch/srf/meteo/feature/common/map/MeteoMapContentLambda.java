/*
 * Composable slot that stores every argument of MapComposablesKt.MeteoMap and, on invoke, makes
 * that one call with them and the given composer, then returns Unit. The changed argument to
 * invoke is not read; the value passed on comes from the stored changedBits alone.
 */
package ch.srf.meteo.feature.common.map;

import kotlin.Unit;

import functions.ComposableSlot;
import functions.ConnectionCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import java.util.List;

public final class MeteoMapContentLambda implements ComposableSlot {
    /**
     * The fields map one to one onto MeteoMap's parameters, in the same order as the call in
     * invoke.
     */
    public final MapUiSettings state;
    public final boolean enabled;
    public final androidx.compose.ui.r_2 modifier;
    public final String title;
    public final boolean showLabels;
    public final boolean showControls;
    public final boolean showCompass;
    public final List markers;
    public final ConnectionCallback onMarkerClick;
    public final ConnectionCallback onCameraMove;
    public final int changedBits;

    public MeteoMapContentLambda(MapUiSettings state, boolean enabled, androidx.compose.ui.r_2 modifier,
            String title, boolean showLabels, boolean showControls, boolean showCompass, List markers, ConnectionCallback onMarkerClick,
            ConnectionCallback onCameraMove, int changedBits) {
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.title = title;
        this.showLabels = showLabels;
        this.showControls = showControls;
        this.showCompass = showCompass;
        this.markers = markers;
        this.onMarkerClick = onMarkerClick;
        this.onCameraMove = onCameraMove;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The low bit is set first, so changedBits 0 gives 1, 6 gives 7, and an odd value is left
        // unchanged.
        int updatedChanged = c_2.M(this.changedBits | 1);
        MapComposablesKt.MeteoMap(this.state, this.enabled, this.modifier, this.title, this.showLabels, this.showControls, this.showCompass, this.markers, this.onMarkerClick, this.onCameraMove, (Composer) composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
