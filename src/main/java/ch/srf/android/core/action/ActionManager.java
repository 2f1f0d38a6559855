package ch.srf.android.core.action;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.LifeCycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Central manager for `Action` objects
 *
 * An `ActionManager` is attached to the event bus as long as
 * it holds actions.
 * 	
 * Handles the following events for all actions connected to this action manager
 * 
 * event: event.core.actionManager.actionPerformed
 * event: event.core.actionManager.modelChanged
 * 
 */
public class ActionManager implements EventBus.Consumer, Disposeable, LifeCycle 
{

	/**
	 * Keyed by action resource id. Adding an action whose id is already present replaces the
	 * earlier one.
	 */
	private Map<Integer, Entry> 	actions 			= new HashMap<Integer, Entry>();
	private UUID 					actionManagerId 	= UUID.randomUUID();
	private EventBus 				eventBus;					

	
	public ActionManager() 
	{
		super();
		// Created detached. It attaches only once the manager holds at least one action.
		eventBus = new EventBus(this);
	}
	
	/**
	 * Get the unique id for this action manager
	 * @return
	 */
	public UUID getActionManagerId() {
		return this.actionManagerId;
	}

	
	/**
	 * Adds a set of actions to the action manager
	 * 
	 * @param actions
	 */
	public void addActions(Set<Action> actions) {
		for(Action action : actions) {
			this.addAction(action);
		}
	}

	
	/**
	 * Adds an action to the action manager.
	 * 
	 * An action gets triggered as soon as a user interacts 
	 * with the view that is bound to the action.
	 * 
	 * @param action
	 */
	public void addAction(Action action) {
		// The sort index is the count before insertion, so the first action gets 0 and the second
		// gets 1. A replacing entry gets the current size and therefore sorts last.
		this.actions.put(action.getResourceId(), new Entry(action, this.actions.size()));
		attachToEventBusIfNecessary();
	}

	/**
	 * Returns true if any action is available
	 * @return
	 */
	public boolean hasActions() {
		return this.actions.size() > 0;
	}
	
	/**
	 * Returns the actions in the order
	 * they have been added to the manager
	 * @return
	 */
	public Collection<Action> getActions() {
		// Map order is unspecified, so the entries are sorted by their insertion index.
		final List<Entry> entries = new ArrayList<>(this.actions.values());
		Collections.sort(entries, new EntryComparator());
		final List<Action> ordered = new ArrayList<Action>();
		for(Entry entry : entries) {
			ordered.add(entry.action);
		}
		return ordered;
	}
	
	/**
	 * Returns the count of all available actions
	 * @return
	 */
	public int getActionCount() {
		return this.actions.size();
	}

	/**
	 * Invokes an action for the given view
	 * @param viewId
	 */
	public boolean callAction(int viewId) {
		Log.d(this.getClass().getName(), "callAction");
		// Unknown ids and disabled actions are not run, and both return false.
		Entry entry = this.actions.get(viewId);
		if(entry != null && entry.action.isEnabled()) {
			entry.action.run();
			return true;
		}
		return false;
	}
	
	/**
	 * Get the action for the given view id
	 * @param viewId
	 * @return
	 */
	public Action getAction(int viewId) {
		Entry entry = this.actions.get(viewId);
		// Returns null when no action is registered for the id.
		return entry != null ? entry.action : null;
	}
	
	/**
	 * Indicates whether an action exists for the given view or not
	 * @param viewId
	 * @return
	 */
	public boolean hasAction(int viewId) {
		Log.d(this.getClass().getName(), "hasAction");
		return this.actions.get(viewId) != null;
	}

	
	/**
	 * Indicates whether an action for a given view is enabled or not
	 * @param viewId
	 * @return
	 */
	public boolean isEnabled(int viewId) {
		Log.d(this.getClass().getName(), "isEnabled");
		Entry entry = this.actions.get(viewId);
		return entry != null && entry.action.isEnabled();
	}
	
	/**
	 * Assigns for all available actions its appropriate menu item
	 * 
	 * The action manager assigns and binds menu items by the action resource id to the 
	 * menu item id.
	 * 
	 * So make sure that you specify the right format for each menu item. Use
	 * `:id="action.id"` and `:text="action.name"` as follows:
	 * 
	 * ```
	 * <item android:id="@+id/action.playMedia" android:title="@string/action.name.playMedia"/>
	 * ```
	 * 
	 * In the above example the manager bind a `PlayMediaAction` to a `MenuItem`.
	 * 
	 * @param menu
	 */
	public void bind(Menu menu) {
		// Uses insertion order. Actions without a matching menu item are left unbound.
		for (Action action : this.getActions()) {
			MenuItem item = menu.findItem(action.getResourceId());
			if(item != null) {
				action.to(item);
			}
		}
	}
	
	/**
	 * Disposes the action manager and it's charges
	 */
	@Override
	public void dispose() {
		// Detaches first so that no bus event reaches an action that is being disposed.
		eventBus.detach();
		// Iterates a copy so that a dispose() call touching this manager does not disturb the
		// loop.
		List<Entry> actions = new ArrayList<>(this.actions.values());
		for(Entry entry : actions) {
			if(entry.action instanceof Disposeable) {
				((Disposeable) entry.action).dispose();
			}
		}
		this.actions.clear();
	}
	
	@Override
	public void onEventBusEvent(EventBus.Event event) 
	{
		// The event id is used as the action resource id. Unknown event names are ignored.
		switch(event.getName()) 
		{
			case "event.core.actionManager.actionPerformed":
				callAction(event.getId());
				break;
			
			case "event.core.actionManager.modelChanged":
				// A model change for an id with no action is dropped.
				Action action = getAction(event.getId());
				if(action != null) {
					action.bind(event.getDto());
				}
				break;
		}
	}
	
	private void attachToEventBusIfNecessary() {
		// The attach call is skipped when the manager is empty or already attached, so it is never
		// made twice.
		if(this.actions.size() > 0 && !eventBus.isAttached()) {
			eventBus.attach();
		}
	}

	@Override
	public void onStart() {
		// Reattaches after onStop(), but only if actions are still held.
		attachToEventBusIfNecessary();
	}

	@Override
	public void onStop() {
		eventBus.detach();
	}
	
	@Override
	public void onDestroy() {
		// noop
	}
	
	/**
	 * Pairs an action with its insertion index to preserve add order.
	 */
	class Entry 
	{
		
		Action action;
		int 		sort;
		
		public Entry(Action action, int sort) {
			super();
			this.action = action;
			this.sort 	= sort;
		}
	}
	
	class EntryComparator implements Comparator<Entry> {

		@Override
		public int compare(Entry lhs, Entry rhs) {
			// Sort values are small non-negative counts, so the subtraction cannot overflow.
			return lhs.sort - rhs.sort;
		}
		
	}
	
}
