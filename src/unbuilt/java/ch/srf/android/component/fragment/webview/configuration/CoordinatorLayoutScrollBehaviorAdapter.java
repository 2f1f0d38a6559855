/*
 * Coordinates a web view's vertical scrolling with an optional app bar, an optional bottom
 * navigation bar and the fragment's swipe-refresh layout. After the first successful page load it
 * records the restored scroll offset and, through a delayed dispatcher, subscribes to the web
 * view's scroll and touch events. Each accepted scroll then enables pull-to-refresh only at the
 * top, collapses the app bar below the top and slides the bottom bar down or up with the scroll
 * direction. Collapsing the app bar freezes scroll handling until a later dispatcher either
 * replays the last position or scrolls back to the top.
 */
package ch.srf.android.component.fragment.webview.configuration;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionListener;
import ch.srf.android.component.fragment.webview.ConfigurationListener;
import ch.srf.android.component.util.AppBarLayoutStateChangedDetector;
import ch.srf.android.component.view.WebView;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.Dispatcher;
import ch.srf.android.core.util.JsonAccessor;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

public class CoordinatorLayoutScrollBehaviorAdapter implements
        WebView.OnWebViewScrollListener,
        ConfigurationListener,
        ActionListener,
        AppBarLayoutStateChangedDetector.OnStateChangedListener,
        View.OnTouchListener {

    /**
     * Minimum vertical change that must be exceeded before the bottom bar reacts, so a step of
     * exactly 1 is ignored.
     */
    private static final int SCROLL_OFFSET = 1;

    private final AppBarLayout appBarLayout;
    private final BottomNavigationView bottomNavigationView;

    private HideBottomViewOnScrollBehavior<BottomNavigationView> bottomNavigationViewBehavior;

    private AppBarLayoutStateChangedDetector appBarLayoutStateChangedDetector;
    private SwipeRefreshLayout swipeRefreshLayout;

    private boolean ignoreScrollPosition;

    /**
     * Last accepted scroll offset; it starts at (-1,-1), which isNull treats as unknown until the
     * first page load seeds it.
     */
    private final ScrollPosition lastKnownScrollPosition = new ScrollPosition();
    private WebViewFragment webViewFragment;

    /**
     * These hold the state this class last requested, so slide and expand calls are issued only
     * when the requested state differs.
     */
    private boolean appBarLayoutCollapsed;
    private boolean bottomNavigationCollapsed;

    /**
     * Either component may be null; the setters below skip a null app bar, and a null bottom bar
     * never gets a cached behavior.
     */
    public CoordinatorLayoutScrollBehaviorAdapter(AppBarLayout appBarLayout) {
        this(appBarLayout, null);
    }

    public CoordinatorLayoutScrollBehaviorAdapter(BottomNavigationView bottomNavigationView) {
        this(null, bottomNavigationView);
    }

    public CoordinatorLayoutScrollBehaviorAdapter(AppBarLayout appBarLayout, BottomNavigationView bottomNavigationView) {
        this.appBarLayout = appBarLayout;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY) {
        // While a restored offset is being skipped, ScrollPosition.next swallows the events that
        // repeat that offset.
        if (!lastKnownScrollPosition.isNull() && !lastKnownScrollPosition.next(scrollY)) {
            return;
        }

        // The previous y is read before update overwrites it; with no earlier position the
        // difference is measured from 0.
        final int oldLastKnownScrollY = !lastKnownScrollPosition.isNull() ? lastKnownScrollPosition.y : 0;
        lastKnownScrollPosition.update(scrollX, scrollY);
        setSwipeRefreshEnabled(scrollY <= 0);

        if (shouldProcessEvent()) {
            setAppBarCollapsed(scrollY > 0);
            // Example: old 100 and new 101 differ by 1, not above SCROLL_OFFSET, so the bar stays;
            // new 105 slides it down and new 95 slides it up.
            if (Math.abs(scrollY - oldLastKnownScrollY) > SCROLL_OFFSET) {
                setBottomNavigationCollapsed(scrollY > oldLastKnownScrollY);
            }
        }
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarLayoutStateChangedDetector.State to) {
        // Syncs the collapsed flag without animating and has the dispatcher attach the web view
        // listeners again.
        prepareAppBarCollapsing(AppBarLayoutStateChangedDetector.State.COLLAPSED.equals(to));
        setSwipeRefreshEnabled(lastKnownScrollPosition.isTop());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored in screen coordinates so it can later be mapped into the swipe-refresh layout;
        // returning false leaves the touch to the web view.
        lastKnownTouchPosition = toScreenPosition(v, event.getX(), event.getY());
        return false;
    }

    /**
     * Must run before the listeners are attached, because the dispatchers and shouldProcessEvent
     * read webViewFragment and swipeRefreshLayout.
     */
    @Override
    public void onViewCreated(WebViewFragment webViewFragment, WebViewFragment.ViewHolder holder) {
        swipeRefreshLayout = holder.swipeRefreshLayout;

        this.webViewFragment = webViewFragment;
        webViewFragment.addActionListener(this, false);
    }

    @Override
    public void onPageLoadSuccess(TypedUri typedUri, WebViewFragment.Dto statePayload) {
        // Only the first successful load registers the app bar detector and seeds the position;
        // later loads just update the swipe state.
        if (lastKnownScrollPosition.isNull()) {
            if (appBarLayout != null) {
                initAppBarLayout(appBarLayout);
            }

            lastKnownScrollPosition.update(0, statePayload.getScrollPosition());
            // A restored offset above 0 puts ScrollPosition into skip mode, so scroll events stay
            // ignored until the offset changes.
            lastKnownScrollPosition.skipNext(statePayload.getScrollPosition() > 0);
            prepareAppBarCollapsing(lastKnownScrollPosition.y > 0);
        }
        setSwipeRefreshEnabled(lastKnownScrollPosition.isTop());
    }

    private Point toScreenPosition(View sourceView, float x, float y) {
        int[] loc = new int[2];
        sourceView.getLocationOnScreen(loc);
        // Example: a view at screen (0,200) touched at (50.4,99.6) gives screen point (50,300).
        return new Point(loc[0] + Math.round(x), loc[1] + Math.round(y));
    }

    private Point toViewPosition(View sourceView, float x, float y) {
        int[] loc = new int[2];
        sourceView.getLocationOnScreen(loc);
        // Inverse of toScreenPosition: screen (50,300) in a view at (0,200) gives (50,100).
        return new Point(Math.round(x) - loc[0], Math.round(y) - loc[1]);
    }

    private void initAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangedDetector(this));
    }

    private void setBottomNavigationCollapsed(boolean collapsed) {
        // The behavior is looked up lazily from the CoordinatorLayout parameters and cached; with
        // other parameters it stays null and the method returns.
        if (bottomNavigationViewBehavior == null && bottomNavigationView != null) {
            // retrieve view behavior
            if (bottomNavigationView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                bottomNavigationViewBehavior = (HideBottomViewOnScrollBehavior<BottomNavigationView>) ((CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams()).getBehavior();
            }
        }

        // Also returns when the behavior has since been removed from the layout parameters.
        if (bottomNavigationViewBehavior == null || ((CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams()).getBehavior() == null) {
            // no behaviour set, nothing todo
            return;
        }

        if (bottomNavigationCollapsed != collapsed) {
            if (collapsed) {
                bottomNavigationViewBehavior.slideDown(bottomNavigationView);
            } else {
                bottomNavigationViewBehavior.slideUp(bottomNavigationView);
            }
            bottomNavigationCollapsed = collapsed;
        }
    }

    private void setAppBarCollapsed(boolean collapsed) {
        if (appBarLayout != null && appBarLayoutCollapsed != collapsed) {
            // Freezing first keeps scroll events from being processed while the app bar changes
            // state.
            setFreeze(true);
            appBarLayoutCollapsed = collapsed;
            appBarLayout.setExpanded(!collapsed, true);
        }
    }

    /**
     * Records the state without animating, then has the dispatcher attach the scroll and touch
     * listeners to the web view.
     */
    private void prepareAppBarCollapsing(boolean collapsed) {
        appBarLayoutCollapsed = collapsed;
        enableScrollProcessingDispatcher.dispatch(true);
    }

    private void setSwipeRefreshEnabled(boolean enabled) {
        // Disabling happens at once while enabling is deferred through
        // enableSwipeRefreshDispatcher; nothing happens when the layout already has the requested
        // state.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() != enabled) {
            if (enabled) {
                enableSwipeRefreshDispatcher.dispatch(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    private Point lastKnownTouchPosition;

    /**
     * Runs through Dispatcher with the delay value 100; it does nothing until the fragment's
     * facade exposes a web view, which must be this package's WebView for the cast.
     */
    private final Dispatcher enableScrollProcessingDispatcher = new Dispatcher(() -> {
        if (webViewFragment.getWebViewFacade() != null && webViewFragment.getWebViewFacade().getWebView() != null) {
            ch.srf.android.component.view.WebView webView = (ch.srf.android.component.view.WebView) webViewFragment.getWebViewFacade().getWebView();
            webView.setOnWebViewScrollListener(this);
            webView.setOnTouchListener(this);
        }
    }, 100);

    private final Dispatcher enableSwipeRefreshDispatcher = new Dispatcher(() -> {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setEnabled(true);

        if (lastKnownTouchPosition != null) {
            Point vp = toViewPosition(swipeRefreshLayout, lastKnownTouchPosition.x, lastKnownTouchPosition.y);
            // Feeds a synthetic down event (action 0) at the last touch point, so the refresh
            // layout gets a gesture start for the touch already in progress.
            swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(1, SystemClock.uptimeMillis(), 0, vp.x, vp.y, 0));
        }
    }, 100);

    // While frozen, scroll events are not processed until the unfreeze dispatcher has run.
    private boolean freeze;

    /**
     * Setting true schedules unfreezeDispatcher; the later false either replays the last position
     * through onScrollChanged or scrolls the fragment back to 0.
     */
    private void setFreeze(boolean freezed) {
        // specially used for appBarLayout collapsing through onScrollChanged(x,y)

        if (this.freeze == freezed) {
            // state not changed
            return;
        }
        this.freeze = freezed;

        if (this.freeze) {
            unfreezeDispatcher.dispatch(true);
        } else if (!lastKnownScrollPosition.isNull()) {
            // Example with an app bar 150 high and expanded: y=200 replays the scroll, which
            // collapses it, while y=80 scrolls to 0.
            if (appBarLayoutCollapsed || shouldChangeCollapseState(lastKnownScrollPosition)) {
                onScrollChanged(lastKnownScrollPosition.x, lastKnownScrollPosition.y);
            } else {
                webViewFragment.scrollTo(0, false);
            }
        }
    }

    /**
     * Clears the freeze after the delay value 600.
     */
    private final Dispatcher unfreezeDispatcher = new Dispatcher(() -> setFreeze(false), 600);

    /**
     * When collapsed it answers true while y is within the app bar height, when expanded once y
     * passes it, and without an app bar false.
     */
    private boolean shouldChangeCollapseState(ScrollPosition scrollPosition) {
        if (appBarLayout != null) {
            int height = appBarLayout.getHeight();
            if (appBarLayoutCollapsed) {
                return scrollPosition.y <= height;
            } else {
                return scrollPosition.y > height;
            }
        }
        return false;
    }

    private boolean shouldProcessEvent() {
        // Events are ignored while frozen or when the fragment is not the current one.
        return !freeze && webViewFragment.isCurrent();
    }

    /**
     * The remaining listener callbacks are empty and the two intercept methods return false;
     * scroll handling rests on the callbacks above.
     */
    @Override
    public void onPageLoadFailed(TypedUri typedUri, WebViewFacade.Error error) {

    }

    @Override
    public boolean onInterceptUri(TypedUri typedUri, Context context, Referrer referrer) {
        return false;
    }

    @Override
    public void onPageLoadStart(TypedUri typedUri) {

    }

    @Override
    public boolean onInterceptBackPressed(String jsSource, boolean synchron) {
        return false;
    }

    @Override
    public void onBuilderCreated(WebViewFragment webViewFragment, WebViewFacade.Builder builder) {

    }

    @Override
    public void onCreateLibsFragment(WebViewFragment webViewFragment, LibsBuilder libsBuilder) {

    }

    @Override
    public void onCreateMenuActions(WebViewFragment webViewFragment, ActionManager actionManager, Set<Action> actions) {

    }

    @Override
    public void onConfigurationChanged(WebViewFragment webViewFragment, WebViewFragment.ViewHolder viewHolder) {

    }

    @Override
    public void onCurrentFragmentChanged(Fragment fragmentFrom, Fragment fragmentTo) {

    }

    @Override
    public void onFragmentStart(WebViewFragment webViewFragment) {

    }

    @Override
    public void onFragmentStop(WebViewFragment webViewFragment) {

    }

    @Override
    public void onPagePropertiesChanged(TypedUri typedUri, SrfAndroid.WebPageProperties webPageProperties) {

    }

    @Override
    public void onFontSizeChanged(TypedUri typedUri, int before, int after) {

    }

    @Override
    public void onTrackPageEvent(TypedUri context, JsonAccessor properties) {

    }

    @Override
    public void onTrackPageView(TypedUri context, JsonAccessor properties) {

    }

    @Override
    public void onOpenAboutLibs(Context context) {

    }

    @Override
    public void onPageLoadSuccess(TypedUri typedUri) {

    }

    /**
     * Scroll offset with -1 sentinels, plus a skip mode that drops events repeating one y value.
     */
    static class ScrollPosition {
        int x = -1;
        int y = -1;
        int skipY = -1;
        private boolean skipNext;

        boolean isNull() {
            return x == -1 && y == -1;
        }

        boolean isTop() {
            return y <= 0;
        }

        void update(Point position) {
            update(position.x, position.y);
        }

        void update(int x, int y) {
            this.x = x;
            this.y = y;
        }

        void skipNext(boolean skipNext) {
            this.skipNext = skipNext;
        }

        /**
         * Example in skip mode: events 500, 500, 520 return false, false, true, and the third
         * clears skip mode and resets skipY to -1.
         */
        boolean next(int y) {
            if (skipNext) {
                if (skipY == -1) {
                    skipY = y;
                    return false;
                } else if (skipY != y) {
                    skipNext = false;
                    skipY = -1;
                    return true;
                }
                return false;
            }
            return true;
        }
    }
}
