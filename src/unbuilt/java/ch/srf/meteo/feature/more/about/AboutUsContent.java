/*
 * Top bar content for the about-us page: given page metadata, it draws TopBarKt.UpTopBar. The
 * bar's title slot is an AboutUsTitleContent that reads the same shared title state.
 */
package ch.srf.meteo.feature.more.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;

import ch.srf.android.webview.WebViewEvent;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AboutUsContent implements Function3 {
    public final d0_2 title;

    public AboutUsContent(d0_2 state) {
        this.title = state;
    }

    @Override
    public final Object invoke(Object metaDataObject, Object composerObject, Object flagsObject) {
        WebViewEvent.PageMetaData it = (WebViewEvent.PageMetaData) metaDataObject;
        Composer composer = (Composer) composerObject;
        int flags = ((Integer) flagsObject).intValue();
        o_2 composerImpl = (o_2) composer;
        // Flags 16 make the second argument false, while 17 or 0 make it true. When K returns
        // false, N is called and nothing is drawn.
        if (!composerImpl.K(flags & 1, (flags & 17) != 16)) {
            composerImpl.N();
            return Unit.INSTANCE;
        }
        if (p_2.g()) {
            p_2.k("ch.srf.meteo.feature.more.about.AboutUsScreen.<anonymous> (AboutUsScreen.kt:122)");
        }
        // The title slot is wrapped through b_2.e with key -989857635 and shares this.title, so
        // the title shown follows that state.
        TopBarKt.UpTopBar(null, androidx.compose.runtime.internal.b_2.e(-989857635, new AboutUsTitleContent(this.title), composerImpl), null, null, composerImpl, 48, 13);
        if (p_2.g()) {
            p_2.j();
        }
        return Unit.INSTANCE;
    }
}
