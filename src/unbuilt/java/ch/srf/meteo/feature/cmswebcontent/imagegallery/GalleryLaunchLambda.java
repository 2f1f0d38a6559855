/*
 * Zero-argument counterpart of GalleryIndexLambda, with no index to check. It passes the scope and
 * a different MeteoImageGallery block for the sheet state to B_2.A. It then calls w on the result
 * with a SheetDismissHandler carrying the sheet state, onDismiss and 1 instead of 2.
 */
package ch.srf.meteo.feature.cmswebcontent.imagegallery;

import androidx.compose.material3.SheetState;

import ch.srf.android.audioplayer.compose.maxiplayer.SheetDismissHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class GalleryLaunchLambda implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public GalleryLaunchLambda(CoroutineScope scope, SheetState sheetState, Function0 onDismiss) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        B_2.A(this.scope, null, null, new MeteoImageGalleryKt$MeteoImageGallery$5$1$1(this.sheetState, null), 3).w(new SheetDismissHandler(this.sheetState, this.onDismiss, 1));
        return Unit.INSTANCE;
    }
}
