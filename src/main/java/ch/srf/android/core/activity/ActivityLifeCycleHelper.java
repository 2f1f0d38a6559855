package ch.srf.android.core.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.aware.IntentAware;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.listener.OnNewIntentListener;
import ch.srf.android.core.util.Functions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Central helper for activity life cycle of an application.
 *
 * This helper tracks activity state callbacks for the given activity
 * only. The tracking stops as soon as that activity is destroyed.
 * 
 * The helper provides different methods to bind callback methods to
 * a given activity state. Thereby provides the option for a single shot call
 * chain and hence maintains the inline developing "flow" style.
 *  
 */
public class ActivityLifeCycleHelper implements
			Application.ActivityLifecycleCallbacks, 
			OnNewIntentListener, 
			OnBackPressListener,
			EventBus.Consumer, 
			Disposeable

{

	/**
	 * Keys for pushCallback and removeCallback. Each key names the event whose callbacks it
	 * collects.
	 */
	public static final String ON_ACTIVITY_CREATED 				= "onActivityCreated";
	public static final String ON_ACTIVITY_DESTROYED 			= "onActivityDestroyed";
	public static final String ON_ACTIVITY_PAUSED 				= "onActivityPaused";
	public static final String ON_ACTIVITY_RESUMED 				= "onActivityResumed";
	public static final String ON_ACTIVITY_SAVE_INSTANCE_STATE 	= "onActivitySaveInstanceState";
	public static final String ON_ACTIVITY_STARTED 				= "onActivityStarted";
	public static final String ON_ACTIVITY_STOPPED 				= "onActivityStopped";
	
	public static final String ON_ACTIVITY_RESULT 				= "onActivityResult";
	
	public static final String ON_BACK_PRESSED 					= "onBackPressed";
	
	public static final String ON_NEW_INTENT = "onNewIntent";

	private Activity activity;
	
	private long startedAt;
	private long stoppedAt;

	private Referrer caller;

	/**
	 * Every key is filled in the constructor. An unknown key makes get() return null and fails
	 * with NullPointerException.
	 */
	private final Map<String, List<Callback>> callbacks = new HashMap<>();
	private String state;

	public ActivityLifeCycleHelper(final Activity activity) 
	{
		callbacks.put(ON_ACTIVITY_CREATED, 				new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_DESTROYED, 			new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_PAUSED, 				new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_RESUMED, 				new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_SAVE_INSTANCE_STATE, 	new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_STARTED, 				new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_STOPPED, 				new ArrayList<Callback>());
		callbacks.put(ON_ACTIVITY_RESULT, 				new ArrayList<Callback>());
		
		callbacks.put(ON_NEW_INTENT, 					new ArrayList<Callback>());
		callbacks.put(ON_BACK_PRESSED, 					new ArrayList<Callback>());
		
		this.activity = activity;
		// Registers with the Application, so callbacks arrive for every activity. shiftCallbacks
		// drops those for other activities.
		this.activity.getApplication().registerActivityLifecycleCallbacks(this);
		
		if(activity instanceof SrfActivity) {
			((SrfActivity) activity).addOnNewIntentListener(this);
			((SrfActivity) activity).addOnBackPressListener(this);
		} else {
			// Without SrfActivity, ON_NEW_INTENT and ON_BACK_PRESSED callbacks never fire.
			LogHelper.log(this, LogHelper.DEBUG, "new intent and back pressed events not supported for activity class: {0}", activity.getClass());
		}
	}
	
	
	/**
	 * Checks whether the activity is ready to show content
	 * @return
	 */
	public boolean isResumed() {
		return ON_ACTIVITY_RESUMED.equals(this.getState());
	}
	
	/**
	 * Checks whether the referrer has been set or not
	 * @return
	 */
	public boolean hasReferrer() {
		return this.caller != null;
	}
	
	/**
	 * Checks whether the activity itself is the referrer or not
	 * @return
	 */
	public boolean isSelfReferrer() {
		// Requires the tracked activity to be an SrfActivity, or the cast throws
		// ClassCastException.
		return isReferrer((SrfActivity) this.activity);
	}
	
	/**
	 * Checks whether an activity referrer has navigated to this activity
	 * or not.
	 * 
	 * Note that referrers are compared by their simple class name.
	 * 
	 * @param fragment acting as a referrer (optional)
	 * @return
	 */
	public boolean isReferrer(SrfActivity<?> fragment) {
		return fragment != null && isReferrer(fragment.getClass());
	}
	
	/**
	 * Verifies whether a referrer of the given class has navigated here
	 * or not.
	 * 
	 * Note that referrers are compared by their simple class name.
	 * 
	 * @param fragmentClass
	 * @return
	 */
	public boolean isReferrer(Class<?> fragmentClass) {
		// Matches on simple class name only, so same-named classes in different packages count as
		// the same referrer.
		return this.caller != null && this.caller.getName().equals(fragmentClass.getSimpleName());
	}

	/**
	 * Returns the referrer value as set by the caller of the activity
	 * @return
	 */
	public Referrer getReferrer() {
		return this.caller;
	}
	
	/**
	 * Sets the referrer from the given intent parameters.
	 * 
	 * This method expects a `Referrer` object set via the intent's parameters.
	 * This methods automatically sets the object if found or does explicitely 
	 * nothing if no such parameter exists.
	 * 
	 * @param intent
	 */
	void setReferrerFromIntent(Intent intent) {
		
		// A null intent, or one without the caller extra, keeps the current referrer.
		if(intent == null) {
			return;
		}
		
		Functions.uncheckedException(() -> {
			Referrer referrer = intent.getParcelableExtra("param.core.caller");
			if(referrer != null) {
				setReferrer(referrer);
			}
		});
	}
	
	/**
	 * Sets the referrer for this activity
	 * @param referrer
	 */
	void setReferrer(Referrer referrer) {
		this.caller = referrer;
		if(this.caller != null) {
			this.caller.publish();
		} 
		else {
			// Clearing the referrer still publishes, using Referrer.NULL.
			Referrer.NULL.publish();
		}
	}
	
	public String getState() {
		return this.state;
	}
	
	/**
	 * Returns true if the activity had been stopped for longer than the given
	 * number of seconds before it was started again.
	 * @param seconds
	 * @return
	 */
	public boolean isStoppedSinceMin(int seconds) {
		// A stoppedAt of 0 means the activity was never stopped. Integer division truncates: a
		// 5999 ms gap gives 5, so isStoppedSinceMin(5) is false.
		return this.stoppedAt > 0 && (this.startedAt - this.stoppedAt)/1000 > seconds;
	}

	@Override
	public void dispose() {
		if(this.activity != null) {
			this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			this.activity = null;
		}
		
		// Lists are cleared but the keys stay, so later pushCallback calls still find their list.
		if(this.callbacks != null) {
			Collection<List<Callback>> values = this.callbacks.values();
			for(List<Callback> callback : values) {
				callback.clear();
			}
		}
	}
	
	public void removeCallback(String state, Runnable callback) {
		removeCallback(state, callback, false);
	}
	
	/**
	 * Removes the given callback
	 * @param state
	 * @param callback
	 */
	public void removeCallback(String state, Runnable callback, boolean single) {
		// Matches on the runnable and the single flag together, so pass the same flag that was
		// used when pushing.
		this.callbacks.get(state).remove(new Callback(callback, single));
	}
	
	public void pushCallback(String state, Runnable callback) {
		pushCallback(state, callback, false);
	}
	
	/**
	 * Provides a function that is performed on each activity life cycle event
	 *
	 * @param key the activity state
	 * @param callback
	 * @param single true if the callback is removed after its first call
	 */
	public void pushCallback(String key, Runnable callback, boolean single) {
		// Duplicates are kept, so a runnable pushed twice runs twice.
		this.callbacks.get(key).add(new Callback(callback, single));
	}
	
	protected void shiftCallbacks(String state, Activity activity) {
		shiftCallbacks(state, activity, null);
	}
	
	/**
	 * Shifts the callback functions for the given state
	 * @param state
	 */
	protected void shiftCallbacks(String state, Activity activity, Intent intent) {
		
		// Identity check. After dispose() the activity is null, so lifecycle events are ignored.
		if(activity != this.activity) {
			if(LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "ignore state changed of: {0}", activity);
			}
			return;
		}
		
		if(LogHelper.isEnabled(LogHelper.VERBOSE)) {
			LogHelper.log(this, LogHelper.VERBOSE, "shift callbacks for state: {0}", state);
		}
		
		// Set before the callbacks run, so they already see the new state through getState() and
		// isResumed().
		this.state = state;
		
		switch(state) {
		case ON_ACTIVITY_STARTED:
		case ON_ACTIVITY_CREATED:
		case ON_ACTIVITY_RESULT:
		case ON_NEW_INTENT:
			// Any (re)entry stamps the start time and reads the referrer from the intent.
			this.startedAt = System.currentTimeMillis();
			setReferrerFromIntent(intent);
			break;
			
		case ON_ACTIVITY_STOPPED:
			this.stoppedAt = System.currentTimeMillis();
			// After a stop, the activity itself is the referrer until an intent or a back press
			// supplies another.
			this.caller = new Referrer(this.activity);
			break;
		}
		
		List<Callback> callbacks = this.callbacks.get(state);
		
		// Iterates a copy so that callbacks may push or remove callbacks while running. If a
		// callback throws, the remaining callbacks are skipped and a single-shot callback stays
		// registered.
		for(Callback callback : new ArrayList<>(callbacks)) {
			if(LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "perform providePageLoadStateTo: {0}", callback);
			}
			callback.run(intent);
			
			if(callback.temporary) {
				// Removes the first equal entry, which is this single-shot callback.
				this.callbacks.get(state).remove(callback);
			}
		}
	}

	public boolean isActive() {
		// The started, save-state, result, new-intent and back-pressed states are neither active
		// nor inactive.
		return this.state != null && (this.state.equals(ON_ACTIVITY_CREATED) || this.state.equals(ON_ACTIVITY_RESUMED) );
	}
	
	public boolean isInactive() {
		return this.state == null || this.state.equals(ON_ACTIVITY_DESTROYED) || this.state.equals(ON_ACTIVITY_PAUSED) || this.state.equals(ON_ACTIVITY_STOPPED);
	}
	
	@Override
	public final void onEventBusEvent(EventBus.Event event) {
		// noop
	}
	
	// --------------------------------------------------------------------
	//  Activity life cycle callbacks
	// --------------------------------------------------------------------
	
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		shiftCallbacks(ON_ACTIVITY_CREATED, activity, activity.getIntent());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Destroy callbacks run before dispose() clears them.
		shiftCallbacks(ON_ACTIVITY_DESTROYED, activity, activity.getIntent());
		
		if(activity == this.activity) {
			dispose();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_PAUSED, activity, activity.getIntent());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_RESUMED, activity, activity.getIntent());
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		shiftCallbacks(ON_ACTIVITY_SAVE_INSTANCE_STATE, activity, activity.getIntent());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_STARTED, activity, activity.getIntent());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_STOPPED, activity, activity.getIntent());
	}
	
	// --------------------------------------------------------------------
	//  Support additional activity life cycle callbacks 
	// --------------------------------------------------------------------
	
	public void onActivityResult(SrfActivity<?> srfActivity, int requestCode, int resultCode, Intent data) {
		if(data == null) {
			// The request and result codes are added as extras on this intent, creating one when
			// none was delivered, so IntentAware callbacks can read them.
			data = new Intent();
		}
		
		data.putExtra("param.core.requestCode", requestCode);
		data.putExtra("param.core.resultCode", resultCode);
		
		shiftCallbacks(ON_ACTIVITY_RESULT, srfActivity, data);
	}
	
	@Override
	public boolean onBackPress() {
		// The referrer is set before the callbacks run, so they already see back navigation.
		setReferrer(new Referrer(this.activity, "Back-Navigation"));
		shiftCallbacks(ON_BACK_PRESSED, this.activity, this.activity.getIntent());
		return false;
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		// Passes the new intent rather than activity.getIntent(), so the referrer comes from the
		// new intent.
		shiftCallbacks(ON_NEW_INTENT, this.activity, intent);
	}
	
	// ------------------------------------------------------------------
	//   CALLBACK
	// ------------------------------------------------------------------
	
	static class Callback {
		
		Runnable callback;
		boolean temporary;
		
		public Callback(Runnable callback, boolean once) {
			super();
			this.callback = callback;
			this.temporary = once;
		}

		public void run(Intent intent) {
			// The intent is handed over before run(). It may be null when shiftCallbacks was
			// called without one.
			if(this.callback instanceof IntentAware) {
				((IntentAware) this.callback).setIntent(intent);
			}
			this.callback.run();
		}
		
		@Override
		public int hashCode() {
			// Equality covers both the runnable and the flag, which removeCallback relies on.
			return Objects.hash(this.callback, this.temporary);
		}
		
		@Override
		public boolean equals(Object o) {
			if(o == null) {
				return false;
			}
			if(o.getClass() != getClass()) {
				return false;
			}
			
			Callback other = (Callback) o;
			
			return Objects.equals(this.callback, other.callback) && Objects.equals(this.temporary, other.temporary);
		}
		
		@Override
		public String toString() {
			return this.callback + " ("+this.temporary+")";
		}
	}
	
}
