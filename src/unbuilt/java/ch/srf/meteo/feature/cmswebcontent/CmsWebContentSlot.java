/*
 * Supplies three slot bodies chosen by kind. Two of them draw a top-bar title when one exists, and
 * the third hands its u3_2 target to material3.B_2.i. Each body runs only when composer.K accepts
 * the bits taken from the incoming Integer; otherwise it calls N and draws nothing.
 */
package ch.srf.meteo.feature.cmswebcontent;

import androidx.compose.material3.u3_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o_2;

public final class CmsWebContentSlot implements functions.ComposableSlot {
    /**
     * 0 reads the title from a CmsContent, 1 reads it from a WebContentSource held in a d0_2
     * state, and any other value expects a u3_2 target.
     */
    public final int kind;
    public final Object target;

    public CmsWebContentSlot(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                int intValue = (Integer) obj2;
                // K gets the lowest bit and whether the two low bits differ from 2. For 3 it gets
                // 1 and true; for 2 it gets 0 and false.
                if (((o_2) composer).K(intValue & 1, (intValue & 3) != 2)) {
                    // When g() is true, k receives a label naming the source position. The same
                    // pass then calls j after the content, so the two calls come in pairs.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.cmswebcontent.CmsWebContentByWeblink.<anonymous>.<anonymous> (CmsWebContentByWeblink.kt:112)");
                    }
                    // The field is read directly, so target must be a CmsContent; a null title
                    // draws nothing.
                    String title = ((CmsContent) ((WebContentSource) target)).title;
                    // Each branch calls U once with its own key, and the single p(false) after the
                    // if serves both paths.
                    if (title == null) {
                        ((o_2) composer).U(298474807);
                    } else {
                        ((o_2) composer).U(298474808);
                        ch.srf.meteo.feature.common.scaffold.TopBarKt.TopBarTitle(title, null, composer, 0, 2);
                    }
                    ((o_2) composer).p(false);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    ((o_2) composer).N();
                }
                return base.EmptyResult.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                int intValue = (Integer) obj2;
                if (((o_2) composer).K(intValue & 1, (intValue & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.cmswebcontent.CmsWebContentScreen.<anonymous>.<anonymous> (CmsWebContentScreen.kt:136)");
                    }
                    // The state's current value is read on every pass, so a newer WebContentSource
                    // shows its newer title; a null title draws nothing.
                    String title = ((WebContentSource) ((d0_2) target).getValue()).getTitle();
                    if (title == null) {
                        ((o_2) composer).U(1873739302);
                    } else {
                        ((o_2) composer).U(1873739303);
                        ch.srf.meteo.feature.common.scaffold.TopBarKt.TopBarTitle(title, null, composer, 0, 2);
                    }
                    ((o_2) composer).p(false);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    ((o_2) composer).N();
                }
                return base.EmptyResult.INSTANCE;
            }
            default: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                int intValue = (Integer) obj2;
                if (((o_2) composer).K(intValue & 1, (intValue & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.cmswebcontent.MeteoCmsWebContent.<anonymous> (MeteoCmsWebContent.kt:100)");
                    }
                    // Passes the u3_2 target with two nulls and the values 6 and 6; this kind has
                    // no title logic.
                    androidx.compose.material3.B_2.i((u3_2) target, null, null, composer, 6, 6);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    ((o_2) composer).N();
                }
                return base.EmptyResult.INSTANCE;
            }
        }
    }
}
