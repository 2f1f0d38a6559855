/*
 * Keeps a ViewPager, an optional TabLayout and the fragments behind each page in step. The caller
 * supplies one FragmentHolder per page with setHolders and then calls attach(), which registers
 * this object as page and tab listener and creates the accessibility delegate that onPageSelected
 * relies on; detach() undoes the registrations. A tab selection moves the pager, and a page
 * selection loads the holder's URL, selects the matching tab, deactivates the previous fragment
 * before activating the new one and informs the registered listeners. The current holder and
 * fragment are kept as a pair so that onBack and autoplay act on the page being shown.
 */
package ch.srf.android.component.fragment.webview;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.component.accessibility.FragmentAccessibilityDelegate;
import ch.srf.android.component.defer.DeferFactory;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.ContextUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Controller class for {@link ViewPager ViewPagers}.
 * Manage to sync between tab-change and page-change.
 * Could be used in conjunction with a {@link TabLayout}
 *
 */
public class ViewPagerController<T extends ViewPagerController.FragmentHolder>
		implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

	/**
	 * Interface for fragment holder
	 */
	public interface FragmentHolder {

		AbstractFragment getFragment();

		String getTitle();

		String getUrl();
	}

	/**
	 * Listener if fragment changed
	 */
	public interface OnFragmentChangedListener<T extends FragmentHolder> {

		void onFragmentChanged(Pair<T, AbstractFragment> newPair, Pair<T, AbstractFragment> oldPair);

	}

	/**
	 * Listener on current page change
	 */
	public interface OnPageChangeListener<T extends FragmentHolder> {

		void onPageChange(int currentPage, T fragmentHolder);

	}

	/**
	 * Listener on tab selection
	 */
	public interface OnTabChangeListener<T extends FragmentHolder> {

		void onTabChange(int currentPage, T fragmentHolder);

	}

	/**
	 * One holder per pager position; index i belongs to page i, and positions past the end of the
	 * list have no holder.
	 */
	private List<FragmentHolder> holders = new ArrayList<>();

	private ViewPager viewPager;

	/**
	 * Holder and fragment of the last handled selection, null until a page is selected or select()
	 * seeds it; the fragment is read from the holder once, at that point.
	 */
	private Pair<FragmentHolder, AbstractFragment> current;

	/**
	 * Updated on each page selection, even when no holder exists for that position.
	 */
	private int currentPage;

	private Referrer referrer;

	private TabLayout tabLayout;

	private OnFragmentChangedListener onFragmentChangedListener;

	private OnPageChangeListener onPageChangeListener;

	private OnTabChangeListener onTabChangeListener;

	private SrfAndroid.ViewPagerSupport jsBridgeViewPagerSupport;

	private FragmentAccessibilityDelegate fragmentAccessibilityDelegate;

	/**
	 * Constructs an instance with the given ViewPager
	 */
	public ViewPagerController(ViewPager viewPager) {
		this(viewPager, null);
	}

	/**
	 * Constructs an instance with the given ViewPager and TabLayout
	 */
	public ViewPagerController(ViewPager viewPager, TabLayout tabLayout) {
		this.viewPager = viewPager;
		this.tabLayout = tabLayout;

		// The JavaScript bridge support is only created for the project's own ViewPager subclass;
		// for a plain ViewPager it stays null and attach and detach skip it.
		if(viewPager instanceof ch.srf.android.component.view.ViewPager) {
			jsBridgeViewPagerSupport = new SrfAndroid.ViewPagerSupport((ch.srf.android.component.view.ViewPager) viewPager);
		}
	}

	/**
	 * Set holders assigned to viewPager
	 */
	public void setHolders(Collection<T> holders) {

		// The list is replaced, not merged, and later changes to the passed collection do not
		// reach it.
		this.holders.clear();
		this.holders.addAll(holders);
	}

	/**
	 * Attach this controller to view pager
	 */
	public void attach() {

		// Removing first keeps a repeated attach() from registering this listener twice.
		viewPager.removeOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(this);

		// FragmentAccessibilityDelegate needs the Activity's FragmentManager,
		// so check that an Activity is actually available
		final FragmentActivity activity = (FragmentActivity) ContextUtil
				.getActivity(viewPager.getContext());
		// Fails fast with a RuntimeException when the pager's context has no activity.
		if(activity == null) {
			throw new RuntimeException("no activity context");
		}
		// A delegate from an earlier attach() is destroyed before the new one replaces it.
		if(fragmentAccessibilityDelegate != null) {
			fragmentAccessibilityDelegate.destroy();
		}
		fragmentAccessibilityDelegate = new FragmentAccessibilityDelegate(activity.getSupportFragmentManager())
				.attach();

		if(jsBridgeViewPagerSupport != null) {
			jsBridgeViewPagerSupport.attach();
		}

		if(tabLayout != null) {
			tabLayout.removeOnTabSelectedListener(this);
			tabLayout.addOnTabSelectedListener(this);
		}
	}

	/**
	 * Detach the events
	 */
	public void detach() {

		// Clearing the delegate below stops select() from dispatching to a destroyed one.
		viewPager.removeOnPageChangeListener(this);

		if(fragmentAccessibilityDelegate != null) {
			fragmentAccessibilityDelegate.destroy();
			fragmentAccessibilityDelegate = null;
		}

		if(jsBridgeViewPagerSupport != null) {
			jsBridgeViewPagerSupport.detach();
		}

		if(tabLayout != null) {
			tabLayout.removeOnTabSelectedListener(this);
		}
	}

	/**
	 * Returns the index of the current page
	 */
	public int getCurrentPage() {

		return currentPage;
	}

	/**
	 * The referrer is published on each tab or page selection and handed to each fragment that is
	 * made current or not current.
	 */
	public void setReferrer(Referrer referrer) {

		this.referrer = referrer;
	}

	public Referrer getReferrer() {

		return referrer;
	}

	/**
	 * Returns fragment holder associated with page index or null
	 */
	protected FragmentHolder getFragmentHolder(int pageIndex) {

		// Returns null for any index at or past the end of the list, so callers treat pages
		// without a holder as a no-op.
		return holders.size() > pageIndex ? holders.get(pageIndex) : null;
	}

	public void setOnFragmentChangedListener(OnFragmentChangedListener<T> onFragmentChangedListener) {
		this.onFragmentChangedListener = onFragmentChangedListener;
	}

	public void setOnPageChangeListener(OnPageChangeListener<T> onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	public void setOnTabChangeListener(OnTabChangeListener<T> onTabChangeListener) {
		this.onTabChangeListener = onTabChangeListener;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

		if(referrer != null) {
			referrer.publish();
		}

		// If this changes the page, the pager calls onPageSelected, which finds this tab already
		// selected and does not select it again.
		viewPager.setCurrentItem(tab.getPosition());
		if(onTabChangeListener != null) {
			// The holder argument is null when the tab position has no matching holder.
			onTabChangeListener.onTabChange(tab.getPosition(),
					holders.size() > tab.getPosition() ? holders.get(tab.getPosition()) : null);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		if(referrer != null) {
			referrer.publish();
		}

		currentPage = position;

		FragmentHolder nextHolder = getFragmentHolder(position);

		// Positions without a holder end here, after currentPage has already been updated.
		if(nextHolder == null) {
			return;
		}

		Pair<FragmentHolder, AbstractFragment> previous = current;
		current = new Pair<>(nextHolder, nextHolder.getFragment());

		// Don't proceed if new fragment is equal to the old one
		if(previous != null && previous.second == current.second) {
			return;
		}

		String url = nextHolder.getUrl();

		if(url != null) {

			// The URL is set before the fragment is made current further down.
			setUrl(current.second, url);
		}

		// if page does not exist in current tab configuration, ignore the selection
		if(tabLayout != null && tabLayout.getTabCount() > currentPage &&
				tabLayout.getSelectedTabPosition() != currentPage) {
			// Only a tab that exists and is not selected yet gets selected; that selection calls
			// onTabSelected, which sets the pager to the page it is already on.
			TabLayout.Tab tab = tabLayout.getTabAt(currentPage);
			if(tab != null) {
				tab.select();
			}
		}

		// The previous fragment is deactivated before the new one is activated.
		if(previous != null) {
			setCurrent(previous.second, false, getReferrer());
		}

		setCurrent(current.second, true, getReferrer());

		if(onFragmentChangedListener != null) {

			onFragmentChangedListener.onFragmentChanged(current, previous);
		}

		current.second.setTitle(nextHolder.getTitle());

		if(onPageChangeListener != null) {
			onPageChangeListener.onPageChange(position, current.first);
		}

		// Requires attach() to have run, since only attach() creates the delegate used here.
		fragmentAccessibilityDelegate.dispatch(current.second);
	}

	private void setCurrent(AbstractFragment fragment, boolean current, Referrer referrer) {

		if(fragment == null) {
			return;
		}

		// Deactivation tells the fragment first and then pauses its WebView; activation resumes
		// the WebView first and then tells the fragment, so within this method a fragment is not
		// marked current while its WebView is paused.
		if(!current) {

			fragment.setCurrent(false, referrer);
		}

		if(fragment instanceof WebViewFragment) {

			// Fragments without a facade or WebView skip the pause or resume step but still get
			// setCurrent.
			if(((WebViewFragment) fragment).getWebViewFacade() != null && ((WebViewFragment) fragment).getWebViewFacade().getWebView() != null) {

				if(current) {

					((WebViewFragment) fragment).getWebViewFacade().getWebView().onResume();

				} else {

					((WebViewFragment) fragment).getWebViewFacade().getWebView().onPause();
				}
			}
		}

		if(current) {
			fragment.setCurrent(true, referrer);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void onPageRefresh(int pageIndex) {

		onPageRefresh(pageIndex, false);
	}

	/**
	 * Calls refresh on given pager page
	 */
	public void onPageRefresh(int pageIndex, boolean reload) {

		final FragmentHolder fragmentHolder = getFragmentHolder(pageIndex);
		if(fragmentHolder != null) {

			reloadFragment(fragmentHolder.getFragment(), reload);
		}
	}

	private void setUrl(AbstractFragment fragment, String url) {

		if(fragment == null) {
			return;
		}

		if(fragment instanceof WebViewFragment) {

			// The WebView is resumed before the URL is set; fragments that are not WebViewFragment
			// ignore the URL.
			if(((WebViewFragment) fragment).getWebViewFacade() != null && ((WebViewFragment) fragment).getWebViewFacade().getWebView() != null) {

				((WebViewFragment) fragment).getWebViewFacade().getWebView().onResume();
			}

			((WebViewFragment) fragment).setUrl(url);
		}
	}

	/**
	 * Reload fragment
	 *
	 * @param fragment    fragment to refresh
	 * @param revalidateCache revalidate the cache or not
	 */
	private void reloadFragment(AbstractFragment fragment, boolean revalidateCache) {

		if(fragment == null) {
			return;
		}

		// only refresh fragments that are added to an activity
		if(fragment.isAdded()) {
			// Fragments of other types are left as they are.
			if(fragment instanceof WebViewFragment) {
				if(((WebViewFragment) fragment).getWebViewFacade() != null && ((WebViewFragment) fragment).getWebViewFacade().getWebView() != null) {
					((WebViewFragment) fragment).getWebViewFacade().getWebView().onResume();
				}

				// true resets the stored scroll position to 0 and reloads through the facade;
				// false keeps the position and calls the fragment's own onRefresh.
				if(revalidateCache) {
					// reset scroll position
					((WebViewFragment) fragment).getDto().setScrollPosition(0);
					if(((WebViewFragment) fragment).getWebViewFacade() != null) {
						((WebViewFragment) fragment).getWebViewFacade().reload(0L, true);
					}
				} else {
					((WebViewFragment) fragment).onRefresh();
				}
			}
		}
	}

	/**
	 * Back handling for the current web page in three steps: scroll to the top if the page is
	 * scrolled, otherwise return to page 0, and on page 0 refresh. For example, on page 2 with
	 * windowScrollY 0 the pager scrolls smoothly to page 0. Fragments that are not WebViewFragment
	 * and a null current do nothing.
	 */
	public void onBack() {

		if(current == null) {
			return;
		}

		AbstractFragment fragment = current.second;
		int page = currentPage;

		if(fragment instanceof WebViewFragment) {

			WebViewFragment webViewFragment = (WebViewFragment) fragment;

			SrfAndroid.WebPageProperties pageProperties = webViewFragment.getWebPageProperties();

			if(pageProperties != null && pageProperties.getWindowScrollY() > 0) {

				webViewFragment.scrollTop();

			} else {

				if(page > 0) {

					viewPager.setCurrentItem(0, true);

				} else {

					webViewFragment.onRefresh();
				}
			}
		}
	}

	public Defer<Integer> select(final int pageIndex) {

		return select(pageIndex, false);
	}

	public Defer<Integer> select(final int pageIndex, final boolean smoothScroll) {

		// Read before selectPage so the comparison below uses the page shown before this call.
		final int previousPageIndex = viewPager.getCurrentItem();

		final Defer<Integer> defer = DeferFactory.getInstance().selectPage(viewPager, pageIndex, smoothScroll);

		// We want to update the current fragment if the page we are trying to display is already active,
		// or enable the accessibility delegate to properly dispatch future fragment changes
		if(pageIndex == previousPageIndex && current == null) {
			if(pageIndex < holders.size()) {
				FragmentHolder fragmentHolder = holders.get(pageIndex);
				current = new Pair<>(fragmentHolder, fragmentHolder.getFragment());
			}
		}

		// Dispatches whenever a current fragment and an attached delegate exist, even if the page
		// did not change.
		if(fragmentAccessibilityDelegate != null && current != null) {
			fragmentAccessibilityDelegate.dispatch(current.second);
		}

		return defer;
	}

	public AbstractFragment getCurrentFragment() {

		return current != null ? current.second : null;
	}

	public WebViewFacade getWebViewFacade(int pageIndex) {

		// Returns null for an index past the holder list or for a fragment that is not a
		// WebViewFragment.
		AbstractFragment fragment = holders.size() > pageIndex ? holders.get(pageIndex).getFragment() : null;

		if(fragment instanceof WebViewFragment) {
			return ((WebViewFragment) fragment).getWebViewFacade();
		}
		return null;
	}

	public void setAutoPlayEnabled(boolean enabled) {
		// Acts only on the current fragment, so other pages keep their setting.
		AbstractFragment fragment = getCurrentFragment();

		if(fragment instanceof WebViewFragment) {
			((WebViewFragment) fragment).setAutoplayEnabled(enabled);
		}
	}

}
