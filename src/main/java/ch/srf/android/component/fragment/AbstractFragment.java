/*
 * Base fragment that adds a Serializable Dto, which is loaded and saved through the instance-state
 * bundle, an EventBus that is attached from onStart to onStop, an ActionManager bound to the
 * options menu, and accessibility handling through FragmentAccessibilityDelegate. Subclasses build
 * their view in a four-argument onCreateView that also receives the view returned by the previous
 * call, so a view can be reused. The isCurrent flag, set together with a Referrer through
 * setCurrent, controls whether the delegate is attached, detached or destroyed. onDestroy is final
 * and runs its cleanup and super.onDestroy in separate Functions.uncheckedException calls.
 */
package ch.srf.android.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.srf.android.component.accessibility.FragmentAccessibilityDelegate;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.fragment.StatefulFragment;
import ch.srf.android.core.intf.LifeCycle;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.SavedInstanceState;

import java.io.Serializable;

public abstract class AbstractFragment<Dto extends Serializable> extends Fragment implements EventBus.Consumer, LifeCycle, StatefulFragment {

    public interface OnFragmentCreatedListener {

        void onFragmentCreated(AbstractFragment<?> abstractFragment);
    }

    private AbstractFragment<?> parent;
    private ActionManager actionManager;

    /**
     * When false, the Dto is neither loaded in onCreate nor written in onSaveInstanceState.
     */
    private boolean savedInstanceStateEnabled = true;
    private final SavedInstanceState<Dto> savedInstanceState = new SavedInstanceState<>();
    /**
     * convertView outlives a destroyed view and is handed back to the subclass on the next
     * onCreateView.
     */
    private View convertView, convertSubmenu;
    private String title;
    private boolean isRecyclable;
    /**
     * Starts true, so a fragment that is never passed to setCurrent counts as current for
     * accessibility.
     */
    private boolean isCurrent = true;
    private boolean isDestroyed;
    private OnFragmentCreatedListener onFragmentCreatedListener;
    private Referrer referrer;

    private final EventBus eventBus;

    private FragmentAccessibilityDelegate fragmentAccessibilityDelegate;

    public AbstractFragment() {
        this.actionManager = new ActionManager();
        // Attached in onStart and detached in onStop.
        this.eventBus = new EventBus(this);
        // Without this flag onPrepareOptionsMenu is not called, and that is where the
        // ActionManager binds to the menu.
        setHasOptionsMenu(true);
    }

    public void setSavedInstanceStateEnabled(boolean enabled) {
        this.savedInstanceStateEnabled = enabled;
    }

    public boolean isSavedInstanceStateEnabled() {
        return savedInstanceStateEnabled;
    }

    public void setDto(Dto dto) {
        this.savedInstanceState.setDto(dto);
    }

    public Dto getDto() {
        return savedInstanceState.getDto();
    }

    protected Referrer getReferrer() {
        return referrer;
    }

    public void setRecyclable(boolean isRecyclable) {
        this.isRecyclable = isRecyclable;
    }

    public boolean isRecyclable() {
        return isRecyclable;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public AbstractFragment<?> getParent() {
        return parent;
    }

    public void setParent(AbstractFragment<?> parent) {
        this.parent = parent;
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    public void setActionManager(ActionManager actionManager) {
        this.actionManager = actionManager;
    }

    /**
     * requireView throws when no view exists, e.g. between onDestroyView and the next
     * onCreateView.
     */
    public View onUpdateView() {
        return onUpdateView(requireView());
    }

    public View onUpdateView(View view) {
        view.invalidate();
        return view;
    }

    public OnFragmentCreatedListener getOnFragmentCreatedListener() {
        return onFragmentCreatedListener;
    }

    public void setOnFragmentCreatedListener(OnFragmentCreatedListener onFragmentCreatedListener) {
        this.onFragmentCreatedListener = onFragmentCreatedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSavedInstanceStateEnabled())
            this.savedInstanceState.load(savedInstanceState);
        // Created here because getParentFragmentManager only works once the fragment is attached
        // to a manager.
        this.fragmentAccessibilityDelegate = new FragmentAccessibilityDelegate(getParentFragmentManager());
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The previous view goes in and the returned view replaces it, so the subclass decides
        // whether to reuse it; the created listener then sees getConvertView already set.
        convertView = onCreateView(inflater, container, savedInstanceState, convertView);
        if (getOnFragmentCreatedListener() != null)
            getOnFragmentCreatedListener().onFragmentCreated(this);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isCurrent()) {
            if (fragmentAccessibilityDelegate != null)
                fragmentAccessibilityDelegate.attach().dispatch();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSavedInstanceStateEnabled())
            savedInstanceState.save(outState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (isCurrent()) {
            // On the first attach onCreate has not run yet, so the delegate is still null and
            // nothing is dispatched here.
            if (fragmentAccessibilityDelegate != null)
                fragmentAccessibilityDelegate.attach().dispatch();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isCurrent()) {
            if (fragmentAccessibilityDelegate != null)
                fragmentAccessibilityDelegate.detach();
        }
    }

    protected abstract View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View convertView);

    protected View getConvertView() {
        return convertView;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        Functions.uncheckedException(() -> super.setInitialSavedState(state), "initial saved state");
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (getActionManager() != null)
            getActionManager().bind(menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setCurrent(boolean isCurrent, @Nullable Referrer referrer) {
        this.isCurrent = isCurrent;
        this.referrer = referrer;
        if (isCurrent && referrer != null)
            referrer.publish();
    }

    @Override
    public void onStart() {
        // The bus is detached while the fragment is stopped, so the onConfigurationChanged call
        // below covers changes that arrived in that time.
        if (eventBus != null)
            eventBus.attach();
        updateViewHolders(true);
        onConfigurationChanged();
        super.onStart();
        // Resume callbacks run only when the host activity is an SrfActivity.
        if (getActivity() instanceof SrfActivity)
            ((SrfActivity) getActivity()).runOnResumeCallbacks();
    }

    @Override
    public void onStop() {
        // Reverses onStart: view holders are turned off and the bus is detached after
        // super.onStop.
        super.onStop();
        updateViewHolders(false);
        if (eventBus != null)
            eventBus.detach();
    }

    @Override
    public final void onDestroy() {
        Functions.uncheckedException(() -> {
            // Holders are turned off again here even though onStop has usually done so already.
            updateViewHolders(false);
            if (!isRecyclable()) {
                onDestroyNonRecyclable();
            }
            if (isCurrent()) {
                if (fragmentAccessibilityDelegate != null) {
                    fragmentAccessibilityDelegate.destroy();
                    // Nulling it makes the null checks in onAttach, onViewCreated and onDetach
                    // skip it from now on.
                    fragmentAccessibilityDelegate = null;
                }
            }
        });
        Functions.uncheckedException(() -> super.onDestroy(), "super destroy fragment");
    }

    /**
     * Called from onDestroy only when isRecyclable is false. Overrides should call super so that
     * the ActionManager is disposed and isDestroyed is set. Afterwards getActionManager returns
     * null, which onPrepareOptionsMenu tolerates.
     */
    protected void onDestroyNonRecyclable() {
        if (this.actionManager != null) {
            this.actionManager.dispose();
            this.actionManager = null;
        }
        this.isDestroyed = true;
    }

    /**
     * Hook called with true from onStart and with false from onStop and onDestroy; it does nothing
     * by default.
     */
    protected void updateViewHolders(boolean status) {
    }

    @Override
    public void onEventBusEvent(EventBus.Event event) {
        // Only this event name is handled; every other event is ignored.
        if ("event.core.activity.configurationChanged".equals(event.getName()))
            onConfigurationChanged();
    }

    protected void onConfigurationChanged() {
    }
}
