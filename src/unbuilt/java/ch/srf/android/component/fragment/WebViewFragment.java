/*
 * Hosts web content in an Android fragment: a WebView, wrapped by a WebViewFacade, loads either a
 * URL or an HTML string, and the fragment mirrors the load state into a progress bar, an offline
 * dialog, pull-to-refresh and accessibility flags. Settings live in the Dto, which is filled from
 * factory arguments in onCreate or from XML attributes in onInflate. onCreateView builds the
 * facade, the menu actions and a FragmentDelegate with three lazily created screens: this page, a
 * child WebViewFragment for followed article links, and a licenses screen. Page events arrive
 * through the facade's load callback and the JavaScript bridges, and are relayed to
 * ActionListeners and analytics, mostly through a main-thread Handler. Inheritable listeners are
 * copied into each child, and each child reports font changes back, so parent and child keep the
 * same text size.
 */
package ch.srf.android.component.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.analytics.event.cms.ArticleHiddenEvent;
import ch.srf.android.analytics.event.cms.ArticleViewEvent;
import ch.srf.android.component.activity.command.OpenPictureDetails;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ActionListener;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationListener;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.component.fragment.webview.model.AboutLib;
import ch.srf.android.component.util.ProgressAdapter;
import ch.srf.android.component.view.Glasspane;
import ch.srf.android.component.view.WebView;
import ch.srf.android.component.view.holder.DialogViewHolder;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.auth.AuthChain;
import ch.srf.android.component.web.auth.BasicAuth;
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.component.web.javascript.FetchMetaData;
import ch.srf.android.component.web.javascript.FetchPageProperties;
import ch.srf.android.component.web.javascript.JSCallback;
import ch.srf.android.component.web.javascript.NativeBridge;
import ch.srf.android.component.web.javascript.ScrollBy;
import ch.srf.android.component.web.javascript.ScrollTo;
import ch.srf.android.component.web.javascript.SetAutoplayEnabled;
import ch.srf.android.component.web.javascript.SetDeviceInfo;
import ch.srf.android.component.web.javascript.SetGalleryPosition;
import ch.srf.android.component.web.javascript.SetProvideImageClickEnabled;
import ch.srf.android.component.web.javascript.SetUuid;
import ch.srf.android.component.web.javascript.SetViewport;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.MenuItemSync;
import ch.srf.android.core.action.impl.ShareAdapter;
import ch.srf.android.core.activity.FragmentDelegate;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.support.ActivityEventSupport;
import ch.srf.android.core.preference.Prefs;
import ch.srf.android.core.preference.value.FontSize;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.android.core.util.NetworkUtil;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;
import ch.srf.android.deeplink.schema.Acknowledgement;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.android.eco.cms.CmsPageArticle;
import ch.srf.android.eco.cms.CmsPageModel;

import com.google.gson.JsonObject;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 *  <p>The WebViewFragment is based on a WebView and presents content which is loaded by a URL or given as
 *  HTML content.
 *  </p>
 *
 *
 *  <h3>Create an instance:</h3>
 *  By default:
 *  <pre>{@code WebViewFragment.newInstance(Context context)}</pre>
 *  With given instance configuration:
 *  <pre>{@code WebViewFragment.newInstance(Context context, Config config)}</pre>
 *  With given instance configuration and a given start URL:
 *  <pre>{@code WebViewFragment.newInstance(Context context, Config config, String url)}</pre>
 *
 *
 *  <h3>Handle user interaction between the native screen and the web content:</h3>
 *  <ol>
 *      <li>
 *          An {@link ActionListener} added by {@link #addActionListener(ActionListener)} is inherited by
 *          child {@link WebViewFragment} instances; {@link #addActionListener(ActionListener, boolean)}
 *          lets the inheritance be enabled or disabled. Listeners may intercept URIs before they are handled.
 *      </li>
 *      <li>
 *          An {@link UriActionDelegate.UriActionHandler} added by
 *          {@link #addUriActionHandler(UriActionDelegate.UriActionHandler)} handles URIs which were not
 *          intercepted by a listener. Handlers added later are asked first.
 *      </li>
 *  </ol>
 */
public class WebViewFragment extends AbstractFragment<WebViewFragment.Dto> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, WebView.OnWebViewScrollListener,
        OnBackPressListener, FragmentDelegate.OnCurrentFragmentChangedListener {

    /**
     * Font size steps 0 to 6. They double as progress values of the font seek bar, whose max is
     * set to FONT_SIZE_SUPERSIZE in onCreateView, and setFontSize turns a step into a text zoom
     * percent.
     */
    public static final int FONT_SIZE_TINY = 0;
    public static final int FONT_SIZE_SMALLER = 1;
    public static final int FONT_SIZE_SMALL = 2;
    public static final int FONT_SIZE_NORMAL = 3;
    public static final int FONT_SIZE_LARGE = 4;
    public static final int FONT_SIZE_LARGER = 5;
    public static final int FONT_SIZE_SUPERSIZE = 6;

    /**
     * XML attribute descriptors read in onInflate; each one overrides a Dto default only when the
     * attribute is present on the fragment tag.
     */
    private static final XmlAttribute<Boolean> ATTR_WEBVIEW_NATIVE_SCROLLING = new XmlAttribute<>("srfWebViewNativeScrolling",
            "boolean");
    private static final XmlAttribute<String> ATTR_WEBVIEW_URL = new XmlAttribute<>("srfWebViewUrl",
            "string");

    private static final XmlAttribute<Integer> ATTR_WEBVIEW_MENU = new XmlAttribute<>("srfWebViewMenu",
            "resource");
    private static final XmlAttribute<Integer> ATTR_WEBVIEW_LAYOUT = new XmlAttribute<>("srfWebViewLayout",
            "resource");
    private static final XmlAttribute<Integer> ATTR_WEBVIEW_DIALOG_LAYOUT = new XmlAttribute<>("srfWebViewDialogLayout",
            "resource");

    /**
     * Names a ConfigurationListener class that onInflate instantiates by reflection; the
     * inheritable attribute below decides whether children also receive it and counts as true when
     * absent.
     */
    private static final XmlAttribute<String> ATTR_WEBVIEW_CONFIGURATION_ADAPTER_CLASS = new XmlAttribute<>("srfWebViewConfigurationAdapterClass",
            "string");

    private static final XmlAttribute<Boolean> ATTR_WEBVIEW_CONFIGURATION_ADAPTER_INHERITABLE = new XmlAttribute<>("srfWebViewConfigurationAdapterInheritable",
            "boolean");

    private static final XmlAttribute<Boolean> ATTR_WEBVIEW_DARK_MODE = new XmlAttribute<>("srfWebViewDarkMode",
            "boolean");

    /**
     * Both entries are chained, in this order, into the AuthChain handed to the facade builder in
     * onCreateWebViewFacadeBuilder; the third argument is a host pattern.
     */
    private static final BasicAuth CMS_TEST_BASIC_AUTH = new BasicAuth("<cms-test-user>", "<cms-test-password>", ".*test\\.cms\\.example");
    private static final BasicAuth EM_BETTING_GAME_BASIC_AUTH = new BasicAuth("<game-preview-user>", "<game-preview-password>", ".*preview\\.game\\.example");

    /**
     * The same instance is handed to the SetAutoplayEnabled script function in the builder, so
     * setAutoplayEnabled only has to flip the flag on it for later script calls to see the new
     * value.
     */
    private final AutoplayValueProvider autoplayValueProvider = new AutoplayValueProvider(false);
    /**
     * Listeners in the plain sets serve only this fragment; the Inheritable sets are also copied
     * into every child created by onCreateChildWebViewFragment.
     */
    private final Set<ActionListener> actionListeners = new HashSet<>();
    private final Set<ConfigurationListener> configurationListeners = new HashSet<>();
    private final Set<ActionListener> actionListenersInheritable = new HashSet<>();
    private final Set<ConfigurationListener> configurationListenersInheritable = new HashSet<>();
    /**
     * Switches between this page, the child web view and the licenses screen inside the
     * srflib_fragment_webview container; the three entries are registered in onCreateView.
     */
    private final FragmentDelegate<Fragment> fragmentDelegate = new FragmentDelegate<>(this, R.id.srflib_fragment_webview, false);
    /**
     * Kept newest first, because addUriActionHandler inserts at index 0 and onInterceptUri asks
     * the handlers in list order.
     */
    private final List<UriActionDelegate.UriActionHandler> uriActionHandlers = new ArrayList<>();
    /**
     * Debounces page-property fetches while a NestedScrollView scrolls; every scroll event cancels
     * the pending fetch and posts a new one.
     */
    private final Handler nestedScrollPagePropertiesFetcher = new Handler();
    /**
     * Extra libraries shown on the licenses screen; read only when onCreateLibsFragment builds
     * that screen.
     */
    private final Set<AboutLib> aboutLibs = new HashSet<>();

    /**
     * Routes analytics for one fragment. When a custom view event is set, it is published on load
     * success and on becoming current, and the default ArticleViewEvent and ArticleHiddenEvent are
     * not published.
     */
    public interface AnalyticsDelegate {
        void publish(AnalyticsEvent<?> event, Context context);
        AnalyticsEvent<?> getCustomViewEvent();
        void setCustomViewEvent(AnalyticsEvent<?> event);
        boolean isEnabled();
        void setEnabled(boolean enabled);
    }

    /**
     * Views looked up in the inflated layout. Only webView and dialog are used without null
     * checks; the other views are optional per layout, and each use checks them first.
     */
    public static class ViewHolder {
        public View itemView;
        public android.webkit.WebView webView;
        public NestedScrollView nestedScrollView;
        public ProgressBar progressBar;
        public DialogViewHolder dialog;
        public SwipeRefreshLayout swipeRefreshLayout;
        public View fontAdjustingContainer;
        public SeekBar fontAdjustingSeekBar;
        public Glasspane content;

        ViewHolder(View itemView, View dialogView) {
            this.dialog = new DialogViewHolder(dialogView);
            this.webView = (android.webkit.WebView) itemView.findViewById(R.id.srflib_fragment_webview_webview);
            this.swipeRefreshLayout = (SwipeRefreshLayout) itemView.findViewById(R.id.srflib_fragment_webview_swiperefresh);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.srflib_fragment_webview_progress);
            this.fontAdjustingContainer = itemView.findViewById(R.id.srflib_fragment_webview_font_adjusting);
            this.fontAdjustingSeekBar = (SeekBar) itemView.findViewById(R.id.srflib_fragment_webview_font_adjusting_seekbar);
            this.itemView = itemView;
            this.content = (Glasspane) itemView.findViewById(R.id.srflib_fragment_webview_content);
            // The dialog view is attached inside the Glasspane only when the layout has one;
            // otherwise it is not added to any parent here.
            if (content != null) {
                content.addView(dialogView);
            }
            this.nestedScrollView = (NestedScrollView) itemView.findViewById(R.id.srflib_fragment_webview_nestedscrollview);
        }
    }

    /**
     * Fragment state that can be serialized and is cloned for listeners on each successful load.
     * fontSize and scrollPosition use -1 to mean not set.
     */
    public static class Dto implements Serializable, Cloneable {
        private String url;
        private String content;
        private String configurationAdapterClass;
        private boolean swipeRefreshEnabled = true;
        private boolean scrollTopEnabled = true;
        private boolean errorDialogEnabled = true;
        private boolean useSavedFontSizeEnabled = false;
        private boolean darkModeEnabled = false;
        private boolean devSettingsEnabled = false;
        private int layoutResId = R.layout.srflib_fragment_webview;
        private int dialogResId = R.layout._srflib_dialog;
        private int menuResId = R.menu.webview;
        /**
         * -1 means no step chosen yet; onChildViewCreated skips pushing the size to a child in
         * that case.
         */
        private int fontSize = -1;
        /**
         * Pending vertical position to restore after the next successful load: onSaveInstanceState
         * sets it, onPageLoadSuccess applies it once and resets it to -1, and onRefresh clears it.
         */
        private int scrollPosition = -1;
        /**
         * When true, the WebView keeps running instead of being paused when the fragment stops
         * being current.
         */
        private boolean suppressPauseWebView;
        private FragmentDelegate.SavedBackStack savedBackStack;

        /**
         * Copies factory arguments over the defaults. A missing key or a -1 resource id keeps the
         * default, so a Config left at its -1 ids ends up with srflib_fragment_webview,
         * _srflib_dialog and R.menu.webview. The dark-mode argument is not read here;
         * isDarkModeEnabled reads it from the arguments directly.
         */
        public void setFromBundle(Bundle bundle) {
            Boolean valueOfSwipeRefreshEnabled = (Boolean) bundle.get("ch.srf.android.component.SWIPE_REFRESH_ENABLED");
            if (valueOfSwipeRefreshEnabled != null) {
                swipeRefreshEnabled = valueOfSwipeRefreshEnabled;
            }
            Integer valueOfLayoutResId = (Integer) bundle.get("ch.srf.android.component.LAYOUT_RES_ID");
            if (valueOfLayoutResId != null && valueOfLayoutResId != -1) {
                layoutResId = valueOfLayoutResId;
            }
            Integer valueOfDialogResId = (Integer) bundle.get("ch.srf.android.component.DIALOG_RES_ID");
            if (valueOfDialogResId != null && valueOfDialogResId != -1) {
                dialogResId = valueOfDialogResId;
            }
            Integer valueOfMenuResId = (Integer) bundle.get("ch.srf.android.component.MENU_RES_ID");
            if (valueOfMenuResId != null && valueOfMenuResId != -1) {
                menuResId = valueOfMenuResId;
            }
            // newInstance may store a null URL; getString then returns null and the URL stays
            // unset.
            String valueOfUrl = bundle.getString("ch.srf.android.component.URL");
            if (valueOfUrl != null) {
                url = valueOfUrl;
            }
        }

        public String getConfigurationAdapterClass() {
            return configurationAdapterClass;
        }

        public void setConfigurationAdapterClass(String configurationAdapterClass) {
            this.configurationAdapterClass = configurationAdapterClass;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getMenuResId() {
            return menuResId;
        }

        public void setMenuResId(int menuResId) {
            this.menuResId = menuResId;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public void setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public int getDialogResId() {
            return dialogResId;
        }

        public void setDialogResId(int dialogResId) {
            this.dialogResId = dialogResId;
        }

        public boolean isScrollTopEnabled() {
            return scrollTopEnabled;
        }

        public void setScrollTopEnabled(boolean scrollTopEnabled) {
            this.scrollTopEnabled = scrollTopEnabled;
        }

        public boolean isSwipeRefreshEnabled() {
            return swipeRefreshEnabled;
        }

        public void setSwipeRefreshEnabled(boolean swipeRefreshEnabled) {
            this.swipeRefreshEnabled = swipeRefreshEnabled;
        }

        public boolean isSuppressPauseWebView() {
            return suppressPauseWebView;
        }

        public void setSuppressPauseWebView(boolean suppressPauseWebView) {
            this.suppressPauseWebView = suppressPauseWebView;
        }

        public boolean isErrorDialogEnabled() {
            return errorDialogEnabled;
        }

        public void setErrorDialogEnabled(boolean errorDialogEnabled) {
            this.errorDialogEnabled = errorDialogEnabled;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public FragmentDelegate.SavedBackStack getSavedBackStack() {
            return savedBackStack;
        }

        public void setSavedBackStack(FragmentDelegate.SavedBackStack savedBackStack) {
            this.savedBackStack = savedBackStack;
        }

        public int getScrollPosition() {
            return scrollPosition;
        }

        public void setScrollPosition(int scrollPosition) {
            this.scrollPosition = scrollPosition;
        }

        public boolean isUseSavedFontSizeEnabled() {
            return useSavedFontSizeEnabled;
        }

        public void setUseSavedFontSizeEnabled(boolean useSavedFontSize) {
            this.useSavedFontSizeEnabled = useSavedFontSize;
        }

        public boolean isDarkModeEnabled() {
            return darkModeEnabled;
        }

        public void setDarkModeEnabled(boolean darkModeEnabled) {
            this.darkModeEnabled = darkModeEnabled;
        }

        public boolean isDevSettingsEnabled() {
            return devSettingsEnabled;
        }

        public void setDevSettingsEnabled(boolean devSettingsEnabled) {
            this.devSettingsEnabled = devSettingsEnabled;
        }

        /**
         * Object.clone makes a shallow copy, so savedBackStack is shared between the copy and this
         * Dto.
         */
        @Override
        public Object clone() {
            return Functions.uncheckedException(super::clone);
        }
    }

    /**
     * Builder consumed by newInstance; a -1 resource id means the Dto default is kept.
     */
    public static class Config {
        private int menuResId = -1;
        private int layoutResId = -1;
        private int dialogResId = -1;
        private boolean swipeRefreshEnabled = true;
        private boolean nativeScrolling = false;
        private boolean darkMode = false;

        public Config menuResId(int menuResId) {
            this.menuResId = menuResId;
            return this;
        }

        public Config layoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Config dialogResId(int dialogResId) {
            this.dialogResId = dialogResId;
            return this;
        }

        public Config swipeRefreshEnabled(boolean swipeRefreshEnabled) {
            this.swipeRefreshEnabled = swipeRefreshEnabled;
            return this;
        }

        public Config nativeScrolling(boolean nativeScrolling) {
            this.nativeScrolling = nativeScrolling;
            return this;
        }

        public Config darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }
    }

    /**
     * Mutable flag holder whose toString prints the current value as true or false.
     */
    static class AutoplayValueProvider {
        boolean isAutoplayEnabled;

        AutoplayValueProvider(boolean isAutoplayEnabled) {
            this.isAutoplayEnabled = isAutoplayEnabled;
        }

        @Override
        public String toString() {
            return Boolean.toString(isAutoplayEnabled);
        }
    }

    /**
     * Default analytics delegate; it publishes by calling event.publish directly and starts
     * disabled until the WebViewFragment constructor enables it.
     */
    static class AnalyticsDelegateAdapter implements AnalyticsDelegate {
        boolean isEnabled;
        AnalyticsEvent<?> customViewEvent;

        @Override
        public void publish(AnalyticsEvent<?> event, Context context) {
            event.publish(context);
        }

        @Override
        public AnalyticsEvent<?> getCustomViewEvent() {
            return customViewEvent;
        }

        @Override
        public void setCustomViewEvent(AnalyticsEvent<?> event) {
            this.customViewEvent = event;
        }

        @Override
        public boolean isEnabled() {
            return isEnabled;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }
    }

    private ViewHolder viewHolder;
    private WebViewFacade webViewFacade;
    private boolean isLoading;
    private boolean isError;
    private boolean isRetry;
    /**
     * Started in onPageLoadStart and stopped with the current URL in onPageLoadSuccess, so it
     * measures the time from load start to success.
     */
    private final Profiler profilerPageLoad = new Profiler("Profiler/WebViewFragment")
            .msg("page load finished\t{0}");
    /**
     * Random per instance and sent to the page through SetUuid; page-property results and gallery
     * events that carry a different id are ignored.
     */
    private final UUID javascriptCallUuid = UUID.randomUUID();
    /**
     * Latest properties the page reported for this instance's id; null until the first report
     * arrives.
     */
    private SrfAndroid.WebPageProperties webPageProperties;
    /**
     * Captured at the end of onCreateView; openChildWebView clears the root's transition, and
     * toggleFontAdjustingView puts this one back.
     */
    private LayoutTransition containerLayoutTransition;
    /**
     * Main-thread handler that delivers listener callbacks after the current call returns;
     * onDestroyNonRecyclable sets it to null, which is why most posting sites check it first.
     */
    private Handler dispatcher = new Handler(Looper.getMainLooper());
    /**
     * By default every menu item is evaluated by whether the licenses screen is the current
     * screen.
     */
    private MenuItemSync.Eval menuItemVisibilityEval = item -> fragmentDelegate.isCurrent(R.id.srflib_fragment_webview_acknowledgement);
    private AnalyticsDelegate analyticsDelegate;
    /**
     * Last page metadata from the native bridge; replayed as a page view when the fragment becomes
     * current or starts again.
     */
    private JsonObject metaDataJson;

    /**
     * Fragments need a public no-argument constructor; state starts from Dto defaults, and
     * arguments are applied later in onCreate.
     */
    public WebViewFragment() {
        setDto(new Dto());
        analyticsDelegate = new AnalyticsDelegateAdapter();
        analyticsDelegate.setEnabled(true);
    }

    public static WebViewFragment newInstance(Context context) {
        return newInstance(context, new Config(), null);
    }

    public static WebViewFragment newInstance(Context context, String url) {
        return newInstance(context, new Config(), url);
    }

    public static WebViewFragment newInstance(Context context, Config config) {
        return newInstance(context, config, null);
    }

    /**
     * Packs the Config into arguments that Dto.setFromBundle reads back. Example: nativeScrolling
     * true with layoutResId -1 selects srflib_fragment_webview_w_nestedscrolling, while an
     * explicit layout id wins over native scrolling and is stored as given.
     */
    public static WebViewFragment newInstance(Context context, Config config, String url) {
        Bundle args = new Bundle();
        args.putString("ch.srf.android.component.URL", url);
        args.putBoolean("ch.srf.android.component.SWIPE_REFRESH_ENABLED", config.swipeRefreshEnabled);

        if (config.nativeScrolling && config.layoutResId == -1) {
            args.putInt("ch.srf.android.component.LAYOUT_RES_ID", R.layout.srflib_fragment_webview_w_nestedscrolling);
        } else {
            args.putInt("ch.srf.android.component.LAYOUT_RES_ID", config.layoutResId);
        }
        args.putInt("ch.srf.android.component.DIALOG_RES_ID", config.dialogResId);
        args.putInt("ch.srf.android.component.MENU_RES_ID", config.menuResId);
        args.putBoolean("ch.srf.android.component.DARK_MODE", config.darkMode);

        return FragmentUtil.instantiateFragment(context, WebViewFragment.class, args);
    }

    /**
     * Use {@link #newInstance(Context, Config)} instead
     */
    @Deprecated
    public static WebViewFragment newInstance(Context context, String url, int menuResId) {
        // Pull-to-refresh stays on, and layout and dialog fall back to the defaults through their
        // -1 ids.
        return newInstance(context, url, true, -1, -1, menuResId);
    }

    /**
     * Use {@link #newInstance(Context, Config)} instead
     */
    @Deprecated
    public static WebViewFragment newInstance(Context context, String url, boolean swipeRefreshEnabled) {
        return newInstance(context, url, swipeRefreshEnabled, -1);
    }

    /**
     * Use {@link #newInstance(Context, Config)} instead
     */
    @Deprecated
    public static WebViewFragment newInstance(Context context, String url, boolean swipeRefreshEnabled, int layoutResId) {
        return newInstance(context, url, swipeRefreshEnabled, layoutResId, -1);
    }

    /**
     * Use {@link #newInstance(Context, Config)} instead
     */
    @Deprecated
    public static WebViewFragment newInstance(Context context, String url, boolean swipeRefreshEnabled, int layoutResId, int dialogResId) {
        return newInstance(context, url, swipeRefreshEnabled, layoutResId, dialogResId, -1);
    }

    /**
     * Use {@link #newInstance(Context, Config)} instead
     */
    @Deprecated
    public static WebViewFragment newInstance(Context context, String url, boolean swipeRefreshEnabled, int layoutResId, int dialogResId, int menuResId) {
        return newInstance(context, new Config()
                .swipeRefreshEnabled(swipeRefreshEnabled)
                .layoutResId(layoutResId)
                .dialogResId(dialogResId)
                .menuResId(menuResId), url);
    }

    public WebViewFragment.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public MenuItemSync.Eval getMenuItemVisibilityEval() {
        return menuItemVisibilityEval;
    }

    public void setMenuItemVisibilityEval(MenuItemSync.Eval menuItemVisibilityEval) {
        this.menuItemVisibilityEval = menuItemVisibilityEval;
    }

    public AnalyticsDelegate getAnalyticsDelegate() {
        return analyticsDelegate;
    }

    public void setAnalyticsDelegate(AnalyticsDelegate analyticsDelegate) {
        this.analyticsDelegate = analyticsDelegate;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isSuppressPauseWebView() {
        return getDto().isSuppressPauseWebView();
    }

    /**
     * Turning suppression on resumes a WebView that an earlier switch away may have paused;
     * turning it off changes nothing until the next setCurrent transition.
     */
    public void setSuppressPauseWebView(boolean suppressPauseWebView) {
        getDto().setSuppressPauseWebView(suppressPauseWebView);
        if (suppressPauseWebView && viewHolder != null) {
            viewHolder.webView.onResume();
        }
    }

    public boolean isErrorDialogEnabled() {
        return getDto().isErrorDialogEnabled();
    }

    public void setErrorDialogEnabled(boolean errorDialogEnabled) {
        getDto().setErrorDialogEnabled(errorDialogEnabled);
    }

    public boolean isUseSavedFontSizeEnabled() {
        return getDto().isUseSavedFontSizeEnabled();
    }

    /**
     * When enabled, the saved step is read from preferences and, once delivered, applied silently,
     * so it is neither saved again nor announced to listeners; a saved -1 means nothing was stored
     * and is ignored.
     */
    public void setUseSavedFontSizeEnabled(boolean useSavedFontSizeEnabled) {
        getDto().setUseSavedFontSizeEnabled(useSavedFontSizeEnabled);
        if (useSavedFontSizeEnabled) {
            Prefs.getPreference(getContext(), FontSize.class)
                    .get()
                    .then(fontSize -> {
                        if (fontSize != -1) {
                            setFontSize(fontSize, true);
                        }
                    });
        }
    }

    public int getLayoutResId() {
        return getDto().getLayoutResId();
    }

    public int getDialogResId() {
        return getDto().getDialogResId();
    }

    public int getMenuResId() {
        return getDto().getMenuResId();
    }

    public void addAboutLib(AboutLib aboutLib) {
        aboutLibs.add(aboutLib);
    }

    public void removeAboutLib(AboutLib aboutLib) {
        aboutLibs.remove(aboutLib);
    }

    @SuppressWarnings("unused")
    public void addUriActionHandler(UriActionDelegate.UriActionHandler handler) {
        // Inserted first, so a handler added later is asked before every handler added earlier.
        uriActionHandlers.add(0, handler);
    }

    @SuppressWarnings("unused")
    public void removeUriActionHandler(UriActionDelegate.UriActionHandler handler) {
        uriActionHandlers.remove(handler);
    }

    public void addActionListeners(Set<ActionListener> listeners) {
        addActionListeners(listeners, true);
    }

    /**
     * inheritable true, which the one-argument overload passes, also copies the listeners into
     * child fragments.
     */
    public void addActionListeners(Set<ActionListener> listeners, boolean inheritable) {
        if (inheritable) {
            actionListenersInheritable.addAll(listeners);
        } else {
            actionListeners.addAll(listeners);
        }
    }

    public void addActionListener(ActionListener listener) {
        addActionListener(listener, true);
    }

    public void addActionListener(ActionListener listener, boolean inheritable) {
        if (inheritable) {
            actionListenersInheritable.add(listener);
        } else {
            actionListeners.add(listener);
        }
    }

    /**
     * Returns a fresh merged set, so a listener may add or remove listeners while a fire method
     * iterates, and a listener present in both sets is called once; iteration follows HashSet
     * order, not registration order.
     */
    Set<ActionListener> getActionsListeners() {
        Set<ActionListener> collection = new HashSet<>();
        collection.addAll(actionListeners);
        collection.addAll(actionListenersInheritable);
        return collection;
    }

    @SuppressWarnings("unused")
    public void removeActionListener(ActionListener listener) {
        // Removes from both sets so callers need not remember which variant the listener was added
        // with.
        actionListeners.remove(listener);
        actionListenersInheritable.remove(listener);
    }

    @SuppressWarnings("unused")
    public void removeActionListeners(Set<ActionListener> listeners) {
        actionListeners.removeAll(listeners);
        actionListenersInheritable.removeAll(listeners);
    }

    public void clearActionListeners() {
        actionListeners.clear();
        actionListenersInheritable.clear();
    }

    public void addConfigurationListeners(Set<ConfigurationListener> listeners) {
        addConfigurationListeners(listeners, true);
    }

    public void addConfigurationListeners(Set<ConfigurationListener> listeners, boolean inheritable) {
        if (inheritable) {
            configurationListenersInheritable.addAll(listeners);
        } else {
            configurationListeners.addAll(listeners);
        }
    }

    Set<ConfigurationListener> getConfigurationListeners() {
        Set<ConfigurationListener> collection = new HashSet<>();
        collection.addAll(configurationListeners);
        collection.addAll(configurationListenersInheritable);
        return collection;
    }

    @SuppressWarnings("unused")
    public void addConfigurationListener(ConfigurationListener listener) {
        addConfigurationListener(listener, true);
    }

    @SuppressWarnings("unused")
    public void addConfigurationListener(ConfigurationListener listener, boolean inheritable) {
        if (inheritable) {
            configurationListenersInheritable.add(listener);
        } else {
            configurationListeners.add(listener);
        }
    }

    @SuppressWarnings("unused")
    public void removeConfigurationListeners(Set<ConfigurationListener> listeners) {
        configurationListeners.removeAll(listeners);
        configurationListenersInheritable.removeAll(listeners);
    }

    @SuppressWarnings("unused")
    public void removeConfigurationListener(ConfigurationListener listener) {
        configurationListeners.remove(listener);
        configurationListenersInheritable.remove(listener);
    }

    public void clearConfigurationListeners() {
        configurationListeners.clear();
        configurationListenersInheritable.clear();
    }

    public FragmentDelegate<Fragment> getFragmentDelegate() {
        return fragmentDelegate;
    }

    /**
     * The URL is stored before loading, so getUrl and the menu see it even when no facade exists
     * yet; in that case only the Dto changes, and onCreateView later passes it to the builder.
     */
    public void setUrl(String url, boolean reload) {
        getDto().setUrl(url);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        load(getDto().getUrl(), reload);
    }

    public String getUrl() {
        return getDto().getUrl();
    }

    public void setUrl(String url) {
        setUrl(url, false);
    }

    public SrfAndroid.WebPageProperties getWebPageProperties() {
        return webPageProperties;
    }

    /**
     * Picks the scroll source by priority: the NestedScrollView's offsets, then the window scroll
     * the page last reported, then the WebView's own scroll, then reported values even without a
     * facade, and (0, 0) when nothing is known.
     */
    public Point getScrollXY() {
        if (viewHolder != null && viewHolder.nestedScrollView != null) {
            return new Point(viewHolder.nestedScrollView.getScrollX(), viewHolder.nestedScrollView.getScrollY());
        } else if (getWebViewFacade() != null && getWebViewFacade().getWebView() != null) {
            if (getWebPageProperties() != null) {
                return new Point(getWebPageProperties().getWindowScrollX(), getWebPageProperties().getWindowScrollY());
            } else {
                return new Point(getWebViewFacade().getWebView().getScrollX(), getWebViewFacade().getWebView().getScrollY());
            }
        } else if (getWebPageProperties() != null) {
            return new Point(getWebPageProperties().getWindowScrollX(), getWebPageProperties().getWindowScrollY());
        } else {
            return new Point(0, 0);
        }
    }

    @Deprecated
    public int getScrollY() {
        return getScrollXY().y;
    }

    @SuppressWarnings("unused")
    public void openChildWebView(URL url) {
        // Clearing the root's layout transition keeps the screen swap from being animated; the
        // child fragment is created by onCreateChildWebViewFragment on the first getFragment call
        // and then reused for later links.
        if (viewHolder != null) {
            ((ViewGroup) viewHolder.itemView).setLayoutTransition(null);
        }
        WebViewFragment childFragment = (WebViewFragment) fragmentDelegate
                .getFragment(R.id.srflib_fragment_webview_child);
        childFragment.setUrl(url.toString());
        fragmentDelegate.setCurrentFragment(R.id.srflib_fragment_webview_child);
    }

    @SuppressWarnings("WeakerAccess")
    public void openAboutLibs() {
        // Listeners are notified through the dispatcher, so they run after the switch to the
        // licenses screen has been requested.
        fragmentDelegate.setCurrentFragment(R.id.srflib_fragment_webview_acknowledgement);
        dispatcher.post(WebViewFragment.this::fireOnOpenAboutLibs);
    }

    /**
     * Follows nested WebViewFragments down to the innermost current screen; a delegate whose
     * current screen is this fragment ends the recursion.
     */
    public Fragment getCurrentFragment() {
        if (fragmentDelegate == null) {
            return this;
        }
        Fragment currentFragment = fragmentDelegate.getCurrentFragment();
        if (currentFragment == this) {
            return currentFragment;
        } else if (currentFragment instanceof WebViewFragment) {
            return ((WebViewFragment) currentFragment).getCurrentFragment();
        } else {
            return currentFragment;
        }
    }

    /**
     * Parses the current URL as a deeplink; Article and LandingPage ids both go through
     * CmsPageArticle.valueOf and receive the last page metadata. Any other deeplink type, or a
     * null parse result, yields null.
     */
    public CmsPageModel getPageModel() {
        Deeplink deeplink = Functions.uncheckedException(
                () -> ch.srf.android.deeplink.util.Deeplink.toSchemaObject(getUrl())
        );
        CmsPageModel pageModel = null;
        if (deeplink != null) {
            if (deeplink instanceof Article) {
                pageModel = CmsPageArticle.valueOf(((Article) deeplink).getId());
            } else if (deeplink instanceof LandingPage) {
                pageModel = CmsPageArticle.valueOf(((LandingPage) deeplink).getId());
            }
            if (pageModel != null) {
                pageModel.setMetaData(metaDataJson);
            }
        }
        return pageModel;
    }

    @SuppressWarnings("unused")
    public String getContent() {
        return getDto().getContent();
    }

    public void setContent(String content) {
        // The Dto URL becomes a fixed data URI, so getUrl no longer reports the previous page; the
        // HTML itself is kept in content so checkOnline can load it again on retry.
        getDto().setUrl("data:text/html;charset=utf-8;base64,");
        getDto().setContent(content);
        // Without a facade the content is only stored; onCreateView hands it to the builder and
        // checkOnline loads it.
        if (getWebViewFacade() != null) {
            getWebViewFacade().loadContent(content, 0);
        }
    }

    public boolean isSwipeRefreshEnabled() {
        return getDto().isSwipeRefreshEnabled();
    }

    public void setSwipeRefreshEnabled(boolean swipeRefreshEnabled) {
        getDto().setSwipeRefreshEnabled(swipeRefreshEnabled);
        onRefreshEnabled();
    }

    /**
     * State changes only when the facade accepts the load, that is, when loadUrl returns true.
     * Pull-to-refresh is switched off until onRefreshEnabled runs at the end of the load.
     * Listeners get onPageLoadStart twice: once posted from onPageLoadStart with the facade's
     * actual URI, and once directly here with the requested URL.
     */
    void load(String url, boolean reload) {
        if (getWebViewFacade() != null && getWebViewFacade().loadUrl(url, 0, reload)) {
            onPageLoadStart();
            if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
                viewHolder.swipeRefreshLayout.setEnabled(false);
            }
            fireOnPageLoadStart(TypedUri.newInstance(url));
        }
    }

    /**
     * Unlike load, this marks the page as loading without waiting for a result from the facade,
     * then reports the facade's actual URI to listeners.
     */
    void reload() {
        if (getWebViewFacade() != null) {
            onPageLoadStart();
            getWebViewFacade().reload(0);
            fireOnPageLoadStart(getWebViewFacade().getActualUri());
        }
    }

    public void unload() {
        if (getWebViewFacade() != null) {
            getWebViewFacade().unload();
        }
    }

    public void scrollTop() {
        scrollTop(true);
    }

    public void scrollTop(boolean smoothScroll) {
        scrollTo(0, smoothScroll);
    }

    /**
     * With native scrolling the NestedScrollView moves and keeps its horizontal offset; otherwise
     * the page scrolls itself through the injected script function. Example: scrollTop() calls
     * scrollTo(0, true), which smooth-scrolls to the top.
     */
    public void scrollTo(int y, boolean smoothScroll) {
        if (viewHolder != null && viewHolder.nestedScrollView != null) {
            if (smoothScroll) {
                viewHolder.nestedScrollView.smoothScrollTo(viewHolder.nestedScrollView.getScrollX(), y);
            } else {
                viewHolder.nestedScrollView.scrollTo(viewHolder.nestedScrollView.getScrollX(), y);
            }
        } else if (getWebViewFacade() != null) {
            getWebViewFacade().runJavascriptFunction("srfandroidfunctions.scrollTo", y, smoothScroll);
        }
    }

    /**
     * Always goes through the page script, even in a layout with a NestedScrollView.
     */
    public void scrollBy(int dy, boolean smoothScroll) {
        if (getWebViewFacade() != null) {
            getWebViewFacade().runJavascriptFunction(
                    "srfandroidfunctions.scrollBy", dy, smoothScroll);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setGalleryPosition(String id, int index, boolean smoothScroll) {
        // The id is wrapped in double quotes so the script receives it as a string literal; for id
        // g1, index 2 and smooth scrolling the call gets "g1", 2 and true.
        if (getWebViewFacade() != null) {
            getWebViewFacade().runJavascriptFunction(
                    "srfandroidfunctions.setGalleryPosition", '"' + id + '"', index, smoothScroll);
        }
    }

    /**
     * onEventBusEvent calls this one second after each gallery image click, whether or not the
     * picture details opened.
     */
    private void setProvideImageClickEnabled(boolean enabled) {
        if (getWebViewFacade() != null) {
            getWebViewFacade().runJavascriptFunction(
                    "srfandroidfunctions.setProvideImageClickEnabled", enabled);
        }
    }

    public void setAutoplayEnabled(boolean enabled) {
        autoplayValueProvider.isAutoplayEnabled = enabled;
        if (getWebViewFacade() != null) {
            getWebViewFacade().runJavascriptFunction("setAutoplayEnabled", enabled);
        }
    }

    public int getFontSize() {
        return getDto().getFontSize();
    }

    public void setFontSize(int fontSize) {
        setFontSize(fontSize, false);
    }

    /**
     * The Dto keeps the step even without a facade. The seek bar is moved to the step and its max
     * is read back, which is 6 after onCreateView. Only non-silent calls notify listeners and,
     * with saved font size on, store the step; parent and child pass sizes to each other silently,
     * so neither echoes the other's change.
     */
    public void setFontSize(int fontSize, boolean silent) {
        getDto().setFontSize(fontSize);

        if (getWebViewFacade() != null && getWebViewFacade().getTextZoom() != fontSize) {
            // Fallback for layouts without a seek bar; it equals FONT_SIZE_SUPERSIZE, the max
            // onCreateView sets on the bar.
            int max = 6;
            if (viewHolder != null && viewHolder.fontAdjustingSeekBar != null) {
                max = viewHolder.fontAdjustingSeekBar.getMax();
                viewHolder.fontAdjustingSeekBar.setProgress(fontSize);
            }

            // text zoom in percent: a base of (max + 1) * 10 plus ten per font size step
            int value = (max + 1) * 10 + fontSize * 10;
            // With max 6: step 0 gives 70 percent, FONT_SIZE_NORMAL (3) gives 100, and
            // FONT_SIZE_SUPERSIZE (6) gives 130.
            getWebViewFacade().setTextZoom(value);

            if (!silent) {
                // The step and the computed zoom are captured, so posted listeners see the values
                // from this call.
                dispatcher.post(() -> fireOnFontSizeChanged(fontSize, value));

                if (isUseSavedFontSizeEnabled()) {
                    Prefs.getPreference(getContext(), FontSize.class).set(fontSize);
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isBlockImageLoading() {
        return getWebViewFacade() != null && getWebViewFacade().isBlockImageLoading();
    }

    @SuppressWarnings("WeakerAccess")
    public void setBlockImageLoading(boolean block) {
        if (getWebViewFacade() != null) {
            getWebViewFacade().setBlockImageLoading(block);
        }
    }

    /**
     * Restores the saved layout transition, which openChildWebView may have cleared, so showing or
     * hiding the panel is animated again. Returns true when the panel is now visible, and false
     * when it was hidden or the layout has no panel.
     */
    public boolean toggleFontAdjustingView() {
        if (viewHolder != null && viewHolder.fontAdjustingContainer != null) {
            ((ViewGroup) viewHolder.itemView).setLayoutTransition(containerLayoutTransition);
            if (viewHolder.fontAdjustingContainer.getVisibility() == View.VISIBLE) {
                viewHolder.fontAdjustingContainer.setVisibility(View.GONE);
                return false;
            } else {
                viewHolder.fontAdjustingContainer.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the panel by calling the font-size menu action rather than setting visibility
     * directly, so the action's own toggle logic runs; nothing happens when the panel is already
     * hidden or absent.
     */
    private void hideFontAdjustingView() {
        if (viewHolder != null && viewHolder.fontAdjustingContainer != null) {
            if (viewHolder.fontAdjustingContainer.getVisibility() == View.VISIBLE) {
                getActionManager().callAction(R.id.menu_btn_font_size);
            }
        }
    }

    public WebViewFacade getWebViewFacade() {
        return webViewFacade;
    }

    /**
     * Marks the start of a load and starts the timer; isError is cleared so a connectivity event
     * does not retry during the load.
     */
    public void onPageLoadStart() {
        profilerPageLoad.start();
        isLoading = true;
        isError = false;

        if (dispatcher != null) {
            TypedUri uri = getWebViewFacade().getActualUri();
            dispatcher.post(() -> fireOnPageLoadStart(uri));
        }

        // While this fragment is current, the WebView and its descendants are hidden from
        // accessibility services until the load succeeds or fails.
        if (isCurrent() && viewHolder != null) {
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Ends a successful load: clears the error and retry flags, hides the offline dialog,
     * re-enables pull-to-refresh when the page is at the top, notifies listeners, publishes the
     * custom view event, restores a saved scroll once and asks the page for its properties.
     */
    public void onPageLoadSuccess() {
        isLoading = false;
        isError = false;
        isRetry = false;

        setErrorDialog(false);

        onRefreshEnabled();

        if (dispatcher != null) {
            TypedUri uri = getWebViewFacade().getActualUri();
            // A clone, so the posted listeners see the Dto as it was at success time even if it
            // changes before the post runs.
            Dto dto = (Dto) getDto().clone();
            dispatcher.post(() -> fireOnPageLoadSuccess(uri, dto));
        }

        if (getAnalyticsDelegate().isEnabled() && getAnalyticsDelegate().getCustomViewEvent() != null
                && !ContextUtil.isObsolete(getContext())) {
            getAnalyticsDelegate().publish(getAnalyticsDelegate().getCustomViewEvent(), getContext());
        }

        // Applies the position saved in onSaveInstanceState once; resetting to -1 keeps later
        // loads from jumping to it.
        if (getDto().getScrollPosition() != -1) {
            scrollTo(getDto().getScrollPosition(), false);
            getDto().setScrollPosition(-1);
        }

        profilerPageLoad.args(getUrl()).stop();

        // Makes the WebView reachable for accessibility services again after onPageLoadStart hid
        // it.
        if (isCurrent() && viewHolder != null) {
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }


        // The answer comes back through the SrfAndroid callback registered in the builder and ends
        // in onPagePropertiesChanged.
        WebViewFacade.fetchWebPageProperties(getWebViewFacade(), false);

    }

    /**
     * The offline dialog shows only when error dialogs are enabled; setting isError lets a later
     * connectivity event call onRetry.
     */
    public void onPageLoadError(WebViewFacade.Error error) {
        isLoading = false;
        isError = true;
        isRetry = false;

        setErrorDialog(true);

        onRefreshEnabled();

        if (dispatcher != null) {
            TypedUri uri = getWebViewFacade().getActualUri();
            dispatcher.post(() -> fireOnPageLoadError(uri, error));
        }

        if (isCurrent() && viewHolder != null) {
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Properties are accepted only when tagged with this fragment's javascriptCallUuid; results
     * tagged with another id are dropped before anything is stored.
     */
    protected void onPagePropertiesChanged(final SrfAndroid.WebPageProperties properties) {
        // check id
        if (!javascriptCallUuid.equals(properties.getUuid())) {
            return;
        }

        // Stored before the description is updated, because setWebViewContentDescription reads the
        // page title from it.
        webPageProperties = properties;

        setWebViewContentDescription();

        if (dispatcher != null) {
            dispatcher.post(() -> fireOnPagePropertiesChanged(properties));
        }
    }

    /**
     * Handles page metadata: sets the fragment title, binds the share action to the page's title
     * and weburl fields, and, when analytics are enabled, notifies listeners and publishes an
     * ArticleViewEvent unless a custom view event takes its place.
     */
    protected void onTrackPageView(JsonObject metaDataJson) {
        WebViewFragment.this.metaDataJson = metaDataJson;

        final JsonAccessor jsonAccessor = new JsonAccessor(metaDataJson);
        String title = jsonAccessor.getAsString("title");
        setTitle(title);

        // The share action created in onCreateMenuActions only gets its content here, once the
        // page has reported title and URL.
        if (getActionManager() != null && getActionManager().hasAction(R.id.menu_btn_share)) {
            String webUrl = jsonAccessor.getAsString("weburl");
            getActionManager().getAction(R.id.menu_btn_share).bind(new WebViewShareable(title, webUrl));
        }

        if (getAnalyticsDelegate().isEnabled()) {
            if (dispatcher != null) {
                // isCurrent is checked again when the post runs, because the fragment may have
                // stopped being current in the meantime.
                dispatcher.post(() -> {
                    if (isCurrent()) {
                        fireOnTrackPageView(jsonAccessor);
                    }
                });
            }
            // The view event is published only for the current screen, only when no custom view
            // event is set and only while the context is still in use.
            if (isCurrent() && getAnalyticsDelegate().getCustomViewEvent() == null
                    && !ContextUtil.isObsolete(getContext())) {
                getAnalyticsDelegate().publish(new ArticleViewEvent(new ArticleEvent.Dto(title, getUrl(), metaDataJson)), getContext());
            }
        }
    }

    /**
     * Same flow as onTrackPageView for page events, except that nothing is stored and an
     * ArticleHiddenEvent is published with the event's own title field.
     */
    protected void onTrackPageEvent(JsonObject jsonObject) {
        if (!getAnalyticsDelegate().isEnabled()) {
            return;
        }
        dispatcher.post(() -> {
            if (isCurrent()) {
                fireOnTrackPageEvent(new JsonAccessor(jsonObject));
            }
        });
        if (isCurrent() && getAnalyticsDelegate().getCustomViewEvent() == null
                && !ContextUtil.isObsolete(getContext())) {
            String title = new JsonAccessor(jsonObject).getAsString("title");
            getAnalyticsDelegate().publish(new ArticleHiddenEvent(new ArticleEvent.Dto(title, getUrl(), jsonObject)), getContext());
        }
    }

    /**
     * Action listeners get the first chance, then the URI handlers newest first; a handler wins
     * only when it both claims the URI and reports it handled. Returns false when nobody handles
     * it.
     */
    protected boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer)
            throws InterruptedException {

        for (ActionListener actionListener : getActionsListeners()) {
            if (actionListener.onInterceptUri(uri, context, referrer)) {
                return true;
            }
        }

        for (UriActionDelegate.UriActionHandler uriActionHandler : uriActionHandlers) {
            if (uriActionHandler.canHandleUri(uri, false) && uriActionHandler.doHandleUri(uri, context, referrer)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Assembles the facade from the uuid, metadata, viewport, page-property and device-info script
     * functions, two page callbacks (NativeBridge for metadata and page events, SrfAndroid for
     * page properties), the scroll, gallery and autoplay script functions, the load callback and
     * the basic-auth chain; listeners may still change the builder in fireOnBuilderCreated before
     * it is built.
     */
    protected WebViewFacade.Builder onCreateWebViewFacadeBuilder(android.webkit.WebView webView, String url, String content) {
        // Favicon requests, matched case-insensitively over http and https, are registered with a
        // null resource; UriHandlerAdapter sends URIs from the page back into onInterceptUri.
        return Srf.Configuration
                .getWebFactory().createWebViewFacadeBuilder(getContext(), webView)

                .addJsFunction(new SetUuid(javascriptCallUuid))
                .addJsFunction(new FetchMetaData())
                .addJsFunction(new SetViewport(), false)
                .addJsFunction(new FetchPageProperties(), false)
                .addJsFunction(new SetDeviceInfo(AppUtil.getDeviceId(webView.getContext()),
                        Srf.Configuration.getPlaySdkVirtualSite()))

                .addJsCallback(new NativeBridge(new OnNativeBridgeCallback()))
                .addJsCallback(new SrfAndroid(new OnPagePropertiesCallback()))
                .addJsFunction(new ScrollTo(0, true), false)
                .addJsFunction(new ScrollBy(0, true), false)
                .addJsFunction(new SetAutoplayEnabled(autoplayValueProvider))
                .addJsFunction(new SetGalleryPosition(0, true), false)
                .addJsFunction(new SetProvideImageClickEnabled(true), false)

                .withResource(
                        "(?i)(http|https)://.*fav.ico",
                        null)
                .withResource(
                        "(?i)(http|https)://.*favicon.ico",
                        null)

                .appendUriActionHandler(new UriHandlerAdapter())

                .setPageLoadCallback(new PageLoaderCallback())

                .authenticate(new AuthChain()
                        .append(CMS_TEST_BASIC_AUTH)
                        .append(EM_BETTING_GAME_BASIC_AUTH))

                .load(url)
                .loadContent(content);
    }

    /**
     * Creates the share and font-size actions; onCreateView lets configuration listeners change
     * the set before it is added to the action manager.
     */
    protected Set<Action> onCreateMenuActions(String url) {
        Set<Action> actions = new HashSet<>();
        actions.add(new ShareAdapter(getActivity())
                .title(R.string.webview_action_share_title)
                .subject(R.string.webview_action_share_subject)
                .template(R.string.webview_action_share_template)
                .with("onClick").to(R.id.menu_btn_share));


        // Two tint colors from the resource helper are given to the font-size action.
        ResourceHelper helper = ContextUtil.getResourceHelper(requireContext());
        actions.add(new FontSizeAdapter(this)
                .tintColor(
                        helper.getColor(R.color.srfNeutral800),
                        helper.getColor(R.color.srfRed600))
                .with("onClick").to(R.id.menu_btn_font_size));

        return actions;
    }

    /**
     * isRetry stops further automatic retries from connectivity events until the next load
     * succeeds or fails.
     */
    protected void onRetry() {
        isRetry = true;
        checkOnline();
    }

    /**
     * Pull-to-refresh is offered only when it is enabled and the page is at the top. Example:
     * after onScrollChanged(0, 120), scrollTopEnabled is false and the layout stays disabled until
     * the page is back at 0.
     */
    protected void onRefreshEnabled() {
        if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
            viewHolder.swipeRefreshLayout.setRefreshing(false);
            viewHolder.swipeRefreshLayout.setEnabled(isSwipeRefreshEnabled() && getDto().isScrollTopEnabled());
        }

        setWebViewContentDescription();
    }

    /**
     * Builds the refresh layout's accessibility description from the pull-to-refresh hint, when
     * enabled, followed by a newline and the page title. Example: with refresh disabled and the
     * title News, the description is a newline followed by News.
     */
    protected void setWebViewContentDescription() {
        final SrfAndroid.WebPageProperties properties = getWebPageProperties();
        if (viewHolder != null && viewHolder.swipeRefreshLayout != null && !ContextUtil.isObsolete(getContext())) {
            ResourceHelper helper = ContextUtil.getResourceHelper(getContext());
            String contentDescription = "";
            if (isSwipeRefreshEnabled()) {
                contentDescription = helper.getString(R.string.accessibility_webviewfragment_swiperefresh);
            }
            if (properties != null && properties.getTitle() != null) {
                contentDescription += "\n" + properties.getTitle();
            }
            viewHolder.swipeRefreshLayout.setContentDescription(contentDescription);
        }
    }

    /**
     * The child copies this fragment's layout, dialog, menu, refresh and dark-mode settings and
     * receives only the inheritable listeners. Both adapters are added as inheritable too, so
     * deeper children also report their font changes and view creation to this fragment.
     */
    @SuppressWarnings("WeakerAccess")
    protected WebViewFragment onCreateChildWebViewFragment() {
        WebViewFragment webViewFragment = newInstance(getActivity(), new Config()
                .swipeRefreshEnabled(isSwipeRefreshEnabled())
                .layoutResId(getLayoutResId())
                .dialogResId(getDialogResId())
                .menuResId(getMenuResId())
                .darkMode(isDarkModeEnabled())
        );
        webViewFragment.addConfigurationListeners(configurationListenersInheritable);
        webViewFragment.addActionListeners(actionListenersInheritable);
        webViewFragment.addConfigurationListener(new ChildConfigurationAdapter());
        webViewFragment.addActionListener(new ChildActionAdapter());
        webViewFragment.setParent(this);
        return webViewFragment;
    }

    /**
     * Passes this fragment's font step to the child silently, so the child neither stores nor
     * announces it; skipped while the step is -1.
     */
    protected void onChildViewCreated(WebViewFragment childWebViewFragment, ViewHolder viewHolder) {
        if (getFontSize() != -1) {
            childWebViewFragment.setFontSize(getFontSize(), true);
        }
    }

    /**
     * Builds the licenses screen from the resource fields and names of aboutLibs plus this app's
     * string fields, with auto-detection and a version text; listeners may adjust the builder
     * before the fragment is created.
     */
    protected Fragment onCreateLibsFragment() {
        String[] libraryIds = new String[0];
        Field[] fields = new Field[0];
        for (AboutLib aboutLib : aboutLibs) {
            fields = ArrayUtils.add(fields, aboutLib.getResourceField());
            libraryIds = ArrayUtils.add(libraryIds, aboutLib.getLibraryName());
        }

        if (getContext() != null) {
            // clear data cached by the about libraries screen
            getContext().getSharedPreferences("aboutLibraries", Context.MODE_PRIVATE).edit().clear().apply();
        }

        LibsBuilder builder = new LibsBuilder()
                .withLicenseShown(true)
                .withAboutAppName(Srf.Configuration.getAppName())
                .withAboutIconShown(true)
                .withAboutVersionString(Srf.Configuration.getVersionName() + " (Build: " + Srf.Configuration.getVersionCode() + ")")
                .withAboutVersionShown(true)
                .withFields(ArrayUtils.merge(fields, R.string.class.getFields()))
                .withAutoDetect(true)
                .withLibraries(libraryIds)
                .withListener(new LibsAdapter(getActivity(), dispatcher))
                .withUiListener(new LibsUIAdapter());

        fireOnCreateLibsFragment(builder);

        LibsSupportFragment fragment = builder.supportFragment();
        fragment.setHasOptionsMenu(true);

        return LibsWrapperFragment.fragmentFor(fragment);
    }

    protected View onCreateLibsView(View view) {
        view.setBackgroundColor(ContextUtil.getResourceHelper(requireContext()).getColor(R.color.white_100));
        return view;
    }

    /**
     * Removing before adding means repeated onStart calls leave one registration each for this
     * fragment and its delegate as back-press listeners.
     */
    private void registerActivityEvents() {
        if (getActivity() instanceof ActivityEventSupport) {
            unregisterActivityEvents();
            ActivityEventSupport activity = (ActivityEventSupport) getActivity();
            activity.addOnBackPressListener(this);
            activity.addOnBackPressListener(fragmentDelegate);
        }
    }

    private void unregisterActivityEvents() {
        if (getActivity() instanceof ActivityEventSupport) {
            ActivityEventSupport activity = (ActivityEventSupport) getActivity();
            activity.removeOnBackPressListener(this);
            activity.removeOnBackPressListener(fragmentDelegate);
        }
    }

    /**
     * Forwards screen switches inside the FragmentDelegate to every action listener.
     */
    private void fireOnCurrentFragmentChanged(Fragment prevFragment, Fragment currFragment) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onCurrentFragmentChanged(prevFragment, currFragment);
        }
    }

    private void fireOnFragmentStart() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onFragmentStart(this);
        }
    }

    private void fireOnFragmentStop() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onFragmentStop(this);
        }
    }

    private void fireOnOpenAboutLibs() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onOpenAboutLibs(getContext());
        }
    }

    private void fireOnPageLoadStart(TypedUri uri) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadStart(uri);
        }
    }

    /**
     * Each listener receives both overloads, the one with the Dto snapshot first.
     */
    private void fireOnPageLoadSuccess(TypedUri uri, Dto dto) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadSuccess(uri, dto);
            listener.onPageLoadSuccess(uri);
        }
    }

    private void fireOnPageLoadError(TypedUri uri, WebViewFacade.Error error) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadFailed(uri, error);
        }
    }

    /**
     * Listeners are told the facade's actual URI at delivery time; after the facade is disposed
     * nothing is delivered.
     */
    private void fireOnPagePropertiesChanged(SrfAndroid.WebPageProperties properties) {
        if (getWebViewFacade() != null) {
            for (ActionListener listener : getActionsListeners()) {
                listener.onPagePropertiesChanged(getWebViewFacade().getActualUri(), properties);
            }
        }
    }

    private void fireOnTrackPageView(JsonAccessor jsonAccessor) {
        if (getWebViewFacade() != null) {
            for (ActionListener listener : getActionsListeners()) {
                listener.onTrackPageView(getWebViewFacade().getActualUri(), jsonAccessor);
            }
        }
    }

    private void fireOnTrackPageEvent(JsonAccessor jsonAccessor) {
        if (getWebViewFacade() != null) {
            for (ActionListener listener : getActionsListeners()) {
                listener.onTrackPageEvent(getWebViewFacade().getActualUri(), jsonAccessor);
            }
        }
    }

    private void fireOnFontSizeChanged(int fontSize, int textZoom) {
        if (getWebViewFacade() != null) {
            for (ActionListener listener : getActionsListeners()) {
                listener.onFontSizeChanged(getWebViewFacade().getActualUri(), fontSize, textZoom);
            }
        }
    }

    /**
     * Configuration listeners receive the action set before onCreateView adds it to the action
     * manager, so they can add or remove actions.
     */
    private void fireOnCreateMenuActions(Set<Action> actions) {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onCreateMenuActions(this, getActionManager(), actions);
        }
    }

    private void fireOnConfigurationChanged() {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onConfigurationChanged(this, viewHolder);
        }
    }

    private void fireOnViewCreated() {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onViewCreated(this, viewHolder);
        }
    }

    private void fireOnBuilderCreated(WebViewFacade.Builder builder) {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onBuilderCreated(this, builder);
        }
    }

    private void fireOnCreateLibsFragment(LibsBuilder builder) {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onCreateLibsFragment(this, builder);
        }
    }

    /**
     * Chooses between the offline dialog and loading. Offline with a non-file URI shows the
     * dialog. Otherwise stored HTML content wins, then a reload of the current URI, then a fresh
     * load of the Dto URL; all three loads run only when the layout has a progress bar. Returns
     * whether the network is connected, even when a local file was loaded.
     */
    private boolean checkOnline() {
        final TypedUri uri = getWebViewFacade().getUri();
        // Without an activity the fragment counts as offline.
        boolean isConnected = getActivity() != null && NetworkUtil.isConnected(getActivity());

        if (uri != null && !uri.isFile() && !isConnected) {
            setErrorDialog(true);
        } else if (viewHolder != null) {
            if (viewHolder.progressBar != null) {
                if (getContent() != null) {
                    getWebViewFacade().loadContent(getContent(), 0);
                    viewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    // A blank current URI means nothing was loaded yet, so the Dto URL is loaded
                    // with reload true instead of reloading.
                    if (uri != null && !uri.isBlank()) {
                        reload();
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        load(getUrl(), true);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Showing the WebView and hiding the dialog undoes a previous offline state once
            // loading starts.
            viewHolder.webView.setVisibility(View.VISIBLE);
            viewHolder.dialog.itemView.setVisibility(View.GONE);
        }

        return isConnected;
    }

    /**
     * show true with error dialogs disabled takes the hide path, so the WebView stays visible; the
     * hide path also makes the progress bar visible.
     */
    private void setErrorDialog(boolean show) {
        if (viewHolder != null) {
            if (show && isErrorDialogEnabled()) {
                viewHolder.dialog.itemView.setVisibility(View.VISIBLE);
                viewHolder.webView.setVisibility(View.GONE);
                if (viewHolder.progressBar != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            } else {
                viewHolder.dialog.itemView.setVisibility(View.GONE);
                viewHolder.webView.setVisibility(View.VISIBLE);
                if (viewHolder.progressBar != null) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Acts only on real transitions. Becoming current resumes the WebView and replays analytics;
     * leaving pauses it and hides the font panel. Pausing and resuming are skipped while
     * suppressPauseWebView is set.
     */
    @Override
    public void setCurrent(boolean current, Referrer referrer) {
        boolean wasCurrent = isCurrent();

        super.setCurrent(current, referrer);

        if (current != wasCurrent) {
            if (current) {
                if (viewHolder != null && !isSuppressPauseWebView()) {
                    viewHolder.webView.onResume();
                }

                // Cached metadata is replayed through onTrackPageView; without it, only a custom
                // view event can be published.
                if (metaDataJson != null) {
                    onTrackPageView(metaDataJson);
                } else if (getAnalyticsDelegate().isEnabled() && getAnalyticsDelegate().getCustomViewEvent() != null
                        && !ContextUtil.isObsolete(getContext())) {
                    getAnalyticsDelegate().publish(getAnalyticsDelegate().getCustomViewEvent(), getContext());
                }
            } else {
                if (viewHolder != null) {
                    if (!isSuppressPauseWebView()) {
                        viewHolder.webView.onPause();
                    }
                    if (viewHolder.fontAdjustingContainer != null) {
                        viewHolder.fontAdjustingContainer.setVisibility(View.GONE);
                    }
                }
            }

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }

            // When the delegate has no current screen yet, this page is registered as its root
            // entry under the current title.
            if (isCurrent() && fragmentDelegate.getCurrentFragment() == null) {
                fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview,
                        () -> this, getTitle()), isCurrent());
            }
        }
    }

    /**
     * Arguments override the Dto defaults and any value onInflate already set for the same
     * setting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getDto().setFromBundle(getArguments());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        registerActivityEvents();

        fireOnFragmentStart();

        // The saved step is read again on each start and applied silently, so the size stored in
        // preferences is picked up again after the fragment returns.
        if (isUseSavedFontSizeEnabled()) {
            Prefs.getPreference(getContext(), FontSize.class)
                    .get()
                    .then(fontSize -> {
                        if (fontSize != -1) {
                            setFontSize(fontSize, true);
                        }
                    });
        }

        if (isCurrent()) {
            if (metaDataJson != null) {
                onTrackPageView(metaDataJson);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Back-press handling is removed only when the delegate currently shows a WebViewFragment,
        // which includes this page itself; otherwise the registration lasts until
        // onDestroyNonRecyclable.
        if (fragmentDelegate.getCurrentFragment() instanceof WebViewFragment) {
            unregisterActivityEvents();
        }

        fireOnFragmentStop();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        fireOnConfigurationChanged();
    }

    /**
     * Drops pending posts and nulls the dispatcher, then disposes and nulls the facade, which
     * turns every facade-guarded method into a no-op afterwards.
     */
    @Override
    protected void onDestroyNonRecyclable() {
        super.onDestroyNonRecyclable();

        if (dispatcher != null) {
            dispatcher.removeCallbacksAndMessages(null);
            dispatcher = null;
        }
        if (webViewFacade != null) {
            webViewFacade.dispose();
            webViewFacade = null;
        }

        unregisterActivityEvents();
    }

    /**
     * Reads XML attributes into the Dto; absent attributes keep the defaults. A configuration
     * adapter class is loaded by name, built with its Context constructor or else its no-argument
     * constructor, and added as a configuration listener.
     */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        Integer valueOfMenuResId = ATTR_WEBVIEW_MENU.in(context).from(attrs).get();
        if (valueOfMenuResId != null) {
            getDto().setMenuResId(valueOfMenuResId);
        }
        Integer valueOfLayoutResId = ATTR_WEBVIEW_LAYOUT.in(context).from(attrs).get();
        if (valueOfLayoutResId != null) {
            getDto().setLayoutResId(valueOfLayoutResId);
        }
        Integer valueOfDialogResId = ATTR_WEBVIEW_DIALOG_LAYOUT.in(context).from(attrs).get();
        if (valueOfDialogResId != null) {
            getDto().setDialogResId(valueOfDialogResId);
        }

        String configurationAdapterClass = ATTR_WEBVIEW_CONFIGURATION_ADAPTER_CLASS.in(context).from(attrs).get();
        if (configurationAdapterClass != null) {
            getDto().setConfigurationAdapterClass(configurationAdapterClass);

            Functions.checkedException(() -> {
                Class<?> clazz = Class.forName(configurationAdapterClass);
                Constructor constructor = Functions.uncheckedException(
                        () -> clazz.getConstructor(Context.class),
                        "no constructor with context available",
                        30003);
                XmlAttribute<Boolean> attribute = ATTR_WEBVIEW_CONFIGURATION_ADAPTER_INHERITABLE
                        .in(context).from(attrs);
                // An absent attribute means inheritable; a present one decides by its value.
                boolean adapterInheritable = !attribute.exists() || attribute.get();
                if (constructor != null) {
                    addConfigurationListener((ConfigurationListener) constructor.newInstance(getContext()), adapterInheritable);
                } else {
                    addConfigurationListener((ConfigurationListener) clazz.newInstance(), adapterInheritable);
                }
            }, "failed to instantiate configuration adapter class: " + configurationAdapterClass);
        }

        String url = ATTR_WEBVIEW_URL.in(context).from(attrs).get();
        if (url != null)
            getDto().setUrl(url);

        XmlAttribute<Boolean> nativeScrollingAttribute = ATTR_WEBVIEW_NATIVE_SCROLLING.in(context).from(attrs);
        Boolean valueOfNativeScrolling = nativeScrollingAttribute.exists() ? nativeScrollingAttribute.get() : null;
        boolean nativeScrolling = valueOfNativeScrolling != null && valueOfNativeScrolling;

        // Native scrolling selects the nested layout only when no explicit layout attribute was
        // given.
        if (nativeScrolling && valueOfLayoutResId == null) {
            getDto().setLayoutResId(R.layout.srflib_fragment_webview_w_nestedscrolling);
        }

        XmlAttribute<Boolean> darkModeAttribute = ATTR_WEBVIEW_DARK_MODE.in(context).from(attrs);
        Boolean valueOfDarkMode = darkModeAttribute.exists() ? darkModeAttribute.get() : null;
        // An absent dark-mode attribute means off.
        getDto().setDarkModeEnabled(valueOfDarkMode != null && valueOfDarkMode);
    }

    /**
     * Re-evaluated on each configuration change, because the system night mode, which
     * isDarkModeEnabled also requires, can change while the fragment lives.
     */
    @Override
    protected void onConfigurationChanged() {
        super.onConfigurationChanged();
        if (isDarkModeEnabled()) {
            enableDarkMode();
        } else {
            disableDarkMode();
        }
    }

    /**
     * Builds the view and wires everything that needs it: the facade needs the WebView,
     * checkOnline needs the facade, and the delegate entries must exist before links can open the
     * child or licenses screen.
     */
    @Override
    protected View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState, View contentView) {

        // A non-null contentView is returned as is, and none of the setup below runs.
        if (contentView != null) {
            return contentView;
        }

        viewHolder = new ViewHolder(
                layoutInflater.inflate(getLayoutResId(), container, false),
                layoutInflater.inflate(getDialogResId(), container, false)
        );

        if (viewHolder.content != null) {
            // The interceptor hides the font panel on each matched touch event and returns false
            // from all three hooks, so it never consumes or redirects input.
            viewHolder.content.addInterceptor(new Glasspane.Interceptor() {
                @Override
                public boolean onMatchEvent(MotionEvent event) {
                    hideFontAdjustingView();
                    return false;
                }

                @Override
                public boolean onMatchChild(View child) {
                    return false;
                }

                @Override
                public boolean onIntercept(View child, MotionEvent event) {
                    return false;
                }
            });
        }

        // Each scroll updates the refresh state and restarts a 100 ms timer, so page properties
        // are fetched once scrolling pauses. Example: scroll events at 0, 50 and 90 ms lead to a
        // single fetch at about 190 ms.
        if (viewHolder.nestedScrollView != null) {
            viewHolder.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (view, x, y, px, py) -> {
                        WebViewFragment.this.onScrollChanged(x, y);
                        nestedScrollPagePropertiesFetcher.removeCallbacksAndMessages(null);
                        nestedScrollPagePropertiesFetcher.postDelayed(() -> {
                            WebViewFacade facade = getWebViewFacade();
                            if (facade != null) {
                                WebViewFacade.fetchWebPageProperties(facade, false);
                            }

                        }, 100);
                    });
        }

        // Only the package's own WebView subclass takes a scroll listener; a plain android WebView
        // gets none.
        if (viewHolder.webView instanceof WebView) {
            ((WebView) viewHolder.webView).setOnWebViewScrollListener(this);
        }

        // Applied here because the WebView settings only exist now; onConfigurationChanged handles
        // later night-mode switches.
        if (isDarkModeEnabled()) {
            enableDarkMode();
        }

        // The builder gets the Dto URL and content; listeners may change it before build, and the
        // progress bar is handed to the facade right after.
        WebViewFacade.Builder builder = onCreateWebViewFacadeBuilder(viewHolder.webView, getUrl(), getContent());
        fireOnBuilderCreated(builder);

        webViewFacade = builder.build();
        webViewFacade.setProgressBar(viewHolder.progressBar);

        // Takes the facade's URI back into the Dto, so getUrl reports what the facade resolved
        // from the URL or content.
        TypedUri uri = webViewFacade.getUri();
        if (uri != null) {
            getDto().setUrl(uri.toString());
        }

        if (viewHolder.swipeRefreshLayout != null) {
            viewHolder.swipeRefreshLayout.setOnRefreshListener(this);
            // Stays disabled until the first load ends and onRefreshEnabled decides.
            viewHolder.swipeRefreshLayout.setEnabled(false);
        }

        // The dialog serves as the offline message with a single retry button; onClick maps button
        // 1 to onRetry.
        viewHolder.dialog.dialogMessage.setText(R.string.webview_msg_offline);
        viewHolder.dialog.dialogButton1.setText(R.string.webview_btn_offline_retry);
        viewHolder.dialog.dialogButton1.setOnClickListener(this);
        if (viewHolder.dialog.dialogButton2 != null) {
            viewHolder.dialog.dialogButton2.setVisibility(View.GONE);
        }

        // The bar covers steps 0 to FONT_SIZE_SUPERSIZE; moving it calls the non-silent
        // setFontSize, so the change is announced and, when enabled, stored.
        if (viewHolder.fontAdjustingSeekBar != null) {
            viewHolder.fontAdjustingSeekBar.setMax(FONT_SIZE_SUPERSIZE);
            viewHolder.fontAdjustingSeekBar.setOnSeekBarChangeListener(
                    new ProgressAdapter((seekBar, progress) -> setFontSize(progress), FONT_SIZE_NORMAL));
        }

        if (getActionManager() != null) {
            Set<Action> actions = onCreateMenuActions(getUrl());
            fireOnCreateMenuActions(actions);
            getActionManager().addActions(actions);

            // Saved font size is used only when a font-size action exists in the action manager.
            setUseSavedFontSizeEnabled(getActionManager().hasAction(R.id.menu_btn_font_size));
        }

        // A saved -1 falls back to FONT_SIZE_NORMAL; both paths apply the step silently, so
        // setting up the view does not count as a user change.
        if (isUseSavedFontSizeEnabled()) {
            Prefs.getPreference(getContext(), FontSize.class)
                    .get()
                    .then(fontSize -> setFontSize(fontSize != -1 ? fontSize : FONT_SIZE_NORMAL, true));
        } else {
            setFontSize(FONT_SIZE_NORMAL, true);
        }

        // Registers this page as root plus the lazily created child web view and licenses screen.
        fragmentDelegate.setOnCurrentFragmentChangedListener(this);
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview,
                () -> this, this.getTitle()), isCurrent());
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(
                R.id.srflib_fragment_webview_child,
                this::onCreateChildWebViewFragment, null));
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(
                R.id.srflib_fragment_webview_acknowledgement,
                this::onCreateLibsFragment, null));

        // Added at index 0, so it is asked before handlers added earlier and after ones added
        // later.
        addUriActionHandler(onCreateInternalUriActionHandler());

        // Starts the first load, or shows the offline dialog when there is no connection.
        checkOnline();

        fireOnViewCreated();

        // Captured after setup, so toggleFontAdjustingView can restore it after openChildWebView
        // clears it.
        containerLayoutTransition = ((ViewGroup) viewHolder.itemView).getLayoutTransition();

        return viewHolder.itemView;
    }

    /**
     * Deeplinks to the licenses screen, articles and landing pages are opened inside this
     * fragment; the default returns false, so other deeplinks are left unhandled here.
     */
    protected UriActionDelegate.UriActionHandler onCreateInternalUriActionHandler() {
        DeeplinkUriActionHandler handler = new DeeplinkUriActionHandler();
        handler.setDefault((context, deeplink) -> false);
        handler.addCustom(Acknowledgement.class, (context, deeplink) -> {
            openAboutLibs();
            return true;
        });
        handler.addCustom(Article.class, (context, deeplink) -> {
            openChildWebView(((Article) deeplink).getUrl());
            return true;
        });
        handler.addCustom(LandingPage.class, (context, deeplink) -> {
            openChildWebView(((LandingPage) deeplink).getUrl());
            return true;
        });
        return handler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the child and licenses screens saved in onSaveInstanceState.
        if (getDto().getSavedBackStack() != null) {
            fragmentDelegate.onRestoreBackStack(getDto().getSavedBackStack());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The vertical scroll is kept in the Dto and applied by onPageLoadSuccess after the next
        // successful load.
        getDto().setSavedBackStack(fragmentDelegate.onSaveBackStack());
        getDto().setScrollPosition(getScrollXY().y);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // A menu id of 0 leaves the existing menu untouched; any other id replaces the current
        // items.
        if (getMenuResId() != 0) {
            menu.clear();
            menuInflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (menuItemVisibilityEval != null) {
            // Syncs the menu items with the action manager using menuItemVisibilityEval; a null
            // evaluator skips the sync.
            new MenuItemSync(getActionManager(), menuItemVisibilityEval).sync(menu);
        }
    }

    /**
     * Ignored while detached. A connectivity event retries a failed load once per error. Gallery
     * events act only when this fragment is current and the gallery carries this instance's
     * javascriptCallUuid.
     */
    @Override
    public void onEventBusEvent(EventBus.Event event) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        super.onEventBusEvent(event);

        if ("event.core.connectivityChanged".equals(event.getName())) {
            if (isError && !isRetry && NetworkUtil.isConnected(context)) {
                onRetry();
            }
        } else if ("event.component.web.webGalleryImageClick".equals(event.getName()) && isCurrent()) {
            try {
                Gallery gallery = (Gallery) event.getDto();

                if (javascriptCallUuid.equals(gallery.getUuid())) {
                    gallery.storeThumbs();
                    // Request code 1 is matched in onActivityResult, which moves the page gallery
                    // to the index chosen in the details screen.
                    new OpenPictureDetails()
                            .withGallery(gallery)
                            .bottomToTop()
                            .forResult(1)
                            .launch(WebViewFragment.this);
                }

            } catch (Exception e) {
                LogHelper.log(WebViewFragment.this, LogHelper.ERROR, "failed to open picture details: " + e.toString());
            } finally {
                // Runs whether or not opening succeeded, re-enabling image clicks one second after
                // every click event, including events for another uuid.
                new Handler().postDelayed(() -> setProvideImageClickEnabled(true), 1000);
            }
        } else if ("event.component.web.webGalleryIndexUpdate".equals(event.getName()) && isCurrent()) {
            Gallery gallery = (Gallery) event.getDto();

            if (javascriptCallUuid.equals(gallery.getUuid())) {
                setGalleryPosition(gallery.getId(), gallery.getCurrentIndex(), true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A missing position extra defaults to index 0.
        if (data != null && requestCode == 1) {
            int index = data.getIntExtra("ch.srf.android.component.POSITION", 0);
            String id = data.getStringExtra("ch.srf.android.component.CONTENT_ID");
            setGalleryPosition(id, index, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires a request, from the Dto flag set in onInflate or from the DARK_MODE argument, and
     * the system night mode. Example: DARK_MODE true while the device is in day mode returns
     * false.
     */
    private boolean isDarkModeEnabled() {
        return (getDto().isDarkModeEnabled()
                || (getArguments() != null
                && getArguments().getBoolean("ch.srf.android.component.DARK_MODE")))
                && isDarkModeSystemSettingEnabled();
    }

    private boolean isDarkModeSystemSettingEnabled() {
        int darkThemeFlag = this.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // The night bits are masked out of uiMode first, so other mode bits do not affect the
        // comparison.
        return darkThemeFlag == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Forces dark rendering where the WebView supports it; the strategy limits darkening to the
     * page's own dark theme.
     */
    private void enableDarkMode() {
        if (viewHolder != null) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(viewHolder.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                        viewHolder.webView.getSettings(), WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                );
            }
        }
    }

    /**
     * Only the force-dark flag is reset; the strategy set by enableDarkMode stays in place.
     */
    private void disableDarkMode() {
        if (viewHolder != null) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(viewHolder.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
        }
    }

    /**
     * Called from the NestedScrollView listener and from the WebView scroll listener; only y equal
     * to 0 allows pull-to-refresh.
     */
    @Override
    public void onScrollChanged(int x, int y) {
        getDto().setScrollTopEnabled(y == 0);
        onRefreshEnabled();
    }

    @Override
    public void onCurrentFragmentChanged(int id, Fragment prevFragment, Fragment currFragment, boolean isRootFragment) {
        fireOnCurrentFragmentChanged(prevFragment, currFragment);
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's first button, the retry button set up in onCreateView, is handled.
        if (R.id.srflib_dialog_btn_1 == view.getId()) {
            onRetry();
        }
    }

    /**
     * Pull-to-refresh reload; a pending scroll restore is dropped so the refreshed page stays at
     * the top. Does nothing once the activity is obsolete.
     */
    @Override
    public void onRefresh() {
        if (ContextUtil.isObsolete(getActivity())) {
            return;
        }

        if (getWebViewFacade() != null) {
            onPageLoadStart();

            if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
                getDto().setScrollPosition(-1);
                viewHolder.swipeRefreshLayout.setEnabled(false);
            }
            getWebViewFacade().reload(0, false);
        }
    }

    /**
     * Listeners may consume the back press first and are told the URL and whether the WebView has
     * history; otherwise a non-null result from the facade's back() counts as handled.
     */
    @Override
    public boolean onBackPress() {
        boolean isBackNavigationEnabled = getWebViewFacade().canGoBack();
        for (ActionListener listener : getActionsListeners()) {
            if (listener.onInterceptBackPressed(getUrl(), isBackNavigationEnabled)) {
                return true;
            }
        }
        return getWebViewFacade().back() != null;
    }

    /**
     * Share payload bound in onTrackPageView; the template arguments are the title followed by the
     * web URL.
     */
    static class WebViewShareable implements ShareAdapter.Shareable {
        private final String title;
        private final String url;

        WebViewShareable(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getWebUrl() {
            return url;
        }

        @Override
        public Object[] getTemplateArgs() {
            return new Object[]{getTitle(), getWebUrl()};
        }

        @Override
        public String getEventName() {
            return "Share";
        }
    }

    /**
     * Bridges the facade's URI handling into onInterceptUri. canHandleUri inverts its flag: called
     * with false it returns true, called with true it returns false.
     */
    class UriHandlerAdapter implements UriActionDelegate.UriActionHandler {
        @Override
        public boolean doHandleUri(TypedUri uri, Context context, Referrer referrer) throws InterruptedException {
            return onInterceptUri(uri, context, referrer);
        }

        @Override
        public boolean canHandleUri(TypedUri uri, boolean canHandle) {
            return !canHandle;
        }
    }

    /**
     * Relays the facade's load results; onError casts, so it expects a WebViewFacade.Error.
     */
    class PageLoaderCallback implements Callback<android.webkit.WebView> {
        @Override
        public final void onSuccess(android.webkit.WebView webView) {
            onPageLoadSuccess();
        }

        @Override
        public final void onError(Throwable throwable) {
            onPageLoadError((WebViewFacade.Error) throwable);
        }

        @Override
        public boolean isObsolete() {
            return ContextUtil.isObsolete(WebViewFragment.this.getContext());
        }
    }

    /**
     * Only result id 1 carries page properties; other ids are ignored.
     */
    class OnPagePropertiesCallback implements Callback<JSCallback.Result<SrfAndroid.WebPageProperties>> {
        @Override
        public void onSuccess(JSCallback.Result<SrfAndroid.WebPageProperties> result) {
            switch (result.getId()) {
                case 1:
                    onPagePropertiesChanged(result.getData());
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {
            LogHelper.log(this, LogHelper.ERROR, "OnViewPagePropertiesCallback", e);
        }

        @Override
        public boolean isObsolete() {
            return ContextUtil.isObsolete(WebViewFragment.this.getContext());
        }
    }

    /**
     * Id 1 carries page metadata, handled as a page view; id 2 carries a page event; other ids are
     * ignored.
     */
    class OnNativeBridgeCallback implements Callback<JSCallback.Result<JsonObject>> {
        @Override
        public void onSuccess(JSCallback.Result<JsonObject> result) {
            switch (result.getId()) {
                case 1:
                    metaDataJson = result.getData();
                    onTrackPageView(result.getData());
                    break;
                case 2:
                    onTrackPageEvent(result.getData());
            }
        }

        @Override
        public void onError(Throwable e) {
            LogHelper.log(this, LogHelper.ERROR, "OnNativeBrdigeCallback", e);
        }

        @Override
        public boolean isObsolete() {
            return ContextUtil.isObsolete(WebViewFragment.this.getContext());
        }
    }

    /**
     * Every click hook returns false, which leaves the library's default handling in place.
     */
    class LibsAdapter implements LibsConfiguration.LibsListener {
        private final Context context;
        private final Handler dispatcher;
        private int iconClickCount;

        LibsAdapter(Context context, Handler dispatcher) {
            this.context = context;
            this.dispatcher = dispatcher;
        }

        @Override
        public void onIconClicked(View view) {
        }

        @Override
        public boolean onIconLongClicked(View view) {
            return false;
        }

        @Override
        public boolean onExtraClicked(View view, Libs.SpecialButton specialButton) {
            return false;
        }

        @Override
        public boolean onLibraryAuthorClicked(View view, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryAuthorLongClicked(View view, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryBottomClicked(View view, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryBottomLongClicked(View view, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryContentClicked(View view, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryContentLongClicked(View view, Library library) {
            return false;
        }
    }

    /**
     * Passes the view through onCreateLibsView before it is created and returns it unchanged
     * afterwards.
     */
    class LibsUIAdapter implements LibsConfiguration.LibsUIListener {
        @Override
        public View preOnCreateView(View view) {
            return onCreateLibsView(view);
        }

        @Override
        public View postOnCreateView(View view) {
            return view;
        }
    }

    /**
     * Registered on each child: when the child announces a font change, this parent follows
     * silently, taking the saved step when saved font size is enabled and the child's step
     * otherwise.
     */
    class ChildActionAdapter extends ActionAdapter {
        @Override
        public void onFontSizeChanged(TypedUri uri, int fontSize, int textZoom) {
            if (isUseSavedFontSizeEnabled()) {
                Prefs.getPreference(getContext(), FontSize.class)
                        .get()
                        .then(savedFontSize -> setFontSize(savedFontSize, true));
            } else {
                setFontSize(fontSize, true);
            }
        }
    }

    /**
     * Registered on each child, so the child's view creation calls this parent's
     * onChildViewCreated.
     */
    class ChildConfigurationAdapter extends ConfigurationAdapter {
        @Override
        public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
            onChildViewCreated(fragment, viewHolder);
        }
    }

}
