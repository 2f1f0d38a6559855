/*
 * Turns each value of a source state flow into CmsWebContentState values for a downstream
 * collector. Nothing runs until collect is called, and every collection builds a fresh
 * CmsWebContentFlowMapper. That mapper holds the collector together with the repository, URL,
 * content id, web view variant and app info, and is subscribed to the source, so separate
 * collectors never share a mapper.
 */
package ch.srf.meteo.feature.cmswebcontent;

import ch.srf.android.webview.WebViewVariant;
import ch.srf.meteo.appinfo.GetAppInfo;

import java.net.URL;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WebContentFlow implements Flow<CmsWebContentState> {
    public final CmsWebContentClient repository;
    public final URL url;
    public final String contentId;
    public final WebViewVariant variant;
    public final GetAppInfo appInfo;
    public final Flow source;

    public WebContentFlow(kotlinx.coroutines.flow.StateFlow source, CmsWebContentClient repository, URL url, String contentId, WebViewVariant variant, GetAppInfo appInfo) {
        this.source = source;
        this.repository = repository;
        this.url = url;
        this.contentId = contentId;
        this.variant = variant;
        this.appInfo = appInfo;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        CmsWebContentFlowMapper mapper = new CmsWebContentFlowMapper(collector, repository, url, contentId, variant, appInfo);
        Object result = source.collect(mapper, continuation);
        // A suspended collection must pass the suspension marker back to its caller unchanged;
        // only a collection that finished yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
