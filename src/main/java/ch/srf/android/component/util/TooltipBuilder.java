package ch.srf.android.component.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.srf.android.R;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;

import com.github.florent37.viewtooltip.ViewTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *     The tooltip builder is used to provide an easy way to display Tooltips.
 *     <br>
 *     This builder has one <b>global static</b> instance:
 *     <ul>
 *         <li>A TooltipManager for generic purposes (e.g. in a module or app)</li>
 *     </ul>
 * </p>
 * <p>
 *     It supports various levels of customization and will - on configuration change -
 *     automatically rebuild the tooltips. It does not take care of rebuilding dynamic content.
 * </p>
 * <p>
 *     Showing a tooltip attaches its {@link Delegate} to the {@link TooltipManager}
 *     under the given tag. It is suggested to always use unique identifiers
 *     (calling the show method).
 * </p>
 * <pre>

 public class MyClass {

 @Override
 public void onConfigurationChanged(Configuration newConfig) {
 ...
 TooltipBuilder.getTooltipManager().onConfigurationChanged(this);
 ...
 }

 public void doSomething() {
 ...
 boolean bla = true;

 if (bla) {
 TooltipBuilder.getTooltipManager().setVisibility("myTooltip", true);
 }
 else {
 TooltipBuilder.getTooltipManager().setVisibility("myTooltip", false);
 }
 ...
 }
 }
 * </pre>
 *
 */
public class TooltipBuilder {

    public static final int ID_OK = 1;
    public static final int IMPL_VIEW_TOOLTIP = 1;
    public static final int IMPL_QUICK_ACTION = 2;

    /**
     * <p>
     *     Every {@link TooltipBuilder} implements a {@link Delegate} for a single
     *     tooltip. This delegate performs all actual operations including display etc.
     *     The {@link TooltipBuilder} merely acts as a wrapper of the library for clients
     *     and as a central point to control and re-apply all tooltips.
     * </p>
     *
     */
    static interface Delegate {

        void build(TooltipBuilder builder, Context context, int position);
        void setVisible(boolean visible, boolean animate);
        void destroy();
        void onConfigurationChanged(Context context);

    }

    /**
     * <p>
     *     Callbacks invoked when a tooltip is displayed or hidden.
     * </p>
     *
     */
    public static interface Callback {

        void call(TooltipManager manager);

    }

    /**
     * <p>
     *     The tooltip manager holds {@link Delegate} objects in groups via arbitrary tags.
     *     The class provides methods to attach, detach, show/hide and destroy tooltips.
     * </p>
     * <p>
     *     <b>
     *         Visibility changes only reach delegates that are attached. It is suggested to not only
     *         attach but to always also detach the tooltip (e.g. in {@link android.app.Activity#onDestroy()}).
     *     </b>
     * </p>
     * <p>
     *     The lists are not synchronized.
     * </p>
     *
     */
    public static class TooltipManager {

        private Map<String, List<Delegate>> delegates = new HashMap<>();

        /**
         * A list is used, not a set, so attaching the same delegate twice stores it twice.
         */
        void attach(String assignment, Delegate delegate) {
            prepare(assignment);

            delegates.get(assignment).add(delegate);
        }

        /**
         * Removes only one occurrence. An unknown tag is left with an empty list.
         */
        void detach(String assignment, Delegate delegate) {
            prepare(assignment);

            delegates.get(assignment).remove(delegate);
        }

        public int size(String assignment) {
            return delegates.get(assignment) != null ? delegates.get(assignment).size() : 0;
        }

        /**
         * Rebuilds every attached delegate across all tags. Call this with the new Activity after
         * a configuration change.
         */
        public void onConfigurationChanged(Context context) {
            for(List<Delegate> assigned : delegates.values()) {
                for(Delegate delegate : assigned) {
                    delegate.onConfigurationChanged(context);
                }
            }
        }

        /**
         * Each delegate is removed before it is destroyed, so the tag ends up with an empty list.
         * Running a detach Runnable afterwards has no effect.
         */
        public void destroy(String assignment) {
            List<Delegate> delegates = this.delegates.get(assignment);
            Delegate delegate;

            if (delegates != null) {
                while(delegates.size() > 0) {
                    delegate = delegates.remove(0);
                    delegate.destroy();
                }
            }
        }

        public void setVisibility(String assignment, boolean visible) {
            setVisibility(assignment, visible, true);
        }

        public void setVisibility(String assignment, boolean visible, boolean animated) {
            List<Delegate> delegates = this.delegates.get(assignment);

            if (delegates != null) {
                for(Delegate delegate : delegates) {
                    delegate.setVisible(visible, animated);
                }
            }
        }

        private void prepare(String assignment) {
            List<Delegate> assigned = delegates.get(assignment);

            if (assigned == null) {
                delegates.put(assignment, new ArrayList<>());
            }
        }

    }

    /**
     * The field stays mutable so ViewTooltipDelegate can swap the wrapped callback temporarily. A
     * null callback is simply skipped.
     */
    static class CallbackHolder implements Callback {

        Callback callback;

        CallbackHolder(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void call(TooltipManager manager) {
            if (callback != null) {
                callback.call(manager);
            }
        }

    }

    static class ViewTooltipDelegate implements Delegate {

        TooltipBuilder builder;
        ViewTooltip instance;
        ViewTooltip.TooltipView tooltipView;
        boolean visible;
        boolean showOnBuild = true;
        int position;

        /**
         * The context must be an Activity, because it is cast without a check.
         */
        @Override
        public void build(TooltipBuilder builder, Context context, int position) {
            if (instance != null) {
                // A repeated build replaces the previous tooltip without firing its callbacks.
                instance.onDisplay(null);
                instance.onHide(null);
                destroy();
            }

            this.builder = builder;
            this.position = position;

            Activity activity = ((Activity)context);
            ResourceHelper resources = ContextUtil.getResourceHelper(activity);
            int padding = (int)resources.getDimensionConverter().from("4dp").to(0).get();
            ViewTooltip.Position _position;
            int paddingStart = padding;
            int paddingEnd = padding;

            // LEFT drops the start padding and RIGHT drops the end padding. Unknown positions fall
            // back to TOP.
            switch(position) {
                case POSITION_LEFT:
                    _position = ViewTooltip.Position.LEFT;
                    paddingStart = 0;
                    paddingEnd = padding;

                    break;

                case POSITION_RIGHT:
                    _position = ViewTooltip.Position.RIGHT;
                    paddingStart = padding;
                    paddingEnd = 0;

                    break;

                case POSITION_BOTTOM:
                    _position = ViewTooltip.Position.BOTTOM;

                    break;

                case POSITION_TOP:
                default:
                    _position = ViewTooltip.Position.TOP;

                    break;
            }

            this.instance = ViewTooltip
                    .on(activity, builder.view)
                    .autoHide(false, 0)
                    .clickToHide(true)
                    .corner(5)
                    .arrowHeight(26)
                    .arrowWidth(26)
                    .padding(paddingStart, 0, paddingEnd, 0)
                    .position(_position)
                    .withShadow(false)
                    .distanceWithView(0);

            // Non-zero by default, so the default layout is inflated unless withTooltipLayout(0)
            // is used.
            if (builder.tooltipLayoutResId != 0) {
                View tooltip = LayoutInflater.from(context).inflate(builder.tooltipLayoutResId, (ViewGroup)activity.getWindow().getDecorView(), false);

                instance.customView(tooltip);

                // use the background from the tooltip view as it will be used as the color source
                if (tooltip.getBackground() instanceof ColorDrawable) {
                    instance.color(((ColorDrawable)tooltip.getBackground()).getColor());

                    // and set the tooltip views background to transparent
                    tooltip.setBackgroundColor(resources.getColor(R.color.transparent));
                }
            }

            if (builder.fgColorResId != 0) {
                int color = resources.getColor(builder.fgColorResId);

                instance.textColor(color);
            }

            // Applied after the layout background color, so an explicit background color overrides
            // it.
            if (builder.bgColorResId != 0) {
                int color = resources.getColor(builder.bgColorResId);

                instance.color(color);
            }

            // callbacks go through holders so they can be swapped temporarily in setVisible
            if (builder.openCallback != null) {
                // The holder is looked up on the builder at call time, so a swap in setVisible
                // takes effect. These fields are never null, because onOpen and onClose always
                // wrap their argument.
                instance.onDisplay(tooltip -> builder.openCallback.call(tooltipManager));
            }

            if (builder.closeCallback != null) {
                instance.onHide(tooltip -> {
                    visible = false;
                    builder.closeCallback.call(tooltipManager);
                });
            }

            // Shows immediately unless a hidden tooltip is rebuilt, so a shown tooltip counts as
            // visible right after build.
            instance.text(resources.getString(builder.textResId));
            this.tooltipView = showOnBuild ? instance.show() : null;
            visible = showOnBuild;
        }

        @Override
        public void setVisible(boolean visible, boolean animated) {
            // Acts only on an actual change, and not at all after destroy() has nulled the
            // instance.
            if (instance != null && this.visible != visible) {
                this.visible = visible;

                if (visible && (tooltipView == null || tooltipView.getParent() == null)) {
                    // Replaces the user's open callback for this one show with a callback that
                    // only restores the original. A programmatic re-show therefore does not notify
                    // the client.
                    Callback backup = builder.openCallback.callback;

                    builder.openCallback.callback = tooltipManager -> builder.openCallback.callback = backup;
                    tooltipView = instance.show();
                }
                else {
                    // Same suppression for the close callback, so hiding through the manager does
                    // not notify the client.
                    Callback backup = builder.closeCallback.callback;

                    builder.closeCallback.callback = tooltipManager -> builder.closeCallback.callback = backup;

                    if (animated) {
                        instance.close();
                    }
                    else {
                        tooltipView.removeNow();
                    }
                }
            }
        }

        @Override
        public void destroy() {
            // Both references are nulled, which makes setVisible and onConfigurationChanged no-ops
            // afterwards.
            if (tooltipView != null) {
                tooltipView.removeNow();
                tooltipView = null;
            }

            if (instance != null) {
                instance.close();
                instance = null;
            }

            visible = false;
        }

        @Override
        public void onConfigurationChanged(Context context) {
            if (instance != null) {
                showOnBuild = visible;
                // Listeners are cleared first so that tearing down the old view does not fire the
                // close callback.
                instance.onDisplay(null);
                instance.onHide(null);
                destroy();
                // Rebuilds with the new context but the same builder, which keeps its old view
                // reference.
                build(builder, context, position);
                showOnBuild = true;
            }
        }

    }

    private static final int POSITION_TOP = 1;
    private static final int POSITION_LEFT = 2;
    private static final int POSITION_RIGHT = 3;
    private static final int POSITION_BOTTOM = 4;

    /**
     * A single static manager is shared by every caller. Attached delegates keep their builder,
     * along with its view and context, reachable until detached or destroyed.
     */
    private static TooltipManager tooltipManager = new TooltipManager();

    private Context context;
    private View view;

    private CallbackHolder closeCallback = new CallbackHolder(null);
    private CallbackHolder openCallback = new CallbackHolder(null);

    private int position = POSITION_TOP;

    private int tooltipLayoutResId = R.layout._srflib_tooltip_default;

    private int bgColorResId;
    private int fgColorResId;
    private int textResId;

    /**
     * There is one delegate per builder, so calling show twice rebuilds it and attaches it a
     * second time.
     */
    private Delegate delegate = new ViewTooltipDelegate();

    public TooltipBuilder() {
        this(IMPL_VIEW_TOOLTIP);
    }

    public TooltipBuilder(int impl) {

        switch(impl) {
            // note: there is only one impl: ViewTooltip, so the argument currently has no effect
            case IMPL_VIEW_TOOLTIP:
            default:
                break;
        }
    }

    public static TooltipManager getTooltipManager() {
        return tooltipManager;
    }

    public TooltipBuilder in(Context context) {
        this.context = context;

        return this;
    }

    public TooltipBuilder above(View forView) {
        this.position = POSITION_TOP;
        this.view = forView;

        return this;
    }

    public TooltipBuilder below(View forView) {
        this.position = POSITION_BOTTOM;
        this.view = forView;

        return this;
    }

    public TooltipBuilder leftTo(View forView) {
        this.position = POSITION_LEFT;
        this.view = forView;

        return this;
    }

    public TooltipBuilder rightTo(View forView) {
        this.position = POSITION_RIGHT;
        this.view = forView;

        return this;
    }

    public TooltipBuilder onClose(Callback callback) {
        this.closeCallback = new CallbackHolder(callback);

        return this;
    }

    public TooltipBuilder onOpen(Callback callback) {
        this.openCallback = new CallbackHolder(callback);

        return this;
    }

    public TooltipBuilder withTooltipLayout(int layoutResId) {
        tooltipLayoutResId = layoutResId;

        return this;
    }

    public TooltipBuilder withBackgroundColor(int colorResId) {
        this.bgColorResId = colorResId;

        return this;
    }

    public TooltipBuilder withForegroundColor(int colorResId) {
        this.fgColorResId = colorResId;

        return this;
    }

    public TooltipBuilder withText(int textResId) {
        this.textResId = textResId;

        return this;
    }

    /**
     * Builds and displays the tooltip immediately, then attaches it under the tag. The returned
     * Runnable only detaches it and does not hide or destroy the tooltip.
     */
    public Runnable show(String assignment) {
        delegate.build(this, context, position);

        tooltipManager.attach(assignment, delegate);

        return () -> tooltipManager.detach(assignment, delegate);
    }

}
