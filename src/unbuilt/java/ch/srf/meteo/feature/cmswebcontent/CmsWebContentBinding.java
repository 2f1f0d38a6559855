/*
 * Adapts CmsWebContentByWeblink to a two-argument slot: invoke takes the composer and an Integer,
 * then calls that function with the three stored objects.
 */
package ch.srf.meteo.feature.cmswebcontent;

public final class CmsWebContentBinding implements functions.ComposableSlot {
    public final functions.ConnectionCallback callback;
    /**
     * Holds the MainViewModel, which is passed second to CmsWebContentByWeblink.
     */
    public final ch.srf.meteo.MainViewModel webContent;
    /**
     * Holds the CmsWebContentViewModel, which is passed third.
     */
    public final CmsWebContentViewModel navigator;

    public CmsWebContentBinding(functions.ConnectionCallback callback, ch.srf.meteo.MainViewModel mainViewModel, CmsWebContentViewModel cmsWebContentViewModel, int i) {
        this.callback = callback;
        this.webContent = mainViewModel;
        this.navigator = cmsWebContentViewModel;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // The int passed on is c_2.M applied to the constant 1, not to the incoming value.
        int changed = androidx.compose.runtime.c_2.M(1);
        CmsWebContentByWeblinkKt.CmsWebContentByWeblink(this.callback, this.webContent, this.navigator, composer, changed);
        return base.EmptyResult.INSTANCE;
    }
}
