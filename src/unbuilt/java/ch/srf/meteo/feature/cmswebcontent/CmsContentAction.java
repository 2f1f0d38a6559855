/*
 * Performs one of three actions chosen by kind: clearing the player's media items, setting a
 * boolean state to false, or testing whether a URN points to a landing page.
 */
package ch.srf.meteo.feature.cmswebcontent;

import androidx.compose.runtime.d0_2;

import ch.srf.android.network.CmsContentType;
import ch.srf.android.network.UrnResource;
import ch.srf.android.player.PillarboxPlayerState;

public final class CmsContentAction implements functions.ActionCallback {
    public final int kind;
    public final Object target;

    public CmsContentAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PillarboxPlayerState) target).clearMediaItems();
                break;
            case 1:
                ((d0_2) target).setValue(Boolean.FALSE);
                break;
            default:
                // MeteoCmsWebContentScreen reaches this branch with kind 2. Any kind other than 0
                // or 1 needs a UrnResource.Srf target, and the result is TRUE only when its CMS
                // content type is LANDINGPAGE.
                return Boolean.valueOf(ch.srf.android.network.UrnNssKt.getCmsContentType((UrnResource.Srf) target) == CmsContentType.LANDINGPAGE);
        }
        // Only kinds 0 and 1 reach this line.
        return base.EmptyResult.INSTANCE;
    }
}
