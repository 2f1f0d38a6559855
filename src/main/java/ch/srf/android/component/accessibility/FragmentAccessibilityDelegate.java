/*
 * Keeps screen-reader focus on a single top-level fragment of a FragmentManager. attach listens
 * for back-stack changes, and each change, each onFragmentCreated call and each dispatch call
 * posts run to the main looper. While attached and with a screen reader on, run goes through the
 * fragments from last to first. It makes the first top-level fragment with a view (or the fragment
 * passed to dispatch) important for accessibility and queues a focus request on it. The views of
 * all other top-level fragments are hidden together with their descendants. destroy detaches and
 * drops the fragment manager.
 */
package ch.srf.android.component.accessibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.Srf;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ViewFinder;

public class FragmentAccessibilityDelegate implements Runnable, FragmentManager.OnBackStackChangedListener, AbstractFragment.OnFragmentCreatedListener {

	private final Handler dispatcher = new Handler(Looper.getMainLooper());

	/**
	 * run does nothing while this is false.
	 */
	private boolean isAttached;

	private FragmentManager fragmentManager;

	/**
	 * Fragment that should get focus; null means the last top-level fragment that has a view.
	 */
	private Fragment current;

	public FragmentAccessibilityDelegate(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Deprecated
	public FragmentAccessibilityDelegate(FragmentManager fragmentManager, ViewPager viewPager) {
		this.fragmentManager = fragmentManager;
	}

	public FragmentAccessibilityDelegate attach() {
		// Removing first means repeated attach calls leave a single registration instead of
		// duplicates.
		fragmentManager.removeOnBackStackChangedListener(this);
		fragmentManager.addOnBackStackChangedListener(this);
		isAttached = true;
		return this;
	}

	public FragmentAccessibilityDelegate dispatch() {
		return dispatch(null);
	}

	/**
	 * Only stores the target, and run executes later, so when several dispatch calls precede a
	 * run, the last target wins.
	 */
	public FragmentAccessibilityDelegate dispatch(Fragment current) {
		this.current = current;
		dispatcher.post(this);
		return this;
	}

	public FragmentAccessibilityDelegate detach() {
		isAttached = false;
		if (fragmentManager != null) {
			run();
			fragmentManager.removeOnBackStackChangedListener(this);
		}
		return this;
	}

	public FragmentAccessibilityDelegate destroy() {
		detach();
		fragmentManager = null;
		return this;
	}

	private void requestAccessibilityFocus(View view) {
		if (view == null) {
			return;
		}

		// Focus goes to the toolbar's button when one is found, otherwise to the fragment's root
		// view.
		View backButton = findBackButton(view);
		if (backButton != null) {
			backButton.requestFocus();
			backButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		} else {
			view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		}
	}

	private View findBackButton(View view) {
		// The view must be a ViewGroup, or the cast throws ClassCastException; the loop then
		// climbs to the outermost ViewGroup in the hierarchy.
		ViewGroup viewGroup = (ViewGroup) view;

		while (viewGroup.getParent() instanceof ViewGroup) {
			viewGroup = (ViewGroup) viewGroup.getParent();
		}

		Toolbar toolbar = new ViewFinder<Toolbar>(viewGroup, Toolbar.class).findChild();
		if (toolbar != null) {
			return new ViewFinder<ImageButton>(toolbar, ImageButton.class).findChild();
		} else {
			return null;
		}
	}

	@Override
	public void run() {
		if (isAttached && AppUtil.isScreenReaderEnabled(Srf.Configuration.getApplication())) {
			boolean focusRequested = false;

			// Walks from the end so that, with no target set, the most recently added fragment
			// gets focus.
			for (int position = (fragmentManager.getFragments().size() - 1); position >= 0; position--) {
				Fragment fragment = fragmentManager.getFragments().get(position);
				// Child fragments and fragments without a created view are left unchanged.
				if (fragment.getParentFragment() == null && fragment.getView() != null) {
					Fragment current = this.current;
					if (!focusRequested && (current == null || current == fragment)) {
						fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
						// Posted so the focus request runs only after this loop has finished
						// changing the importance of all other fragments.
						dispatcher.post(() -> requestAccessibilityFocus(fragment.getView()));
						focusRequested = true;
					} else {
						// Hides the view and its descendants, so the reader cannot reach fragments
						// that lie below the focused one.
						fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
					}
				}
			}
		}
	}

	@Override
	public void onBackStackChanged() {
		dispatch();
	}

	@Override
	public void onFragmentCreated(AbstractFragment<?> fragment) {
		dispatch();
	}

}
