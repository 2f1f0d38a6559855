/*
 * Flow that transforms an upstream flow for the about-us web view. Collecting it collects the
 * upstream through an AboutUsContentMapper, which forwards to the given collector together with
 * the stored URN, page title, web view variant and app info. Nothing runs until collect is called,
 * and each call to collect collects the upstream again.
 */
package ch.srf.meteo.feature.more.about;

import ch.srf.android.network.UrnResource;
import ch.srf.android.webview.WebViewVariant;
import ch.srf.meteo.appinfo.GetAppInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.J_2;

public final class WebViewUrlFlow implements Flow {
    public final Flow $this_unsafeFlow;
    public final GetAppInfo appInfo;
    public final String pageTitle;
    public final UrnResource.Srf urn;
    public final WebViewVariant variant;

    public WebViewUrlFlow(J_2 upstream, UrnResource.Srf srf, String pageTitle, WebViewVariant webViewVariant, GetAppInfo getAppInfo) {
        this.$this_unsafeFlow = upstream;
        this.urn = srf;
        this.pageTitle = pageTitle;
        this.variant = webViewVariant;
        this.appInfo = getAppInfo;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.$this_unsafeFlow.collect(new AboutUsContentMapper(collector, this.urn, this.pageTitle, this.variant, this.appInfo), continuation);
        // The suspension marker passes through so the caller can resume later; any finished result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
