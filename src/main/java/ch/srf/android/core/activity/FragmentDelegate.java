/*
 * Keeps a registry of fragment entries keyed by integer id and switches which one is visible in
 * its container, using a parent fragment's child manager or an activity's support manager.
 * setCurrentFragment builds a single transaction that shows or adds the destination and hides or
 * removes the previous fragment, pushes the previous id onto an in-memory back stack, flags
 * StatefulFragment instances, sets the activity title and notifies the change listener.
 * onBackPress pops that stack and navigates back with reversed animations. onSaveBackStack and
 * onRestoreBackStack carry the current id and the stack across recreation, and restoring finds
 * entries by id, so they must be registered first.
 */
package ch.srf.android.core.activity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.android.R;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.fragment.StatefulFragment;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.support.ActivityEventSupport;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentDelegate<T extends Fragment> implements OnBackPressListener, EventBus.Consumer {

	/**
	 * Holds one fragment with its id, title and container. A containerId of 0 stands for the
	 * delegate's default container and is replaced in registerFragment. The added flag records
	 * whether the fragment is already in the manager, so that navigating to it shows it instead of
	 * adding it again.
	 */
	public static class SimpleFragmentEntry<T extends Fragment> implements FragmentEntry<T> {
		private final int id;
		private final String title;
		private T fragment;
		private boolean added;
		private int containerId;

		public SimpleFragmentEntry(int id, T fragment, String title) {
			this(id, fragment, title, 0);
		}

		public SimpleFragmentEntry(int id, T fragment, String title, int containerId) {
			this.id = id;
			this.fragment = fragment;
			this.title = title;
			this.containerId = containerId;
		}

		void setFragment(T fragment) {
			this.fragment = fragment;
		}

		@Override
		public void setAdded(boolean added) {
			this.added = added;
		}

		@Override
		public boolean isAdded() {
			return added;
		}

		@Override
		public int getId() {
			return this.id;
		}

		@Override
		public T getFragment() {
			return this.fragment;
		}

		@Override
		public String getTitle() {
			return this.title;
		}

		@Override
		public int getContainerId() {
			return this.containerId;
		}

		@Override
		public void onFragmentRefresh() {
			// do nothing
		}

	}

	/**
	 * Starts with no fragment and builds one on the first getFragment call, then keeps returning
	 * that instance. Setting the fragment back to null, as happens when the previous fragment is
	 * removed instead of hidden, makes the next call build a fresh instance.
	 */
	public static class LazyFragmentEntry<T extends Fragment> extends SimpleFragmentEntry<T> {

		private final Builder<T> builder;

		public LazyFragmentEntry(final int id, final Class<T> fragmentClass, final String title) {
			this(id, fragmentClass, title, 0);
		}

		public LazyFragmentEntry(final int id, final Class<T> fragmentClass, final String title, final int containerId) {
			// Class.newInstance calls the no-argument constructor reflectively, so the fragment
			// class needs an accessible one.
			this(id, () -> Functions.checkedException(() -> fragmentClass.newInstance()), title, containerId);
		}

		public LazyFragmentEntry(final int id, final Builder<T> builder, final String title) {
			this(id, builder, title, 0);
		}

		public LazyFragmentEntry(final int id, final Builder<T> builder, final String title, final int containerId) {
			super(id, null, title, containerId);
			this.builder = builder;
		}

		public T getFragment() {
			T f = super.getFragment();
			if (f == null) {
				// The built fragment is stored through setFragment, so later calls return the same
				// instance instead of building again.
				f = Functions.checkedException(() -> {
					final T t = builder.newInstance();
					setFragment(t);
					return t;
				});
			}
			return f;
		}

		public interface Builder<T extends Fragment> {

			T newInstance();

		}

	}

	/**
	 * Serializable snapshot of the navigation state: the id of the current entry and the ids
	 * pushed by forward navigation, oldest first. The list passed in is stored as is.
	 */
	public static class SavedBackStack implements Serializable {

		int current;
		List<Integer> entries;

		SavedBackStack(final int current, final List<Integer> entries) {
			this.current = current;
			this.entries = entries;
		}

	}

	public interface OnCurrentFragmentChangedListener {
		/**
		 * back is true when the change came from popping the back stack; previous is null on the
		 * first selection.
		 */
		void onCurrentFragmentChanged(final int containerId, final Fragment current, final Fragment previous, final boolean back);
	}

	public interface OnParentVisibilityChangedListener {
		void onParentVisibilityChanged(final boolean visible);
	}

	public interface FragmentEntry<T extends Fragment> {
		int getId();

		T getFragment();

		String getTitle();

		int getContainerId();

		void onFragmentRefresh();

		void setAdded(final boolean added);

		boolean isAdded();
	}

	private OnCurrentFragmentChangedListener onCurrentFragmentChangedListener;

	private final int defaultContainerId;
	/**
	 * Entries keyed by their own id; registering another entry with the same id replaces the
	 * earlier one.
	 */
	private final Map<Integer, FragmentEntry<T>> fragmentEntries = new HashMap<>();
	/**
	 * Ids of the entries left by forward navigation; the last element is the one onBackPress
	 * returns to.
	 */
	private final List<Integer> simpleBackStack = new ArrayList<>();
	/**
	 * When true, the previous fragment is hidden and stays in the manager, and entries are marked
	 * added. When false, it is removed, which only lazy entries allow.
	 */
	private final boolean hideFragments;

	/**
	 * Each constructor sets exactly one of parent and activity; the parent wins wherever both are
	 * checked.
	 */
	private Fragment parent;
	private FragmentEntry<T> currentEntry;
	private AppCompatActivity activity;

	public FragmentDelegate(final Fragment parent, final int defaultContainerId) {
		this(parent, defaultContainerId, true);
	}

	public FragmentDelegate(final Fragment parent, final int defaultContainerId, final boolean hideFragments) {
		this.parent = parent;
		this.defaultContainerId = defaultContainerId;
		this.hideFragments = hideFragments;
	}

	public FragmentDelegate(final AppCompatActivity activity, final int defaultContainerId) {
		this(activity, defaultContainerId, true);
	}

	public FragmentDelegate(final AppCompatActivity activity, final int defaultContainerId, final boolean hideFragments) {
		this.activity = activity;
		this.defaultContainerId = defaultContainerId;
		this.hideFragments = hideFragments;
		// Only this constructor registers for back presses; a delegate built on a parent fragment
		// does not register itself here.
		if (activity instanceof ActivityEventSupport) {
			((ActivityEventSupport) activity).addOnBackPressListener(this);
		}
	}

	public void setOnCurrentFragmentChangedListener(OnCurrentFragmentChangedListener onCurrentFragmentChangedListener) {
		this.onCurrentFragmentChangedListener = onCurrentFragmentChangedListener;
	}

	public OnCurrentFragmentChangedListener getOnCurrentFragmentChangedListener() {
		return onCurrentFragmentChangedListener;
	}

	public Fragment getParent() {
		return parent;
	}

	/**
	 * Returns null when no entry is current, so callers must handle a null snapshot.
	 */
	public SavedBackStack onSaveBackStack() {
		if (currentEntry != null) {
			return new SavedBackStack(currentEntry.getId(), simpleBackStack);
		}
		return null;
	}

	/**
	 * Stack ids are appended to whatever the stack already holds. An unregistered current id
	 * leaves currentEntry null. The current entry takes the fragment the manager restored into its
	 * container, and it is marked added only when hiding and such a fragment exists, so the next
	 * navigation shows it instead of adding a duplicate.
	 */
	public void onRestoreBackStack(final SavedBackStack backStack) {
		if (backStack.entries != null) {
			simpleBackStack.addAll(backStack.entries);
		}
		currentEntry = fragmentEntries.get(backStack.current);
		if (currentEntry instanceof SimpleFragmentEntry) {
			final T restored = findFragmentById(currentEntry.getContainerId());
			((SimpleFragmentEntry<T>) currentEntry).setFragment(restored);
			currentEntry.setAdded(hideFragments && restored != null);
		}
	}

	public AppCompatActivity getActivity() {
		// The parent's activity is cast, so it must be an AppCompatActivity or this throws
		// ClassCastException.
		return parent != null ? (AppCompatActivity) parent.getActivity() : activity;
	}

	public FragmentManager getFragmentManager() {
		FragmentManager fragmentManager = null;
		if (this.parent != null) {
			fragmentManager = this.parent.getChildFragmentManager();
		} else if (getActivity() != null) {
			fragmentManager = getActivity().getSupportFragmentManager();
		}
		if (fragmentManager == null) {
			throw new IllegalStateException("no fragment manager available");
		}
		return fragmentManager;
	}

	public T findFragmentById(int id) {
		return (T) getFragmentManager().findFragmentById(id);
	}

	public View findViewById(@IdRes final int id) {
		// For a lazy entry, getFragment may build the fragment here, and that fragment has no view
		// until it is attached.
		if (currentEntry != null && currentEntry.getFragment().getView() != null) {
			return currentEntry.getFragment().getView().findViewById(id);
		}
		return null;
	}

	public FragmentEntry<T> getFragmentEntry(int fragmentId) {
		return fragmentEntries.get(fragmentId);
	}

	public T getFragment(int fragmentId) {
		FragmentEntry<T> fragmentEntry = getFragmentEntry(fragmentId);
		return fragmentEntry != null ? fragmentEntry.getFragment() : null;
	}

	public boolean isCurrent(int id) {
		return currentEntry != null && currentEntry.getId() == id;
	}

	public boolean hasFragment(int fragmentId) {
		return fragmentEntries.get(fragmentId) != null;
	}

	public void registerFragment(final FragmentEntry<T> fragmentEntry) {
		this.registerFragment(fragmentEntry, false);
	}

	/**
	 * No transaction runs when setCurrent is true. The entry only becomes current, is marked added
	 * when hiding, and is flagged through setCurrentDelegate, so a later return to it shows the
	 * fragment instead of adding it.
	 */
	public void registerFragment(final FragmentEntry<T> fragmentEntry, final boolean setCurrent) {
		if (fragmentEntry instanceof SimpleFragmentEntry) {
			if (((SimpleFragmentEntry) fragmentEntry).containerId == 0) {
				((SimpleFragmentEntry) fragmentEntry).containerId = defaultContainerId;
			}
		}

		fragmentEntries.put(fragmentEntry.getId(), fragmentEntry);
		if (setCurrent) {
			this.currentEntry = fragmentEntry;
			currentEntry.setAdded(hideFragments);
			setCurrentDelegate(currentEntry.getFragment(), null, null);
		}
	}

	public void dispose() {
		this.currentEntry = null;
		fragmentEntries.clear();
		simpleBackStack.clear();
	}

	public T getCurrentFragment() {
		return currentEntry != null ? currentEntry.getFragment() : null;
	}

	public void setCurrentFragment(int fragmentId) {
		this.setCurrentFragment(fragmentId, false);
	}

	/**
	 * In an obsolete context the call only logs a warning: the stack, the current entry and the
	 * listeners stay unchanged.
	 */
	private void setCurrentFragment(int fragmentId, boolean back) {
		if (ContextUtil.isObsolete(getActivity())) {
			LogHelper.log(this, LogHelper.WARN, "call in obsolete context");
			return;
		}

		FragmentEntry<T> destinationEntry = fragmentEntries.get(fragmentId);

		if (destinationEntry == null) {
			throw new IllegalArgumentException("no fragment found with id: " + fragmentId);
		}

		// only refresh if destination entry equals current entry
		if (destinationEntry == currentEntry) {
			// Refreshing runs no transaction and pushes nothing onto the back stack.
			destinationEntry.onFragmentRefresh();
			return;
		}

		// build fragment transaction
		FragmentTransaction ft = getFragmentManager().beginTransaction();

		// Back navigation enters from the left and exits to the right, mirroring forward
		// navigation.
		if (back) {
			ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
		} else {
			ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
		}

		// declare destination fragment
		T destinationFragment = destinationEntry.getFragment();

		// if destination fragment is already added then show that fragment - otherwise add the fragment to container
		if (destinationEntry.isAdded()) {
			ft.show(destinationFragment);
		} else {
			// The add is skipped only when the destination is hosted and its own child manager is
			// the manager this delegate uses, which holds for the parent fragment itself.
			if (destinationFragment.getHost() == null || destinationFragment.getChildFragmentManager() != getFragmentManager()) {
				ft.add(destinationEntry.getContainerId(), destinationFragment);
			}
			// With hideFragments false the flag stays false, so every visit adds the fragment
			// again.
			destinationEntry.setAdded(hideFragments);
		}

		// declare previous fragment
		T previousFragment = null;

		// if current entry is not null then hide or remove the current fragment (depending on the hide parameter)
		if (currentEntry != null) {
			previousFragment = currentEntry.getFragment();
			if (previousFragment.isAdded()) {
				// The same check keeps the delegate from hiding or removing the fragment that owns
				// its manager.
				if (previousFragment.getChildFragmentManager() != getFragmentManager()) {
					if (hideFragments) {
						ft.hide(currentEntry.getFragment());
					} else {
						ft.remove(currentEntry.getFragment());
						if (currentEntry instanceof LazyFragmentEntry<?>) {
							((LazyFragmentEntry<?>) currentEntry).setFragment(null);
						} else {
							// This throw happens before commit, so the transaction is dropped and
							// currentEntry still points at the previous entry.
							throw new IllegalStateException("Only fragments of lazy entries can be recreated and therefore removed.");
						}
					}
				}
			}

			// add current fragment id to stack if not back navigation
			if (!back) {
				// Example: with A current, opening B gives the stack [A] and opening C gives [A,
				// B]. Going back pops B and leaves [A], and C is not pushed.
				simpleBackStack.add(currentEntry.getId());
			}
		}

		// update current entry
		currentEntry = destinationEntry;
		// A Referrer is passed only for back navigation; forward changes pass null.
		setCurrentDelegate(destinationEntry.getFragment(), previousFragment, back ? new Referrer(this, "Back-Navigation") : null);

		// set activity title
		getActivity().setTitle(destinationEntry.getTitle());

		// commit fragment transaction
		ft.commit();

		// call current fragment changed listener
		if (onCurrentFragmentChangedListener != null) {
			// commit() only schedules the transaction, so the destination may not be attached yet
			// when the listener runs.
			onCurrentFragmentChangedListener.onCurrentFragmentChanged(currentEntry.getContainerId(), destinationFragment, previousFragment, back);
		}
	}

	private void setCurrentDelegate(Fragment current, Fragment previous, Referrer referrer) {
		if (current instanceof StatefulFragment) {
			((StatefulFragment) current).setCurrent(true, referrer);
		}
		if (previous instanceof StatefulFragment) {
			((StatefulFragment) previous).setCurrent(false, referrer);
		}
	}

	@Override
	public boolean onBackPress() {
		// A delegate nested in a parent fragment takes back presses only while FragmentUtil
		// reports the parent in the viewport; a delegate built on an activity always does.
		boolean gotPerspective = parent == null || FragmentUtil.isInViewport(parent);
		if (gotPerspective && simpleBackStack.size() > 0) {
			// remove(int) is the index overload, so it pops the last id and returns it.
			setCurrentFragment(simpleBackStack.remove(simpleBackStack.size() - 1), true);
			return true;
		}
		return false;
	}

	@Override
	public void onEventBusEvent(EventBus.Event event) {
		// Events are forwarded to the activity only when the activity is an EventBus.Consumer;
		// otherwise they are dropped.
		if (this.getActivity() instanceof EventBus.Consumer) {
			((EventBus.Consumer) this.getActivity()).onEventBusEvent(event);
		}
	}

}
