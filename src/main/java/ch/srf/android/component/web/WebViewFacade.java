/*
 * Wraps an Android WebView so that URL or HTML loads, page-load tracking, a progress bar, URL
 * rewriting, local resource substitution and JavaScript bridging are all driven from one object
 * configured by the nested Builder. Load requests go through Loader, which keeps a single delayed
 * task that calls the facade's underscore-prefixed load methods. FacadeClient tracks each
 * navigation in a WebPageLoad with a timeout, and FacadeChromeClient feeds progress into it and
 * into ProgressHandle. When the WebView reports a page finished, FacadeClient calls either
 * onSuccess, which injects and runs the autorun JavaScript functions and unlocks
 * runJavascriptFunction, or onError, which shows a blank page. The facade keeps the current
 * TypedUri and shares the Builder's WebView and collections with both clients; dispose cancels
 * pending tasks, destroys the WebView and empties those collections.
 */
package ch.srf.android.component.web;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ch.srf.android.Srf;
import ch.srf.android.component.activity.command.ChooseOrCaptureFile;
import ch.srf.android.component.web.javascript.JSCallback;
import ch.srf.android.component.web.javascript.JSFunction;
import ch.srf.android.component.web.javascript.SetViewport;
import ch.srf.android.component.web.resource.Resource;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.NetworkBandwidthSampler;
import ch.srf.android.core.util.Profiler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class WebViewFacade implements PropertyChangeListener, Disposeable {

  /**
   * Default page-load timeout in milliseconds, copied into Builder.requestTimeout and passed by
   * FacadeClient to WebPageLoad.start.
   */
  private static final int PAGE_LOAD_TIMEOUT = 15000;

  /**
   * Holds the WebView and every configured collection; most methods read builder.webView and
   * return early once dispose has set it to null.
   */
  private Builder builder;
  /**
   * The WebViewClient installed on the WebView; its WebPageLoad is the one source of truth for
   * whether a page load is running.
   */
  private ch.srf.android.component.web.WebViewFacade.FacadeClient webViewClient;
  /**
   * Serializes delayed load, content and reload requests; set to null by dispose, after which
   * loadUrl returns false and loadContent and reload do nothing.
   */
  private ch.srf.android.component.web.WebViewFacade.Loader loader;
  /**
   * URI the facade considers current: set when a load starts, on back(), on "url" property events,
   * and to the blank URI by unload.
   */
  private TypedUri uri;
  /**
   * Last HTML passed to _loadContent; onPageFinished treats a blank URL as success rather than
   * error while this is non-null.
   */
  private String content;
  private ch.srf.android.component.web.WebViewFacade.ProgressHandle progressHandle;
  /**
   * True for interceptTimeout milliseconds after a handler consumed a URL; during that window
   * onIntercept reports every URL as intercepted.
   */
  private boolean blockInterceptWhileRunning;
  /**
   * Cleared at the start of each load and set only at the end of onSuccess, so named functions
   * cannot run against a page that is still loading.
   */
  private boolean canRunJavascript;
  /**
   * Bound to the looper of the thread that builds the facade, so the facade must be built on a
   * thread with a looper, normally the main thread.
   */
  private Handler handler;

  // region error
  @SuppressWarnings("unused")
  public static class Error extends Throwable {

    /**
     * Extends Throwable so it can be passed straight to LogHelper as a loggable cause; the three
     * fields are public and mutable.
     */
    public String url;
    public int code;
    public String reason;

    public Error(String url, int code, String reason) {
      this.url = url;
      this.code = code;
      this.reason = reason;
    }

    @NotNull
    @Override
    public String toString() {
      // Formats as url, reason and code, e.g. a timeout on a page prints "<url>: Request timeout
      // (408)".
      return String.format("%s: %s (%s)", url, reason, code);
    }

    @Contract("_ -> new")
    public static Error timeout(String url) {
      // Uses HTTP status 408; WebPageLoad.run raises it when a load reaches its timeout with
      // progress below 50.
      return new Error(url, 408, "Request timeout");
    }

  }
  // endregion

  // region static
  public static WebChromeClient getWebChromeClientCompat(WebView webView) {
    // From API 26 the platform exposes the installed client; on older releases only the app's own
    // WebView subclass can return it, and any other WebView yields null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return webView.getWebChromeClient();
    }

    if (webView instanceof ch.srf.android.component.view.WebView) {
      return ((ch.srf.android.component.view.WebView) webView).getWebChromeClientCompat();
    }

    return null;
  }

  /**
   * Same version split as getWebChromeClientCompat: platform getter on API 26 and later, the
   * subclass getter before that, otherwise null.
   */
  public static WebViewClient getWebViewClientCompat(WebView webView) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return webView.getWebViewClient();
    }

    if (webView instanceof ch.srf.android.component.view.WebView) {
      return ((ch.srf.android.component.view.WebView) webView).getWebViewClientCompat();
    }

    return null;
  }

  /**
   * Both calls go through runJavascriptFunction, so they do nothing unless functions with these
   * exact names were registered and the page has finished loading; the viewport is sent first so
   * page properties are read after it is applied.
   */
  public static void fetchWebPageProperties(@NotNull WebViewFacade webViewFacade, boolean attachHandler) {
    WebView webView = webViewFacade.getWebView();
    String viewport = SetViewport.toViewport(webView);
    if (viewport != null) {
      webViewFacade.runJavascriptFunction("srfandroidfunctions.setViewport", viewport);
    }

    webViewFacade.runJavascriptFunction("srfandroidfunctions.fetchPageProperties", attachHandler);
  }
  // endregion

  // region interface
  WebViewFacade(@NotNull Builder builder) {

    // The builder object is kept, not copied, so the facade and its clients see the same WebView
    // reference and collections the builder was filled with.
    this.builder = builder;
    this.loader = new Loader(this);
    this.handler = new Handler();
    // The client gets the facade only through its WebPageLoad; clients reach back into the facade
    // via pageLoad.webViewFacade.
    this.webViewClient = new FacadeClient(this, builder.requestTimeout, builder.auth);

    this.webViewClient.setAssetManager(this.builder.context.getAssets());
    this.webViewClient.setWebView(builder.webView);
    this.builder.webView.setWebViewClient(this.webViewClient);
    // The chrome client wraps any user-supplied client as a delegate, so progress and console
    // handling always run before the delegate is consulted.
    this.builder.webView.setWebChromeClient(new FacadeChromeClient(this.webViewClient, this.builder.webChromeClient));

    if (this.builder.progressBar != null) {
      // ProgressHandle's constructor calls start(), so the bar is shown immediately even before
      // any load begins.
      this.progressHandle = new ProgressHandle(this.builder.progressBar, null);
    }

    String oldUrl = this.builder.webView.getUrl();

    // Content wins over a URL when both were given; the load is posted rather than run so it
    // happens after the constructor and build() have returned.
    if (this.builder.content != null) {
      this.handler.post(() -> _loadContent(this.builder.content));
    } else if (this.builder.url != null) {
      this.handler.post(() -> _loadUrl(this.builder.url, false));
    } else if (oldUrl != null) {
      this.uri = new TypedUri(oldUrl);
    }

    // Each callback is exposed to page JavaScript under its own alias; registration happens here,
    // before the posted first load runs.
    for (@NotNull JSCallback jsCallback : this.builder.jsCallbacks) {
      this.builder.webView.addJavascriptInterface(jsCallback, jsCallback.getAlias());
    }
  }

  @Nullable
  public WebView getWebView() {
    return this.builder != null ? this.builder.webView : null;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Only the "url" property is honoured; a null new value becomes the string "null" through
    // String.valueOf.
    if ("url".equals(event.getPropertyName())) {
      this.uri = new TypedUri(String.valueOf(event.getNewValue()));
    }
  }

  public void setProgressBar(ProgressBar progressBar) {
    // Replaces any previous handle without stopping it, and the new handle starts in the visible,
    // indeterminate state.
    this.progressHandle = new ProgressHandle(progressBar, null);
  }

  public void loadContent(String content, long delay) {
    if (this.loader == null) {
      return;
    }

    // Delegates to Loader, so a later load request within the delay replaces this one.
    this.loader.loadContent(content, delay);
  }

  public void setWebViewVisible(boolean visible) {
    if (this.builder.webView == null) {
      return;
    }

    // Uses GONE, so a hidden WebView also gives up its layout space; the visibility is only
    // written when it actually changes.
    int value = visible ? View.VISIBLE : View.GONE;
    if (this.builder.webView.getVisibility() != value) {
      this.builder.webView.setVisibility(value);
    }
  }

  public boolean loadUrl(@Nullable String url, long delay) {
    return loadUrl(url, delay, false);
  }

  /**
   * Returns false for a disposed facade, a null URL, or a URL whose string equals the current URI,
   * so repeating the same URL never reloads; reload covers that case. Otherwise returns true once
   * the load is scheduled, not when it finishes.
   */
  public boolean loadUrl(@Nullable String url, long delay, boolean fromHistory) {
    if (loader == null) {
      return false;
    }

    if (url == null) {
      return false;
    }

    if (url.equals(String.valueOf(getUri()))) {
      return false;
    }

    if (!fromHistory) {
      // For a fresh navigation the WebView is blanked and its history cleared at once, while the
      // real load may only run after the delay.
      unload();
    }

    loader.loadUrl(url, delay, fromHistory);

    return true;
  }

  public void reload(long delay) {
    reload(delay, true);
  }

  public void reload(long delay, boolean fromUri) {
    if (loader == null) {
      return;
    }

    loader.refresh(delay, fromUri);
  }

  public boolean isSameTarget(String url) {
    Uri originalUri = getUri() != null ? getUri().toUri() : null;
    Uri newUri = Uri.parse(url);

    return originalUri != null
        && newUri != null
        && Objects.equals(originalUri.getHost(), newUri.getHost())
        && Objects.equals(originalUri.getPath(), newUri.getPath());
  }

  public void unload() {
    if (this.builder.webView == null) {
      return;
    }

    // Only a WebView that has loaded something is blanked; loading the blank URI also reaches
    // onPageStarted, which clears history again for blank pages.
    if (this.builder.webView.getUrl() != null) {
      this.uri = TypedUri.BLANK_URI;
      this.builder.webView.loadUrl(String.valueOf(uri));
      this.builder.webView.clearHistory();
    }
  }

  @Nullable
  public TypedUri getActualUri() {
    if (this.builder.webView == null) {
      return null;
    }

    // Reads the URL the WebView actually shows, which can differ from the tracked uri after
    // redirects or in-page navigation; falls back to the tracked uri when there is no history
    // entry.
    final WebBackForwardList backForwardList = this.builder.webView.copyBackForwardList();
    final WebHistoryItem currentHistoryItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex());
    if (currentHistoryItem != null) {
      return TypedUri.newInstance(currentHistoryItem.getUrl());
    }

    return getUri();
  }

  public boolean canGoBack() {
    return getPreviousHistoryItem() != null;
  }

  /**
   * Updates the tracked uri before navigating so code that reads getUri during the navigation
   * already sees the target; returns that URL, or null when no distinct previous page exists.
   */
  public String back() {
    if (this.builder.webView == null) {
      return null;
    }

    Pair<Integer, TypedUri> result = getPreviousHistoryItem();

    if (result != null) {
      this.uri = result.second;
      this.builder.webView.goBackOrForward(result.first);
      return this.uri.toString();
    } else {
      return null;
    }
  }

  public boolean runJavascriptFunction(String name, Object... args) {
    if (this.builder.webView == null) {
      return false;
    }

    // The flag check comes before the load check, but both must pass: canRunJavascript covers the
    // window before onSuccess, the page-load state covers navigations started by the page itself.
    boolean isLoading = this.webViewClient != null && this.webViewClient.pageLoad.isActive();

    if (!canRunJavascript) {
      LogHelper.log(this, LogHelper.WARN, "Cannot run javascript: " + name + " prevented by flag.");
      return false;
    }

    if (isLoading) {
      LogHelper.log(this, LogHelper.WARN, "Cannot run javascript: " + name + " prevented by active page load.");
      return false;
    }

    // Only the first registered function with a matching name runs; names are compared exactly and
    // an unknown name returns false.
    for (JSFunction f : this.builder.jsFunctionsAll) {
      if (name.equals(f.getFunctionName())) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
          // Every argument is turned into its String form, so booleans become "true"/"false" and
          // null becomes "null" before reaching the function.
          values[i] = String.valueOf(args[i]);
        }
        //noinspection unchecked
        f.execute(this.builder.webView, values);
        return true;
      }
    }

    return false;
  }

  public void getSourceCode(@NotNull Callback<String> callback) {
    if (this.builder.webView == null) {
      return;
    }

    // evaluateJavascript hands back the result as a JSON value, so the callback receives the HTML
    // as a quoted, escaped JSON string; nothing is called if the WebView is gone.
    this.builder.webView.evaluateJavascript("(function(){return document.documentElement.outerHTML})();", callback::onSuccess);
  }

  public Context getContext() {
    return this.builder.webView != null ? this.builder.webView.getContext() : null;
  }

  public TypedUri getUri() {
    return uri;
  }

  public int getTextZoom() {
    if (this.builder.webView == null) {
      // -1 signals that there is no WebView, since real text zoom values are positive percentages.
      return -1;
    }

    return this.builder.webView.getSettings().getTextZoom();
  }

  public void setTextZoom(int value) {
    // reset to the default zoom before applying the requested value
    int defaultValue = 100;

    if (this.builder.webView == null) {
      return;
    }

    this.builder.webView.getSettings().setTextZoom(defaultValue);
    this.builder.webView.getSettings().setTextZoom(value);
  }

  public boolean isBlockImageLoading() {
    if (this.builder.webView == null) {
      return false;
    }

    return this.builder.webView.getSettings().getBlockNetworkImage();
  }

  public void setBlockImageLoading(boolean value) {
    if (this.builder.webView == null) {
      return;
    }

    this.builder.webView.getSettings().setBlockNetworkImage(value);
  }

  public Map<String, Resource> getResources() {
    // Returns the builder's live map, so changes are seen by getResourceDelegate on the next
    // request.
    return builder.resources;
  }

  @SuppressWarnings("unused")
  public List<UrlRewrite> getRewrites() {
    return builder.rewrites;
  }

  @Override
  public void dispose() {
    // Order matters: cancel pending loads first, then the page-load timeout, then destroy the
    // WebView, so no queued task touches a destroyed view.
    if (this.loader != null) {
      loader.dispose();
      loader = null;
    }

    if (this.webViewClient != null && this.webViewClient.pageLoad != null) {
      this.webViewClient.pageLoad.dispose();
      this.webViewClient = null;
    }

    // Clearing builder.webView is what turns the remaining public methods into no-ops after
    // disposal.
    if (this.builder.webView != null) {
      this.builder.webView.destroy();
      this.builder.webView = null;
    }

    // These collections belong to the Builder, so a builder reused after dispose has lost its
    // functions, callbacks and resources.
    if (this.builder.jsFunctionsAutorun != null) {
      this.builder.jsFunctionsAutorun.clear();
    }

    if (this.builder.jsFunctionsAll != null) {
      this.builder.jsFunctionsAll.clear();
    }

    if (this.builder.jsCallbacks != null) {
      this.builder.jsCallbacks.clear();
    }

    if (this.builder.resources != null) {
      this.builder.resources.clear();
    }
  }
  // endregion

  // region private
  Pair<Integer, TypedUri> getPreviousHistoryItem() {
    if (this.builder.webView == null) {
      return null;
    }

    // Walks back from one step before the current entry, skipping entries TypedUri reports as
    // blank and entries that equal the current page's original or final URL, so redirects and
    // reloads of the same page are not counted. Example: history [A, blank, B] with B current
    // gives step -1 blank (skipped), step -2 A, returning (-2, A).
    int stepsBack = -1;
    final WebBackForwardList backForwardList = this.builder.webView.copyBackForwardList();
    final WebHistoryItem currentHistoryItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex());
    if (currentHistoryItem == null) {
      return null;
    }

    TypedUri originalUrl = TypedUri.newInstance(currentHistoryItem.getOriginalUrl());
    TypedUri currentUrl = TypedUri.newInstance(currentHistoryItem.getUrl());

    // When the current entry itself is blank, the tracked uri stands in for it so the loop can
    // still skip copies of that page.
    if (originalUrl.isBlank() && currentUrl.isBlank()) {
      originalUrl = getUri();
      currentUrl = getUri();
    }

    while (this.builder.webView.canGoBackOrForward(stepsBack)) {
      final WebHistoryItem historyItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + stepsBack);
      TypedUri historyOriginalUrl = TypedUri.newInstance(historyItem.getOriginalUrl());
      TypedUri historyUrl = TypedUri.newInstance(historyItem.getUrl());

      if (historyOriginalUrl.isBlank() || historyUrl.isBlank()) {
        stepsBack--;
        continue;
      }

      if (historyOriginalUrl.equals(originalUrl)
          || historyOriginalUrl.equals(currentUrl)
          || historyUrl.equals(originalUrl)
          || historyUrl.equals(currentUrl)) {
        stepsBack--;
        continue;
      }

      // The history item's original URL is returned, i.e. the address that was requested before
      // any redirects.
      return new Pair<>(stepsBack, historyOriginalUrl);
    }

    return null;
  }
  // endregion

  // region protected
  void _loadUrl(Uri url, boolean fromHistory) {
    if (this.builder.webView == null) {
      return;
    }

    // Blocks runJavascriptFunction until onSuccess for this load has run.
    canRunJavascript = false;

    if (this.progressHandle != null) {
      this.progressHandle.start();
    }

    this.uri = TypedUri.newInstance(url);
    // Marks this as a URL load, so onPageFinished waits for progress or an error before finishing.
    this.webViewClient.setLoadContent(false);
    // History-driven loads keep the back stack; all others start with an empty one.
    if (!fromHistory) {
      this.builder.webView.clearHistory();
    }
    this.builder.webView.loadUrl(this.uri.toString());
  }

  void _loadContent(String content) {
    if (this.builder.webView == null) {
      return;
    }

    canRunJavascript = false;

    if (this.progressHandle != null) {
      this.progressHandle.start();
    }

    this.content = content;
    // Content loads may finish without progress reaching 100; this flag lets onPageFinished accept
    // them anyway.
    this.webViewClient.setLoadContent(true);
    this.builder.webView.clearHistory();
    // Uses the asset folder as base URL so relative script, style and image references in the HTML
    // resolve against the app's assets.
    this.builder.webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
  }

  void _reload(boolean fromUrl) {
    if (this.builder.webView == null) {
      return;
    }

    canRunJavascript = false;

    if (this.progressHandle != null) {
      this.progressHandle.start();
    }

    // fromUrl reloads the tracked uri as a fresh navigation with cleared history; otherwise
    // WebView.reload reloads whatever it currently shows.
    if (fromUrl) {
      this.builder.webView.clearHistory();
      this.builder.webView.loadUrl(String.valueOf(this.uri));
    } else {
      this.builder.webView.reload();
    }
  }

  protected boolean onIntercept(String url, boolean resource) {
    if (LogHelper.isEnabled(LogHelper.DEBUG)) {
      LogHelper.log(this, LogHelper.DEBUG, "onIntercept - url: {0}, isResource: {1}, suppressed?: {2}", url, resource, blockInterceptWhileRunning);
    }

    // During the block window every URL counts as handled: navigations are cancelled and resource
    // requests skip the local resource map.
    if (blockInterceptWhileRunning) {
      return true;
    }

    try {
      if (this.builder.uriActionDelegate.handle(url, resource)) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
          LogHelper.log(this, LogHelper.DEBUG, "url intercepted - url: {0}", url);
        }

        // A positive interceptTimeout starts the block window; zero or negative leaves
        // interception active all the time.
        if (this.builder.interceptTimeout > 0) {
          blockInterceptWhileRunning = true;
          handler.postDelayed(() -> blockInterceptWhileRunning = false, builder.interceptTimeout);
        }

        return true;
      }
    } catch (Exception e) {
      LogHelper.log(this, LogHelper.ERROR, "onIntercept - url: {0}", url);
      LogHelper.log(this, LogHelper.ERROR, "onIntercept", e);
    }

    return false;
  }

  protected void onProgress(int progress) {
    if (this.progressHandle != null) {
      this.progressHandle.onProgressChanged(progress);
    }
  }

  protected void hideProgress() {
    // Forcing 100 makes the handle hide the bar, but only while hiding is allowed.
    if (this.progressHandle != null && this.progressHandle.canHide) {
      this.progressHandle.onProgressChanged(100);
    }
  }

  protected void onSuccess(String url) {
    if (LogHelper.isEnabled(LogHelper.DEBUG)) {
      LogHelper.log(this, LogHelper.DEBUG, "onSuccess({0})", url);
    }

    // Returns without running anything while no URI is tracked.
    if (this.builder.webView == null || this.uri == null) {
      return;
    }

    // Callbacks are injected first so autorun functions can rely on them being wired to this
    // facade.
    for (JSCallback callback : this.builder.jsCallbacks) {
      if (callback instanceof Injectable) {
        ((Injectable) callback).inject(this);
      }
    }

    // Autorun functions are executed directly, bypassing runJavascriptFunction, so they run even
    // though canRunJavascript is still false here.
    for (JSFunction function : this.builder.jsFunctionsAutorun) {
      if (function instanceof Injectable) {
        ((Injectable) function).inject(this);
      }
      function.execute(this.builder.webView);
    }

    // Unlocked only after the autorun functions, so callers of runJavascriptFunction see a page
    // already prepared by them.
    canRunJavascript = true;

    if (this.builder.callback != null) {
      this.builder.callback.onSuccess(this.builder.webView);
    }
  }

  protected void onError(Error error) {
    if (LogHelper.isEnabled(LogHelper.ERROR)) {
      LogHelper.log(this, LogHelper.ERROR, "error while loading: {0}", new Object[]{error});
      LogHelper.log(this, LogHelper.ERROR, "error while loading", error);
    }

    if (this.builder.webView != null) {
      // Shows the blank page so the failed page is not left on screen; its onPageStarted clears
      // the history.
      this.builder.webView.loadUrl(TypedUri.BLANK_URI.toString());
    }

    if (this.builder.callback != null) {
      this.builder.callback.onError(error);
    }
  }

  private boolean isUrlRelated(@Nullable String url) {
    // Both a URL and a tracked uri are required; without either nothing counts as related.
    if (url == null || this.uri == null) {
      return false;
    }

    Uri uri1 = this.uri != null ? this.uri.toUri() : null;
    Uri uri2 = Uri.parse(url);

    String host1 = uri1.getHost();
    String host2 = uri2.getHost();

    if (host1 == null || host2 == null) {
      return false;
    }

    String[] hosts1 = host1.split("\\.");
    String[] hosts2 = host2.split("\\.");

    if (hosts1.length != hosts2.length) {
      return false;
    }

    for (int i = hosts1.length - 1; i > 0; i--) {

      if (!hosts1[i].equals(hosts2[i])) {
        return false;
      }
    }

    return true;
  }

  public void injectJs(String assetFileName) {
    if (this.builder.webView == null) {
      return;
    }

    // Reads the asset as text and hands it on; doInject decodes it in the page with atob, so the
    // asset must hold base64 text.
    String content = AppUtil.getFileContentFromAssets(this.builder.webView.getContext(), assetFileName);
    injectJsContent(content);
  }

  /**
   * content must be base64 encoded, because the injected script decodes it with window.atob.
   */
  public void injectJsContent(String content) {
    if (this.builder.webView == null) {
      return;
    }

    doInject(this.builder.webView, content, "text/javascript");
  }

  public void injectCss(String assetFileName) {
    if (this.builder.webView == null) {
      return;
    }

    String content = AppUtil.getFileContentFromAssets(this.builder.webView.getContext(), assetFileName);
    injectCssContent(content);
  }

  /**
   * Same base64 rule as injectJsContent; the decoded text ends up in a style element in the page
   * head.
   */
  public void injectCssContent(String content) {
    if (this.builder.webView == null) {
      return;
    }

    doInject(this.builder.webView, content, "text/css");
  }

  private void doInject(WebView webView, String content, String type) {
    if (webView == null || webView.getContext() == null) {
      return;
    }

    String parent = null;
    String tag = null;

    // Scripts are appended to the first body element and styles to the first head element; any
    // other type raises IllegalArgumentException.
    switch (type) {
      case "text/javascript":
        parent = "body";
        tag = "script";
        break;
      case "text/css":
        parent = "head";
        tag = "style";
        break;
      default:
        throw new IllegalArgumentException("Unsuppored mime type: " + type);
    }

    // The content is placed inside a single-quoted JavaScript literal and decoded in the page;
    // base64 text contains no quotes, which keeps the literal intact.
    String js = "javascript:(function() {"
        + "var parent = document.getElementsByTagName('" + parent + "').item(0);"
        + "var tag = document.createElement('" + tag + "');"
        + "tag.type = '" + type + "';"
        + "tag.innerHTML = window.atob('" + content + "');"
        + "parent.appendChild(tag)"
        + "})();";

    Compat.evaluateJavascript(webView, js, null);
  }
  // endregion

  // region builder
  public static class Builder {

    WebView webView;
    String content;
    Uri url;
    ProgressBar progressBar;
    Callback<WebView> callback;
    Context context;
    /**
     * Autorun functions also go into jsFunctionsAll, so they can be called by name later; as
     * HashSets, duplicates by equals are dropped and run order is not defined.
     */
    Set<JSFunction<?>> jsFunctionsAutorun = new HashSet<>();
    Set<JSFunction<?>> jsFunctionsAll = new HashSet<>();
    Set<JSCallback<?>> jsCallbacks = new HashSet<>();
    /**
     * Keys are regular expressions matched against the whole request URL by getResourceDelegate.
     */
    Map<String, Resource> resources = new HashMap<>();
    /**
     * Ordered list; rewriteUrl uses the first entry whose pattern matches, so position decides
     * precedence.
     */
    List<UrlRewrite> rewrites = new ArrayList<>();
    /**
     * Milliseconds during which interception stays blocked after a handled URL; 0 disables the
     * block.
     */
    long interceptTimeout;
    /**
     * Created from the configured web factory when the Builder is constructed, so handlers can be
     * added before build().
     */
    UriActionDelegate uriActionDelegate = Srf.Configuration.getWebFactory().createUriActionDelegate(null);
    /**
     * Passed to WebPageLoad.start; -1 disables the timeout.
     */
    long requestTimeout = PAGE_LOAD_TIMEOUT;
    WebChromeClient webChromeClient;
    Auth auth;
    boolean blockImages;

    public Builder in(Context context) {
      this.context = context;
      return this;
    }

    public Builder authenticate(Auth auth) {
      this.auth = auth;
      return this;
    }

    public Builder rewrite(UrlRewrite rewrite, boolean prepend) {
      // Prepending puts the rule in front, so it is checked before all rules added so far.
      if (prepend) {
        this.rewrites.add(0, rewrite);
      } else {
        this.rewrites.add(rewrite);
      }

      return this;
    }

    public Builder rewrite(UrlRewrite rewrite, int index) {
      // Inserts at a fixed position; an index outside 0..size throws IndexOutOfBoundsException
      // from the list.
      this.rewrites.add(index, rewrite);
      return this;
    }

    public Builder withInterceptTimeout(long milliseconds) {
      this.interceptTimeout = milliseconds;
      return this;
    }

    @SuppressWarnings("unused")
    public Builder withRequestTimeout(long milliseconds) {
      this.requestTimeout = milliseconds;
      return this;
    }

    @SuppressWarnings("unused")
    public Builder withWebChromeClient(WebChromeClient webChromeClient) {
      this.webChromeClient = webChromeClient;
      return this;
    }

    @SuppressWarnings("unused")
    public Builder withResource(String pattern, Resource resource) {
      // A second call with the same pattern replaces the earlier resource.
      this.resources.put(pattern, resource);
      return this;
    }

    @SuppressWarnings("WeakerAccess")
    public Builder blockImages(boolean block) {
      this.blockImages = block;
      return this;
    }

    @SuppressWarnings("WeakerAccess")
    public Builder use(@NotNull WebView webView) {
      this.webView = webView;
      return this;
    }

    public Builder load(Uri url) {
      this.url = url;
      return this;
    }

    @SuppressWarnings("WeakerAccess")
    public Builder load(String url) {
      // A null string clears the URL rather than failing in Uri.parse.
      this.url = url != null ? Uri.parse(url) : null;
      return this;
    }

    @SuppressWarnings("unused")
    public Builder loadContent(String content) {
      this.content = content;
      return this;
    }

    public Builder setProgressBar(ProgressBar progressBar) {
      this.progressBar = progressBar;
      return this;
    }

    public Builder setPageLoadCallback(Callback<WebView> callback) {
      this.callback = callback;
      return this;
    }

    public Builder addJsFunction(@NotNull JSFunction<?> function) {
      // Registers the function as autorun, so it runs after every successful page load.
      return addJsFunction(function, true);
    }

    public Builder addJsFunction(@NotNull JSFunction<?> function, boolean autorun) {
      if (autorun) {
        this.jsFunctionsAutorun.add(function);
      }
      this.jsFunctionsAll.add(function);
      return this;
    }

    public Builder addJsCallback(@NotNull JSCallback<?> callback) {
      this.jsCallbacks.add(callback);
      return this;
    }

    public Builder appendUriActionHandler(@NotNull UriActionDelegate.UriActionHandler handler) {
      this.uriActionDelegate.appendUriActionHandler(handler);
      return this;
    }

    public Builder prependUriActionHandler(@NotNull UriActionDelegate.UriActionHandler handler) {
      this.uriActionDelegate.prependUriActionHandler(handler);
      return this;
    }

    public WebViewFacade build() {
      // Without a supplied WebView the app's own subclass is created from the context, so
      // in(context) must be called first.
      if (this.webView == null) {
        this.webView = new ch.srf.android.component.view.WebView(this.context);
      }

      // initialize the webView
      this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      this.webView.setHorizontalScrollBarEnabled(false);
      this.webView.setFocusable(true);
      this.webView.setHapticFeedbackEnabled(true);
      this.webView.setClickable(true);
      this.webView.setScrollbarFadingEnabled(true);
      this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

      // Renderer priority APIs exist from API 26; the renderer stays important even while the view
      // is not visible because the waive flag is false.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        this.webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false);
      }

      this.webView.setBackgroundColor(Color.TRANSPARENT);

      // append the app user agent unless it is already present
      final String srfUserAgent = AppUtil.getUserAgent();
      final String userAgent = this.webView.getSettings().getUserAgentString();
      // Checked so that building several facades on the same WebView does not append the app agent
      // repeatedly.
      if (userAgent.contains(srfUserAgent) == false) {
        this.webView.getSettings().setUserAgentString(userAgent + " " + srfUserAgent);
      }

      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setDomStorageEnabled(true);
      this.webView.getSettings().setDatabaseEnabled(true);
      this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
      this.webView.getSettings().setAllowContentAccess(true);
      this.webView.getSettings().setAllowFileAccess(true);
      // File access is allowed for the WebView itself, but file URLs may not read other files or
      // other origins.
      this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
      this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
      this.webView.getSettings().setBlockNetworkImage(this.blockImages);
      this.webView.getSettings().setAppCacheEnabled(true);
      this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
      this.webView.getSettings().setLoadWithOverviewMode(true);
      this.webView.getSettings().setBuiltInZoomControls(false);

      Compat.setMixedContentCompatibilityMode(this.webView);

      // Cookie settings go through the process-wide CookieManager, so they affect every WebView in
      // the app; third-party cookies are set per WebView and only from API 21.
      CookieManager.setAcceptFileSchemeCookies(true);
      CookieManager.getInstance().setAcceptCookie(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
      }

      // The delegate gets the context only here, so handlers that need it only work on facades
      // built through build().
      this.uriActionDelegate.setContext(this.context);

      // The constructor schedules the first load and installs both clients, so the returned facade
      // is already loading.
      return new WebViewFacade(this);
    }
  }
  // endregion

  static class Loader implements Runnable, Disposeable {

    /**
     * One Loader instance is the only Runnable ever posted, so removeCallbacks(this) in each
     * request cancels whatever was pending and the last request wins. Example: loadUrl(a, 500)
     * followed within 500 ms by loadContent(c, 0) loads only c.
     */
    WebViewFacade webViewFacade;
    String url;
    String content;
    boolean fromHistory;
    boolean fromUri;
    Handler handler;

    Loader(@NotNull WebViewFacade webViewFacade) {
      this.webViewFacade = webViewFacade;
      handler = new Handler();
    }

    void refresh(long delay, boolean fromUri) {
      // Clearing url and content is what makes run() choose the reload branch.
      handler.removeCallbacks(this);

      this.url = null;
      this.content = null;
      this.fromUri = fromUri;

      handler.postDelayed(this, delay);
    }

    void loadContent(String content, long delay) {
      handler.removeCallbacks(this);

      this.url = null;
      this.content = content;
      this.fromUri = false;

      handler.postDelayed(this, delay);
    }

    void loadUrl(String url, long delay, boolean fromHistory) {
      handler.removeCallbacks(this);

      this.url = url;
      this.content = null;
      // fromHistory is only read on the URL branch, so refresh and loadContent leave it unchanged.
      this.fromUri = false;
      this.fromHistory = fromHistory;

      handler.postDelayed(this, delay);
    }

    @Override
    public void run() {
      // Branch order is url, then content, then reload, matching which field the last request set.
      if (this.url != null) {
        webViewFacade._loadUrl(Uri.parse(this.url), fromHistory);
      } else if (this.content != null) {
        webViewFacade._loadContent(this.content);
      } else {
        webViewFacade._reload(fromUri);
      }
    }

    @Override
    public void dispose() {
      // After disposal handler and webViewFacade are null, so nothing posted can reach the facade
      // again.
      if (handler != null) {
        handler.removeCallbacks(this);
        handler = null;
      }

      webViewFacade = null;
    }
  }

  static class ProgressHandle implements Runnable {

    ProgressBar progressBar;
    Runnable earlyInjectHandler;

    /**
     * Progress at or below this value keeps the bar indeterminate; e.g. 3 stays indeterminate
     * while 40 switches to a determinate bar at 40.
     */
    int progressOffset = 5;
    int progress;
    boolean isVisible;
    /**
     * When false, reaching 100 keeps the bar shown; setCanHide(true) hides it at once if 100 was
     * already reached.
     */
    boolean canHide;

    ObjectAnimator inAnim;
    ObjectAnimator outAnim;

    ProgressHandle(@NotNull ProgressBar progressBar, Runnable earlyInjectHandler) {
      this.progressBar = progressBar;

      // Fade-in and fade-out animate alpha over 200 ms; run() chooses between them from isVisible.
      ObjectAnimator in = ObjectAnimator.ofFloat(this.progressBar, "alpha", 0f, 1f);
      in.setInterpolator(new AccelerateInterpolator());
      in.setDuration(200);
      this.inAnim = in;

      ObjectAnimator out = ObjectAnimator.ofFloat(this.progressBar, "alpha", 1f, 0f);
      out.setInterpolator(new AccelerateInterpolator());
      out.setDuration(200);
      this.outAnim = out;

      this.earlyInjectHandler = earlyInjectHandler;

      start();
    }

    /**
     * Sets alpha straight to 1 and isVisible to true before show(), so show() posts no fade-in
     * here; the bar appears immediately.
     */
    void start() {
      this.canHide = true;
      this.progressBar.setIndeterminate(true);
      this.progressBar.setProgress(progressOffset);
      this.progressBar.setMax(100);
      this.progressBar.setAlpha(0);
      this.progressBar.setVisibility(View.VISIBLE);
      this.progressBar.setAlpha(1);
      this.isVisible = true;

      show();
    }

    void onProgressChanged(int relativeProgress) {
      // Values above the offset switch to a determinate bar; lower values only record progress and
      // keep the spinner.
      if (relativeProgress > progressOffset) {
        this.progressBar.setIndeterminate(false);
        this.progressBar.setProgress(relativeProgress);
      }

      // run the early inject handler as soon as there is any progress
      if (relativeProgress > 0 && earlyInjectHandler != null) {
        new Handler().post(earlyInjectHandler);
      }

      this.progress = relativeProgress;

      // Progress 100 or more hides the bar; anything lower shows it again, so a new load after
      // completion brings the bar back.
      if (relativeProgress >= 100) {
        hide();
      } else {
        show();
      }
    }

    void show() {
      // Only a change of state posts an animation, so repeated calls do not restart the fade.
      if (!isVisible) {
        this.isVisible = true;
        new Handler().post(this);
      }
    }

    void hide() {
      if (canHide && isVisible) {
        this.isVisible = false;
        new Handler().post(this);
      }
    }

    void setCanHide(boolean value) {
      this.canHide = value;

      if (value && this.progress >= 100) {
        hide();
      }
    }

    @Override
    public void run() {
      if (isVisible) {
        this.inAnim.start();
      } else {
        this.outAnim.start();
      }
    }
  }

  /**
   * Tracks one navigation at a time: start and stop bracket it, setProgress and setError update
   * it, and run() is the timeout task.
   */
  static class WebPageLoad implements Runnable, Disposeable {

    boolean isStarted;
    boolean isError;
    String url;
    Error error;
    WebViewFacade webViewFacade;
    int progress;
    /**
     * Bound to the main looper, so the timeout fires on the main thread whichever thread calls
     * start.
     */
    Handler timeoutHandler;

    public WebPageLoad(@NotNull WebViewFacade webViewFacade) {
      this.webViewFacade = webViewFacade;
      this.timeoutHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isStarted() {
      return isStarted;
    }

    /**
     * Reports complete when the facade is disposed or the WebView's chrome client is not this
     * facade's, since then no progress is ever fed in and the load could never be active.
     */
    public boolean isComplete() {
      if (this.webViewFacade == null) {
        return true;
      }

      WebChromeClient client = getWebChromeClientCompat(webViewFacade.builder.webView);
      if (!(client instanceof ch.srf.android.component.web.WebViewFacade.FacadeChromeClient)) {
        return true;
      }

      return progress >= 100;
    }

    public boolean isActive() {
      // True only between start and stop, before progress reaches 100 and while no error for this
      // page's URL was recorded.
      return webViewFacade != null && isStarted() && !isComplete() && !isError();
    }

    public boolean isError() {
      return isError;
    }

    public boolean is(String url) {
      // A null tracked URL compares as the string "null", so it never matches a real URL.
      return String.valueOf(this.url).equals(url);
    }

    public void start(String url, long timeoutMilliseconds) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "start({0}, {1})", url, timeoutMilliseconds);
      }

      this.url = url;
      this.isStarted = true;
      this.isError = false;
      this.progress = 0;

      // -1 skips the timeout entirely; any other value schedules run() after that many
      // milliseconds.
      if (timeoutMilliseconds != -1) {
        timeoutHandler.postDelayed(this, timeoutMilliseconds);
      }

      NetworkBandwidthSampler.getInstance().startSampling();

      if (webViewFacade != null) {
        // URI action handling is disabled while the load runs and enabled again by stop().
        webViewFacade.builder.uriActionDelegate.setEnabled(!isStarted);
      }
    }

    public void stop() {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "stop()");
      }

      this.isStarted = false;
      this.isError = false;

      // Removing the pending timeout stops run() from reporting a timeout for a load that already
      // ended.
      timeoutHandler.removeCallbacks(this);

      NetworkBandwidthSampler.getInstance().stopSampling();

      if (webViewFacade != null) {
        webViewFacade.builder.uriActionDelegate.setEnabled(!isStarted);
      }
    }

    public void setProgress(int progress) {
      this.progress = progress;
    }

    public void setError(Error error) {
      // Errors for other URLs, such as subresources, are kept and logged but do not mark this page
      // load as failed.
      this.isError = is(error.url);
      this.error = error;

      if (LogHelper.isEnabled(LogHelper.ERROR)) {
        LogHelper.log(this, LogHelper.ERROR, "error loading page: {0}", new Object[]{error.toString()});
      }
    }

    @Override
    public void run() {
      // A timeout only counts as an error when the page has reached less than half its progress;
      // at 50 or more the load is left running.
      if (webViewFacade != null && progress < 50) {
        webViewFacade.onError(Error.timeout(this.url));
        stop();
      }
    }

    @Override
    public void dispose() {
      if (timeoutHandler != null) {
        timeoutHandler.removeCallbacks(this);
      }

      webViewFacade = null;
    }
  }

  static class FacadeClient extends WebViewClient implements ch.srf.android.component.view.WebView.StatefulWebViewClient {

    Profiler profilerPageLoad = new Profiler("Profiler/WebViewFacade").msg("page load finished\t{0}");
    WebPageLoad pageLoad;
    long requestTimeout;
    Auth auth;
    AssetManager assetManager;
    WebView webView;
    boolean loadContent;

    FacadeClient(WebViewFacade webViewFacade, long requestTimeout, Auth auth) {
      // The client owns the WebPageLoad, and through it the only reference back to the facade.
      this.pageLoad = new WebPageLoad(webViewFacade);
      this.requestTimeout = requestTimeout;
      this.auth = auth;
    }

    public void setLoadContent(boolean loadContent) {
      this.loadContent = loadContent;
    }

    public void setAssetManager(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    public AssetManager getAssetManager() {
      return this.assetManager;
    }

    public void setWebView(WebView webView) {
      this.webView = webView;
    }

    @Override
    public int getState() {
      // 1 while a page load is started, 0 otherwise.
      return (pageLoad != null && pageLoad.isStarted()) ? 1 : 0;
    }

    protected boolean shouldOverrideUrlLoadingCompat(WebView webView, String url, boolean isRedirect) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "shouldOverrideUrlLoadingCompat({0}, {1}, {2})", webView, url, isRedirect);
      }

      String rewrittenUrl = rewriteUrl(url);

      // Redirects skip the action handlers, so only navigations the page or user starts can be
      // intercepted.
      if (!isRedirect) {
        if (pageLoad.webViewFacade.onIntercept(rewrittenUrl, false)) {
          return true;
        }
      }

      // A rewritten URL is loaded instead and the original navigation cancelled; returning false
      // lets the WebView load the URL itself.
      if (!url.equals(rewrittenUrl)) {
        webView.loadUrl(rewrittenUrl);
        return true;
      }

      return false;
    }

    protected WebResourceResponse shouldInterceptRequestCompat(WebView webView, String url) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "shouldInterceptRequestCompat({0}, {1})", webView, url);
      }

      if (pageLoad.webViewFacade == null) {
        return null;
      }

      // Returning null here lets the WebView fetch the request from the network as usual, so a
      // handled resource still loads; only the local resource lookup is skipped.
      if (pageLoad.webViewFacade.onIntercept(url, true)) {
        return null;
      }

      return getResourceDelegate(url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onReceivedHttpAuthRequest({0}, {1}, {2}, {3})", view, handler, host, realm);
      }

      // Without Auth, or when it declines, the default WebViewClient handling applies, which
      // cancels the request.
      if (auth == null || !auth.authenticate(handler, host)) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
      }
    }

    protected void onReceivedErrorCompat(WebView webView, int errorCode, String description, String url) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onReceivedErrorCompat({0}, {1}, {2}, {3})", webView, errorCode, description, url);
      }

      // Errors arriving while no page load is tracked are ignored.
      if (!pageLoad.isStarted()) {
        return;
      }

      pageLoad.setError(new Error(url, errorCode, description));
    }

    protected String rewriteUrl(String url) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "getRewrite({0})", new Object[]{url});
      }

      if (pageLoad.webViewFacade == null) {
        return url;
      }

      // Iterates a copy so a rule added during the loop does not disturb it; patterns must match
      // the whole URL and the first match wins.
      for (UrlRewrite rewrite : new ArrayList<>(pageLoad.webViewFacade.getRewrites())) {
        if (Pattern.compile(rewrite.getPattern()).matcher(url).matches()) {
          return rewrite.getUrl();
        }
      }

      return url;
    }

    protected WebResourceResponse getResourceDelegate(String url) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "getResourceDelegate({0})", new Object[]{url});
      }

      if (pageLoad.webViewFacade == null) {
        return null;
      }

      // Iterates a copy of the map; HashMap order is not defined, so when several patterns match,
      // which resource is served is not defined either.
      Map<String, Resource> map = new HashMap<>(pageLoad.webViewFacade.getResources());
      Set<String> patterns = map.keySet();

      for (String pattern : patterns) {
        Pattern compiledPattern = Pattern.compile(pattern);
        if (compiledPattern.matcher(url).matches()) {

          Resource resource = map.get(pattern);
          if (resource != null) {
            // If opening a matched resource fails, the error is logged and the loop tries other
            // matching patterns before giving up with null.
            try {
              return new WebResourceResponse(
                  resource.getMimeType(),
                  resource.getEncoding(),
                  resource.openInputStream(this.assetManager));
            } catch (InterruptedException e) {
              if (LogHelper.isEnabled(LogHelper.INFO)) {
                LogHelper.log(this, LogHelper.INFO, "read local resource url", e);
              }
            } catch (IOException e) {
              LogHelper.log(this, LogHelper.ERROR, "read local resource url", e);
            }
          }
        }
      }

      return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      return shouldOverrideUrlLoadingCompat(webView, url, false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      // The redirect flag is only passed on from API 24; older releases always report a
      // non-redirect.
      return (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
          ? shouldOverrideUrlLoadingCompat(webView, request.getUrl().toString(), request.isRedirect())
          : shouldOverrideUrlLoadingCompat(webView, request.getUrl().toString(), false);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      return shouldInterceptRequestCompat(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return shouldInterceptRequestCompat(view, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      profilerPageLoad.start();

      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onPageStarted({0}, {1}, {2})", webView, url, favicon);
      }

      super.onPageStarted(webView, url, favicon);

      // Only non-blank URLs start tracking with the timeout; blank loads from unload or onError
      // just clear the history.
      if (!TypedUri.newInstance(url).isBlank()) {
        pageLoad.start(url, this.requestTimeout);
      } else {
        webView.clearHistory();
      }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onPageFinished({0}, {1})", webView, url);
      }

      super.onPageFinished(webView, url);

      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG,
            "check page finished: webViewFacade is null? {0}, page load started? {1}, page load completed? {2} (progress: {3}), page load error? {4}, load content? {5}",
            pageLoad.webViewFacade == null,
            pageLoad.isStarted(),
            pageLoad.isComplete(),
            pageLoad.progress,
            pageLoad.isError(),
            loadContent);
      }

      // Finishes only for a tracked load that is complete, failed, or a content load; otherwise
      // WebView may call again later for the same navigation.
      if (pageLoad.webViewFacade == null
          || !pageLoad.isStarted()
          || (!pageLoad.isComplete() && !pageLoad.isError() && !loadContent)) {

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
          LogHelper.log(this, LogHelper.DEBUG, "page load not finished by rule");
        }

        return;
      }

      TypedUri finishedUri = url != null ? TypedUri.newInstance(url) : null;
      TypedUri currentUri = webView.getUrl() != null ? TypedUri.newInstance(webView.getUrl()) : null;

      // Checks both the reported URL and the WebView's current one, since either can be the blank
      // page.
      boolean isBlank = (finishedUri != null && finishedUri.isBlank()) || (currentUri != null && currentUri.isBlank());

      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "{0} and {1} blank? {2}", currentUri, finishedUri, isBlank);
      }

      // A blank result counts as an error unless HTML content was loaded.
      if (pageLoad.isError() || (isBlank && pageLoad.webViewFacade.content == null)) {
        if (LogHelper.isEnabled(LogHelper.INFO)) {
          LogHelper.log(this, LogHelper.INFO, "page load finished with error", pageLoad.error);
        }
        pageLoad.webViewFacade.onError(pageLoad.error);
      } else {
        if (LogHelper.isEnabled(LogHelper.INFO)) {
          LogHelper.log(this, LogHelper.INFO, "page load finished successfully");
        }
        pageLoad.webViewFacade.onSuccess(url);
      }

      // Progress is hidden and tracking stopped on both branches, after the success or error
      // callback has run.
      pageLoad.webViewFacade.hideProgress();
      pageLoad.stop();

      profilerPageLoad.args(url).stop();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String url) {
      onReceivedErrorCompat(webView, errorCode, description, url);
      super.onReceivedError(webView, errorCode, description, url);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
      // Same handling as the older overload; the description and URL are converted to strings,
      // with null becoming "null".
      onReceivedErrorCompat(webView, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
      super.onReceivedError(webView, request, error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onReceivedHttpError({0}, {1}, {2})", webView, request, errorResponse);
      }

      // HTTP errors are only logged; they never mark the page load as failed.
      LogHelper.log(this, LogHelper.ERROR, "error {0} ({1}) while requesting {2}", errorResponse.getReasonPhrase(), errorResponse.getStatusCode(), request.getUrl());

      super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
      if (LogHelper.isEnabled(LogHelper.DEBUG)) {
        LogHelper.log(this, LogHelper.DEBUG, "onReceivedSslError({0}, {1}, {2})", webView, handler, error);
      }

      LogHelper.log(this, LogHelper.ERROR, "ssl error while requesting {0}", error.getUrl());

      // The default handling cancels the load, which then reaches the normal error or blank-page
      // handling.
      super.onReceivedSslError(webView, handler, error);
    }
  }

  /**
   * Non-static inner class, so it calls the enclosing facade's isUrlRelated and onProgress
   * directly.
   */
  @SuppressWarnings("ConstantConditions")
  class FacadeChromeClient extends WebChromeClient {

    WebChromeClient delegate;
    FacadeClient webViewClient;

    public FacadeChromeClient(FacadeClient webViewClient, WebChromeClient chromeClient) {
      this.webViewClient = webViewClient;
      this.delegate = chromeClient;
    }

    private void onConsoleMessageCompat(ConsoleMessage.MessageLevel level, String message, int lineNumber, String source) {
      int msgLevel = LogHelper.INFO;

      // WARNING is logged at DEBUG level; LOG and any other unlisted level stay at INFO.
      if (ConsoleMessage.MessageLevel.DEBUG == level) {
        msgLevel = LogHelper.DEBUG;
      } else if (ConsoleMessage.MessageLevel.WARNING == level) {
        msgLevel = LogHelper.DEBUG;
      } else if (ConsoleMessage.MessageLevel.ERROR == level) {
        msgLevel = LogHelper.ERROR;
      }

      if (LogHelper.isEnabled(msgLevel)) {
        LogHelper.log(this, msgLevel, "WebView message: {0} (line: {1}, source: {2}, url: {3})", message, lineNumber, source, webViewClient.webView.getUrl());
      }
    }

    private void onProgressChangedCompat(WebView view, int newProgress) {
      // Progress is counted only while a load is tracked and the WebView's URL shares the tracked
      // host pattern, so progress from unrelated hosts does not complete the load.
      if (webViewClient.pageLoad.isStarted() && isUrlRelated(view.getUrl())) {
        webViewClient.pageLoad.setProgress(newProgress);
        onProgress(newProgress);
      }
    }

    // region new

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      onConsoleMessageCompat(consoleMessage.messageLevel(), consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
      // Without a delegate the message is reported as handled, so WebView does not log it again.
      return delegate == null || delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // The facade sees progress first; the delegate, or the default handler, is called
      // afterwards.
      onProgressChangedCompat(view, newProgress);

      if (delegate != null) {
        delegate.onProgressChanged(view, newProgress);
      } else {
        super.onProgressChanged(view, newProgress);
      }
    }

    // endregion

    // region delegate

    @Override
    public Bitmap getDefaultVideoPoster() {
      return delegate != null ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
      return delegate != null ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
      if (delegate != null) {
        delegate.getVisitedHistory(callback);
      } else {
        super.getVisitedHistory(callback);
      }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      return delegate != null ? delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
      return delegate != null ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      return delegate != null ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      return delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      if (delegate != null) {
        return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
      }

      // Without a delegate a ChooseOrCaptureFile is launched, forwarding its result to the
      // WebView's file callback.
      ChooseOrCaptureFile chooser = new ChooseOrCaptureFile(filePathCallback::onReceiveValue);
      return chooser.launch(webView.getContext());
    }

    @Override
    public void onCloseWindow(WebView window) {
      if (delegate != null) {
        delegate.onCloseWindow(window);
      } else {
        super.onCloseWindow(window);
      }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
      if (delegate != null) {
        delegate.onGeolocationPermissionsHidePrompt();
      } else {
        super.onGeolocationPermissionsHidePrompt();
      }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      if (delegate != null) {
        delegate.onGeolocationPermissionsShowPrompt(origin, callback);
      } else {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
      }
    }

    @Override
    public void onHideCustomView() {
      if (delegate != null) {
        delegate.onHideCustomView();
      } else {
        super.onHideCustomView();
      }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
      if (delegate != null) {
        delegate.onPermissionRequest(request);
      } else {
        super.onPermissionRequest(request);
      }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
      if (delegate != null) {
        delegate.onPermissionRequestCanceled(request);
      } else {
        super.onPermissionRequestCanceled(request);
      }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
      if (delegate != null) {
        delegate.onReceivedIcon(view, icon);
      } else {
        super.onReceivedIcon(view, icon);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      if (delegate != null) {
        delegate.onReceivedTitle(view, title);
      } else {
        super.onReceivedTitle(view, title);
      }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
      if (delegate != null) {
        delegate.onReceivedTouchIconUrl(view, url, precomposed);
      } else {
        super.onReceivedTouchIconUrl(view, url, precomposed);
      }
    }

    @Override
    public void onRequestFocus(WebView view) {
      if (delegate != null) {
        delegate.onRequestFocus(view);
      } else {
        super.onRequestFocus(view);
      }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
      if (delegate != null) {
        delegate.onShowCustomView(view, callback);
      } else {
        super.onShowCustomView(view, callback);
      }
    }

    // endregion

    // region deprecated

    @Override
    public boolean onJsTimeout() {
      return delegate != null ? delegate.onJsTimeout() : super.onJsTimeout();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
      onConsoleMessageCompat(ConsoleMessage.MessageLevel.LOG, message, lineNumber, sourceID);

      if (delegate != null) {
        delegate.onConsoleMessage(message, lineNumber, sourceID);
      } else {
        super.onConsoleMessage(message, lineNumber, sourceID);
      }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      if (delegate != null) {
        delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
      } else {
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
      }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
      if (delegate != null) {
        delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
      } else {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
      }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
      super.onShowCustomView(view, requestedOrientation, callback);
    }

    // endregion
  }
}
