/*
 * Callback that builds or restores a web view: on invoke it forwards its captured cache, metadata,
 * clients, configuration flag, state, context and coroutine scope, plus the List argument, to
 * restoreOrCreateWebView and returns that result. All captured values are fixed at construction,
 * so each call reuses the same state and cache.
 */
package ch.srf.android.webview;

import functions.ConnectionCallback;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import ch.srf.android.tracking.metadata.AppMetaData;

import java.util.List;

import kotlinx.coroutines.z_2;

public final class SrfWebViewFactory implements ConnectionCallback {

    public final WebViewCache $cache;
    public final z_2 $scope;
    public final SrfWebViewState $state;
    public final boolean $webConfiguration;
    public final Context $context;
    public final WebViewClient $client;
    public final WebChromeClient $chromeClient;
    public final AppMetaData $metaData;

    /**
     * The constructor's parameter order differs from the order in which invoke passes the fields
     * on; changing either must keep each argument matched to its role.
     */
    public SrfWebViewFactory(Context context, AppMetaData metaData, WebViewClient client, WebChromeClient chromeClient, boolean webConfiguration, SrfWebViewState state, z_2 scope, WebViewCache webViewCache) {
        this.$cache = webViewCache;
        this.$metaData = metaData;
        this.$client = client;
        this.$chromeClient = chromeClient;
        this.$webConfiguration = webConfiguration;
        this.$state = state;
        this.$context = context;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to List without checking element types; a non-List value throws
        // ClassCastException.
        return SrfWebViewKt.restoreOrCreateWebView(this.$cache, this.$metaData, this.$client, this.$chromeClient, this.$webConfiguration, this.$state, this.$context, this.$scope, (List) obj);
    }
}
