/*
 * One-argument callback that only checks the index it receives. It then passes the scope and a
 * MeteoImageGallery block for the sheet state to B_2.A, and calls w on the result with a
 * SheetDismissHandler built from the same sheet state, onDismiss and 2.
 */
package ch.srf.meteo.feature.cmswebcontent.imagegallery;

import androidx.compose.material3.SheetState;

import ch.srf.android.audioplayer.compose.maxiplayer.SheetDismissHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class GalleryIndexLambda implements Function1 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public GalleryIndexLambda(CoroutineScope scope, SheetState sheetState, Function0 onDismiss) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object index) {
        ((Integer) index).getClass();
        B_2.A(this.scope, null, null, new MeteoImageGalleryKt$MeteoImageGallery$7$1$1$1(this.sheetState, null), 3).w(new SheetDismissHandler(this.sheetState, this.onDismiss, 2));
        return Unit.INSTANCE;
    }
}
