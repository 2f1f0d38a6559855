/*
 * Fixed web content entry for map content, shared as a single instance. Its static block builds
 * one CMS resource, using the MAP meteo type, a fixed host and the Standard variant, and every
 * getResource call returns that resource.
 */
package ch.srf.meteo.feature.cmswebcontent;

import ch.srf.android.network.MeteoContentType;
import ch.srf.android.network.SrfNss;
import ch.srf.android.network.UrnResource;
import ch.srf.android.webview.CmsHost;
import ch.srf.android.webview.WebViewResource;
import ch.srf.android.webview.WebViewVariant;

public final class MapContentSource implements WebContentSource {
    public static final MapContentSource INSTANCE = new MapContentSource();
    public static final WebViewResource.Cms resource;
    public static final boolean enabled;

    static {
        UrnResource.Srf urn = new UrnResource.Srf(new SrfNss.Meteo(MeteoContentType.MAP, ""));
        String host = "broadcaster.example";
        resource = new WebViewResource.Cms(urn, CmsHost.constructor_impl(host), WebViewVariant.Standard, null, 8, null);
        // enabled is assigned once here and never changed, so isEnabled always returns true.
        enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean hasTitleBar() {
        // This entry has no title bar, and getTitle returns null.
        return false;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final WebViewResource getResource() {
        return resource;
    }
}
