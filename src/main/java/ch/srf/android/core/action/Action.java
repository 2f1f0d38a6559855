package ch.srf.android.core.action;

/**
 * A command bound to a view. ActionManager keys actions by getResourceId(), so the id must be
 * unique within one manager. It calls run() only while isEnabled() is true.
 */
public interface Action<S, T> extends Runnable {
	
	/**
	 * Event name for with(String), binding the action to a click.
	 */
	String EVENT_ON_CLICK = "onClick";
	
	/**
	 * Gets the id of the ui resource that identifies the view that launches this action
	 * @return
	 */
	public int getResourceId();
	
	/**
	 * Returns true if this action is enabled for user interaction
	 * @return
	 */
	boolean isEnabled();
	
	/**
	 * Returns true if this action is visible for user interaction
	 * @return
	 */
	boolean isVisible();
	
	/**
	 * Binds this action to the given view
	 * @param target the view object (ie: MenuItem, View, FloatingActionButton, etc)
	 * @return
	 */
	Action<S, T> to(T target);
	
	
	
	/**
	 * Binds this action to the given view
	 * 
	 * @param target
	 * @return
	 */
	Action<S, T> to(int target);
	
	/**
	 * Binds the given model to this action
	 * 
	 * @param model
	 * @return
	 */
	Action<S, T> bind(S model);
	
	/**
	 * Adds this action to the given action manager.
	 * 
	 * @param actionManager
	 * @return
	 */
	Action<S, T> into(ActionManager actionManager);
	
	/**
	 * Set an action name for this action.
	 * 
	 * The action name allows the binding of an action to an event.
	 * 
	 * @param event
	 * @return
	 */
	Action<S, T> with(String event);
}
