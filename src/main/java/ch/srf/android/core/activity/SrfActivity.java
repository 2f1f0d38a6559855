/*
 * Base activity that ties shared helpers (event bus, action manager, transitions, resources,
 * lifecycle helper) to the Android lifecycle and keeps a serializable Dto across recreation. A
 * back press goes first to the transition delegate and then to the registered listeners, newest
 * first, and falls back to the default behaviour only when none consumes it. Configuration and
 * permission changes become event bus pushes, and configuration pushes wait in a callback queue
 * until onStart when the activity is not resumed. Exceptions from onSaveInstanceState and onStop
 * go to the configured handler before being rethrown. Subclasses supply a fragment delegate by
 * overriding onCreateFragmentDelegate.
 */
package ch.srf.android.core.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.inflate.LayoutInflaterBuilder;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.compat.TranslucentSupport;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.listener.OnNewIntentListener;
import ch.srf.android.core.intf.support.ActionManagerSupport;
import ch.srf.android.core.intf.support.ActivityEventSupport;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.intf.support.ResourceSupport;
import ch.srf.android.core.util.ExceptionHandlerImpl;
import ch.srf.android.core.util.SavedInstanceState;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SrfActivity<Dto extends Serializable> extends AppCompatActivity implements EventBus.Consumer, TranslucentSupport, ActivityLifeCycleSupport, ActionManagerSupport, ResourceSupport, ActivityEventSupport {

	/**
	 * Loaded in onCreate before super.onCreate and saved in onSaveInstanceState after super, so
	 * getDto and setDto work across recreation.
	 */
	private final SavedInstanceState<Dto> savedInstanceState = new SavedInstanceState<>();
	private final List<OnBackPressListener> onBackPressListeners = new ArrayList<>();
	private final List<OnNewIntentListener> onNewIntentListeners = new ArrayList<>();
	/**
	 * Queue drained in first-in order by runOnResumeCallbacks, which onStart calls unless autorun
	 * is switched off.
	 */
	private final List<Runnable> onResumeCallbacks = new ArrayList<>();
	private ExceptionHandlerImpl exceptionHandler;

	private LayoutInflaterBuilder layoutInflaterBuilder;

	/**
	 * When false, onStart leaves the queue alone and the subclass must call runOnResumeCallbacks
	 * itself.
	 */
	private boolean autorunResumeCallbacks = true;

	private ActivityLifeCycleHelper lifeCycleHelper;
	private final ResourceHelper resourceHelper = new ResourceHelper(this);
	private ActionManager actionManager = new ActionManager();
	private EventBus eventBus = new EventBus(this);
	private SystemBarTintManager systemBarTintManager;
	protected TransitionDelegate transitionDelegate = new TransitionDelegate(this);
	protected FragmentDelegate<Fragment> fragmentDelegate;

	/**
	 * Set only through setSupportActionBar; null until that is called.
	 */
	private View toolbar;

	public View getToolbar() {
		return toolbar;
	}

	@Override
	public void setSupportActionBar(@Nullable final Toolbar toolbar) {
		super.setSupportActionBar(toolbar);
		this.toolbar = toolbar;
	}

	public SrfActivity() {
		if (Srf.Configuration.getExceptionHandler() instanceof ExceptionHandlerImpl) {
			exceptionHandler = (ExceptionHandlerImpl) Srf.Configuration.getExceptionHandler();
		}
		// This runs inside the superclass constructor, so an override sees its own class's fields
		// not yet initialized. If it returns null, onStart tries again.
		fragmentDelegate = onCreateFragmentDelegate();
	}

	public final Dto getDto() {
		return savedInstanceState.getDto();
	}

	public final void setDto(Dto dto) {
		savedInstanceState.setDto(dto);
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	public void setNextTransition(int animIn, int animOut) {
		transitionDelegate.setNextTransition(animIn, animOut);
	}

	public void setAutorunOnResumeCallbacks(boolean autorunOnResumeCallbacks) {
		this.autorunResumeCallbacks = autorunOnResumeCallbacks;
	}

	public void addOnResumeCallback(Runnable runnable) {
		onResumeCallbacks.add(runnable);
	}

	public void runOnResumeCallbacks() {
		while (onResumeCallbacks.size() > 0) {
			// Each callback is removed before it runs, so a callback queued by a running callback
			// also runs in this loop.
			onResumeCallbacks.remove(0).run();
		}
	}

	public void addOnBackPressListener(OnBackPressListener listener) {
		// Inserting at index 0 makes the most recently added listener the first to be asked.
		onBackPressListeners.add(0, listener);
	}

	public void removeOnBackPressListener(OnBackPressListener listener) {
		onBackPressListeners.remove(listener);
	}

	@Override
	public void addOnNewIntentListener(OnNewIntentListener listener) {
		onNewIntentListeners.add(0, listener);
	}

	@Override
	public void removeOnNewIntentListener(OnNewIntentListener listener) {
		onNewIntentListeners.remove(listener);
	}

	@Override
	public ResourceHelper getResourceHelper() {
		return resourceHelper;
	}

	@Override
	public ActionManager getActionManager() {
		return actionManager;
	}

	@Override
	public ActivityLifeCycleHelper getLifeCycleHelper() {
		return lifeCycleHelper;
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return LayoutInflaterBuilder.getDefault(this).build();
	}

	public void setLayoutInflaterBuilder(final LayoutInflaterBuilder layoutInflaterBuilder) {
		if (this.layoutInflaterBuilder != null) {
			// The previous builder is appended to the new one instead of being discarded, so the
			// chain grows with each call.
			layoutInflaterBuilder.append(this.layoutInflaterBuilder);
		}
		this.layoutInflaterBuilder = layoutInflaterBuilder;
	}

	@Override
	public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
		final View view = super.onCreateView(name, context, attrs);
		// The default view is created first and handed to the builder, which may return a
		// different view; without a builder the default view is returned unchanged.
		return layoutInflaterBuilder != null ? layoutInflaterBuilder.createView(name, this, attrs, view) : view;
	}

	@CallSuper
	protected void onCreate(Bundle savedInstanceState) {
		if (exceptionHandler != null) {
			// Registers a Catchable for IllegalStateException with that message, bound to this
			// activity; onDestroy removes it through removeCatchables(this).
			exceptionHandler.addCatchable(new ExceptionHandlerImpl.Catchable("Fragment has not been attached yet.", IllegalStateException.class, this));
		}
		lifeCycleHelper = new ActivityLifeCycleHelper(this);
		// Loaded before super.onCreate, so fragments restored inside it see the Dto; a null bundle
		// is passed on as is.
		this.savedInstanceState.load(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@CallSuper
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The flag is read and then reset to false, so onResumedFromBackPressed fires only on the
		// first resume after the extra is set to true.
		if (getIntent().getBooleanExtra("param.core.backPressed", false)) {
			onResumedFromBackPressed();
		}
		getIntent().putExtra("param.core.backPressed", false);
	}

	protected void onResumedFromBackPressed() {

	}

	@CallSuper
	protected void onSaveInstanceState(Bundle outState) {
		try {
			super.onSaveInstanceState(outState);
		} catch (RuntimeException exception) {
			// The exception is rethrown unless a handler exists and reports it handled; the Dto is
			// saved only when nothing is rethrown.
			if (exceptionHandler == null || !exceptionHandler.onUncaughtException(Thread.currentThread(), exception, this)) {
				throw exception;
			}
		}
		this.savedInstanceState.save(outState);
	}

	@CallSuper
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fireOnNewIntent(intent);
	}

	@CallSuper
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// regardless of Result code notify lifeCycleHelper
		getLifeCycleHelper().onActivityResult(this, requestCode, resultCode, data);
		// trigger acitvity.onActivityResult
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The transition delegate is told about every back press, even one a listener consumes.
		transitionDelegate.onBackPressed();
		if (!fireOnBackPress()) {
			super.onBackPressed();
		}
	}

	@CallSuper
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// newConfig is captured by the lambda, so a queued push sends the configuration from this
		// call once onStart drains the queue.
		if (getLifeCycleHelper().isResumed()) {
			getEventBus().push("event.core.activity.configurationChanged", newConfig);
		} else {
			addOnResumeCallback(() -> getEventBus().push("event.core.activity.configurationChanged", newConfig));
		}
	}

	@CallSuper
	@TargetApi(24)
	@Override
	public void onMultiWindowModeChanged(final boolean isInMultiWindowMode, Configuration newConfig) {
		super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
		if (getLifeCycleHelper().isResumed()) {
			getEventBus().push("event.core.activity.configurationChanged", newConfig);
		} else {
			addOnResumeCallback(() -> getEventBus().push("event.core.activity.configurationChanged", newConfig));
		}
	}

	@CallSuper
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		getActionManager().bind(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@CallSuper
	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// One event is pushed for each permission in the array, with the request code; result
		// values other than granted or denied push nothing.
		for (int i = 0; i < permissions.length; i++) {
			switch (grantResults[i]) {
			case PackageManager.PERMISSION_DENIED:
				getEventBus().push(requestCode, "event.core.activity.permissionDenied");
				break;
			case PackageManager.PERMISSION_GRANTED:
				getEventBus().push(requestCode, "event.core.activity.permissionGranted");
				break;
			}
		}
	}

	public SystemBarTintManager getSystemBarTintManager() {
		// Created lazily on the first call and reused afterwards.
		if (systemBarTintManager == null) {
			systemBarTintManager = new SystemBarTintManager(this);
		}
		return systemBarTintManager;
	}

	@CallSuper
	@Override
	protected void onStart() {
		super.onStart();

		LogHelper.logActivityContext(this);

		// The bus is attached before the queued callbacks run, so deferred pushes happen on an
		// attached bus; onStop detaches it again.
		eventBus.attach();
		// Retries creation here when the constructor call returned null.
		if (fragmentDelegate == null) {
			fragmentDelegate = onCreateFragmentDelegate();
		}
		actionManager.onStart();
		transitionDelegate.onStart();

		if (autorunResumeCallbacks) {
			runOnResumeCallbacks();
		}
	}

	@CallSuper
	@Override
	protected void onStop() {
		try {
			super.onStop();
		} catch (RuntimeException exception) {
			if (exceptionHandler == null || !exceptionHandler.onUncaughtException(Thread.currentThread(), exception, this)) {
				throw exception;
			}
		}
		actionManager.onStop();
		transitionDelegate.onStop();
		eventBus.detach();

		// remove caller param when the activity is stopped
		getIntent().removeExtra("param.core.caller");
	}

	@Override
	@CallSuper
	protected void onDestroy() {
		// Listeners are cleared and the helpers are disposed and nulled, so getEventBus and
		// getActionManager return null after this.
		if (onBackPressListeners != null) {
			onBackPressListeners.clear();
		}
		if (onNewIntentListeners != null) {
			onNewIntentListeners.clear();
		}
		if (actionManager != null) {
			actionManager.dispose();
			actionManager = null;
		}
		if (eventBus != null) {
			eventBus.detach();
			eventBus = null;
		}
		if (exceptionHandler != null) {
			exceptionHandler.removeCatchables(this);
			exceptionHandler = null;
		}
		if (transitionDelegate != null) {
			transitionDelegate.onDestroy();
			transitionDelegate = null;
		}
		super.onDestroy();
	}

	@CallSuper
	protected void fireOnNewIntent(Intent intent) {
		for (OnNewIntentListener listener : onNewIntentListeners) {
			listener.onNewIntent(intent);
		}
	}

	@CallSuper
	protected boolean fireOnBackPress() {
		// Stops at the first listener that returns true; the default behaviour runs only when
		// every listener returns false.
		for (OnBackPressListener listener : onBackPressListeners) {
			if (listener.onBackPress()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null by default, so no delegate exists unless a subclass overrides this. It is
	 * called from the constructor and again from onStart while the field is null.
	 */
	protected FragmentDelegate<Fragment> onCreateFragmentDelegate() {
		return null;
	}

	@Override
	public void onEventBusEvent(EventBus.Event event) {
	}

}
