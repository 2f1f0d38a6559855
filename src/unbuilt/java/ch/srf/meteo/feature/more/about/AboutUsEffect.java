/*
 * No-argument action with two uses selected by kind. Kind 0 passes an
 * AboutUsScreenKt$AboutUsScreen$1$1$1 block, built for the SrfWebViewState receiver, to B_2.A on a
 * CoroutineScope. Any other kind calls the AboutUsViewModel's openProfile with the receiver. The
 * field named scope holds the view model in that second case.
 */
package ch.srf.meteo.feature.more.about;

import ch.srf.android.webview.SrfWebViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class AboutUsEffect implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object scope;

    public AboutUsEffect(Object scope, Object receiver, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The receiver must be an SrfWebViewState and the scope must be a CoroutineScope,
                // or the casts throw.
                B_2.A((CoroutineScope) this.scope, null, null, new AboutUsScreenKt$AboutUsScreen$1$1$1((SrfWebViewState) this.receiver, null), 3);
                return Unit.INSTANCE;
            default:
                ((AboutUsViewModel) this.scope).openProfile.invoke((androidx.activity.compose.h_2) this.receiver);
                return Unit.INSTANCE;
        }
    }
}
