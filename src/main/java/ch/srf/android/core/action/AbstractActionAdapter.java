// The base of actions. It keeps the bound model and target view; a view target runs the action when
// clicked while it is enabled.
package ch.srf.android.core.action;

import android.view.View;

/**
 * S is the bound model and T the target. Subclasses override isEnabled and isVisible, which
 * default to true, and react to bind and to through the two change hooks.
 */
public abstract class AbstractActionAdapter<S, T> implements Action<S, T> {
    protected S model;
    protected T view;
    protected int resourceId;
    /**
     * to() reads this value when it runs, so with() must come before to() for another event to
     * keep the click listener from being set.
     */
    protected String event = EVENT_ON_CLICK;
    protected ActionManager actionManager;

    @Override
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Action<S, T> to(T target) {
        T previous = this.view;
        this.view = target;
        // Targets that are not Views, and events other than a click, are only stored. isEnabled is
        // checked on each click, not when the listener is set.
        if (target instanceof View && EVENT_ON_CLICK.equals(event)) {
            ((View) target).setOnClickListener(v -> {
                if (isEnabled()) {
                    run();
                }
            });
        }
        onViewChanged(target, previous);
        return this;
    }

    @Override
    public Action<S, T> to(int target) {
        // Only records the resource id; no view is looked up and no listener is set.
        this.resourceId = target;
        return this;
    }

    @Override
    public Action<S, T> bind(S model) {
        S previous = this.model;
        this.model = model;
        onModelChanged(model, previous);
        return this;
    }

    @Override
    public Action<S, T> into(ActionManager actionManager) {
        this.actionManager = actionManager;
        // A null manager throws NullPointerException here, after the field has already been set.
        actionManager.addAction(this);
        return this;
    }

    @Override
    public Action<S, T> with(String event) {
        this.event = event;
        return this;
    }

    public S getModel() {
        return model;
    }

    public T getView() {
        return view;
    }

    /**
     * Called after the field is updated and given the old value, which is null on the first bind.
     */
    protected void onModelChanged(S model, S previousModel) {
    }

    protected void onViewChanged(T view, T previousView) {
    }
}
