/*
 * Title slot that reads the WebContentSource held in the title state and shows its title through
 * TopBarKt.TopBarTitle. When the source has no title, it shows nothing.
 */
package ch.srf.meteo.feature.more.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;

import ch.srf.meteo.feature.cmswebcontent.WebContentSource;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;

public final class AboutUsTitleContent implements Function2 {
    public final d0_2 title;

    public AboutUsTitleContent(d0_2 state) {
        this.title = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = ((Integer) flagsObject).intValue();
        o_2 composerImpl = (o_2) composer;
        // Flags 2 make the second argument false, while 3 or 0 make it true. A false result from K
        // calls N and skips the body.
        if (!composerImpl.K(flags & 1, (flags & 3) != 2)) {
            composerImpl.N();
            return Unit.INSTANCE;
        }
        if (p_2.g()) {
            p_2.k("ch.srf.meteo.feature.more.about.AboutUsScreen.<anonymous>.<anonymous> (AboutUsScreen.kt:123)");
        }

        // The state must hold a WebContentSource, and it is read each time this content runs, so
        // title changes show on the next run.
        WebContentSource value = (WebContentSource) this.title.getValue();
        String title = value.getTitle();
        if (title != null) {
            // Each branch calls U once with its own key: 396667630 when there is a title and
            // 396667629 when there is none. The single p(false) after the if serves both branches,
            // so any new branch needs its own U call before that p(false).
            composerImpl.U(396667630);
            TopBarKt.TopBarTitle(title, null, composerImpl, 0, 2);
        } else {
            composerImpl.U(396667629);
        }
        composerImpl.p(false);

        if (p_2.g()) {
            p_2.j();
        }
        return Unit.INSTANCE;
    }
}
