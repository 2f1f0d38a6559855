/*
 * Zero-argument function over a captured list. Variant 0 returns the list's size, while 1 and any
 * other value return getClassifier of the first element cast to z_2.
 */
package ch.srf.meteo.feature.cmswebcontent.imagegallery;

import fb.z_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GalleryCountLambda implements Function0 {
    public final int variant;
    public final List items;

    public GalleryCountLambda(int variant, List items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.items.size();
            case 1:
                // An empty list makes get(0) throw IndexOutOfBoundsException.
                return ((z_2) this.items.get(0)).getClassifier();
            default:
                return ((z_2) this.items.get(0)).getClassifier();
        }
    }
}
