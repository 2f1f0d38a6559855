/*
 * Singleton that turns one-off UI changes into Defers: a WebViewFragment finishing its load, a
 * ViewPager reaching a page, and the start drawer of a DrawerLayout closing or opening. Each
 * method first checks whether the target state already holds. If it does, the method returns a
 * Defer that is already resolved, because no event would follow. Otherwise it registers a one-shot
 * listener and then starts the change.
 */
package ch.srf.android.component.defer;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.component.defer.adapter.OnPageChangeAdapter;
import ch.srf.android.component.defer.adapter.WebViewFragmentActionAdapter;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.defer.Defer;

public class DeferFactory {

    private static final DeferFactory instance = new DeferFactory();

    private DeferFactory() {}

    public static DeferFactory getInstance() {
        return instance;
    }

    public Defer<TypedUri> onWebViewLoaded(WebViewFragment fragment) {
        Defer<TypedUri> defer = new Defer<>();
        // A fragment that is not loading counts as finished: the Defer resolves with its URL
        // wrapped in a TypedUri, or with no value when it has no URL.
        if (!fragment.isLoading()) {
            if (fragment.getUrl() != null)
                return defer.done(TypedUri.newInstance(fragment.getUrl()));
            else return defer.done();
        }
        // The adapter resolves on the next load success or failure and then unregisters itself.
        new WebViewFragmentActionAdapter(defer).attach(fragment);
        return defer;
    }

    public Defer<TypedUri> loadWebView(WebViewFragment fragment, String url) {
        // The new URL is set before the check, so if the fragment is not loading at that point the
        // Defer resolves at once with this URL.
        fragment.setUrl(url);
        return onWebViewLoaded(fragment);
    }

    public Defer<Integer> selectPage(ViewPager viewPager, int position, boolean animate) {
        Defer<Integer> defer = new Defer<>();
        // Moving to the page already shown fires no page-selected event, so the Defer resolves at
        // once with the position.
        if (viewPager.getCurrentItem() == position) return defer.done(position);
        // The listener is added before setCurrentItem so that a page-selected callback fired
        // during that call is not missed.
        new OnPageChangeAdapter(defer).attach(viewPager);
        viewPager.setCurrentItem(position, animate);
        return defer;
    }

    public Defer<Void> closeDrawer(DrawerLayout drawerLayout) {
        Defer defer = new Defer<>();
        // Already closed: no closed event will fire, so resolve now.
        if (!drawerLayout.isDrawerVisible(Gravity.START)) return defer.done();
        // Only the closed callback is given; the listener is added before closeDrawer so the
        // closed event cannot be missed.
        drawerLayout.addDrawerListener(new InternalDrawerListener(drawerLayout, defer::done, null));
        drawerLayout.closeDrawer(Gravity.START);
        return defer;
    }

    public Defer<Void> openDrawer(DrawerLayout drawerLayout) {
        Defer defer = new Defer<>();
        // Already open: no opened event will fire, so resolve now.
        if (drawerLayout.isDrawerOpen(Gravity.START)) return defer.done();
        drawerLayout.addDrawerListener(new InternalDrawerListener(drawerLayout, null, defer::done));
        drawerLayout.openDrawer(Gravity.START);
        return defer;
    }

    /**
     * One-shot drawer listener: a closed or opened event runs its Runnable if one was given, and
     * either event removes the listener.
     */
    static class InternalDrawerListener implements DrawerLayout.DrawerListener {

        private DrawerLayout drawerLayout;
        private Runnable onClosed;
        private Runnable onOpened;

        InternalDrawerListener(DrawerLayout drawerLayout, Runnable onClosed, Runnable onOpened) {
            this.drawerLayout = drawerLayout;
            this.onClosed = onClosed;
            this.onOpened = onOpened;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            if (onOpened != null) onOpened.run();
            drawerLayout.removeDrawerListener(this);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (onClosed != null) onClosed.run();
            drawerLayout.removeDrawerListener(this);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}
