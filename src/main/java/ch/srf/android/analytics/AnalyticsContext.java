/*
 * Holds the shared analytics state (navigation levels, four module slots, campaign, context
 * labels) and sends each analytics event received on the event bus to every registered tracker,
 * keyed by target. Each target keeps a stack of page-view events, and each entry is tagged with
 * the hash code of the context that was current when it was recorded. Activity-resume callbacks
 * make the resumed activity the current context, and activity destruction removes that activity's
 * entries. Referrer events and route matches fill the module and level fields, which doPrepare
 * receives along with this instance. setContext must run before any page view is recorded, because
 * recording reads context.hashCode().
 */
package ch.srf.android.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ch.srf.android.analytics.tracker.SRGTracker;
import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.router.Router;
import ch.srf.android.deeplink.schema.Menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

@SuppressWarnings({
        "rawtypes", "FieldCanBeLocal", "checkstyle:MultipleVariableDeclarations",
        "PMD.BeanMembersShouldSerialize",
        "PMD.AvoidFieldNameMatchingMethodName",
        "PMD.ExcessivePublicCount",
        "PMD.SingularField"
})
public class AnalyticsContext implements ContextAware, EventBus.Consumer, Application.ActivityLifecycleCallbacks, Router.OnRouteListener {

    // One tracker per target key; sendEvent clones each event once per entry and sets the clone's
    // target to that key.
    private final Map<String, Tracker> trackers = new HashMap<>();
    // Per-target stack of page views, where each entry carries a context hash, so repeated views
    // in one activity replace that activity's entry and its destruction removes them.
    private final Map<String, Stack<StackEntry>> lastPageViewEventStack = new HashMap<>();
    // Sparse map from level index to label; getLevels fills gaps between indices with "-".
    private final Map<Integer, String> levels = new HashMap<>();
    private final Map<String, String> contextLabels = new HashMap<>();

    private String campaign;
    private String module1;
    private String module2;
    private String module3;
    private String module4;

    private Context context;
    private EventBus eventBus;

    public AnalyticsContext() {
        // Attached at construction, so events arrive as soon as the instance exists; destroy
        // detaches it.
        eventBus = new EventBus(this).attach();
    }

    // Clears only levels and labels; trackers, modules, campaign and page-view stacks keep their
    // values.
    public void destroy() {
        if (eventBus != null) {
            eventBus.detach();
            eventBus = null;
        }

        levels.clear();
        contextLabels.clear();

        if (context != null) {
            Application app = (Application) context.getApplicationContext();
            app.unregisterActivityLifecycleCallbacks(this);
        }
        context = null;
    }

    public Collection<Tracker> getTrackers() {
        return trackers.values();
    }

    // Null when the target never recorded a page view or its stack was emptied by activity
    // destruction.
    public AnalyticsEvent<?> getLastPageViewEvent(String target) {
        Stack<StackEntry> stack = lastPageViewEventStack.get(target);
        StackEntry stackEntry = stack != null && stack.size() > 0 ? stack.lastElement() : null;
        return stackEntry != null ? stackEntry.event : null;
    }

    // If the top entry was pushed under the current context's hash, its event is overwritten;
    // otherwise a new entry is pushed. Example: pages A then B in activity X, then C in activity
    // Y, give [X:B, Y:C], and destroying Y makes B the last page view again.
    void setLastPageViewEvent(AnalyticsEvent<?> event) {
        Stack<StackEntry> stack = lastPageViewEventStack.get(event.getTarget());
        if (stack == null) {
            stack = new Stack<>();
        }
        StackEntry headStack = stack.size() > 0 ? stack.lastElement() : null;
        if (headStack == null || headStack.hashCode != context.hashCode()) {
            stack.push(new StackEntry(event, context));
        } else {
            headStack.event = event;
        }
        // The put is needed so that a freshly created stack is stored; for an existing stack it
        // rewrites the same reference.
        lastPageViewEventStack.put(event.getTarget(), stack);
    }

    // ----- getter & setter ----- //

    public void setContextLabel(String key, String value) {
        this.contextLabels.put(key, value);
    }

    public Map<String, String> getContextLabels() {
        return contextLabels;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaign() {
        return campaign;
    }

    @Deprecated
    public String getVisitorId(String target) {
        // Yields a visitor id only when the target's tracker is an SRGTracker; for any other
        // tracker or an unknown target it yields null.
        return trackers.get(target) != null && trackers.get(target) instanceof SRGTracker
                ? ((SRGTracker) trackers.get(target)).getVisitorId()
                : null;
    }

    // Walks consecutive indices upward from the smallest key until every key has been consumed,
    // writing "-" for indices that are missing or null. Example: {1:"news", 3:"sport"} gives
    // ["news","-","sport"] before the call to ArrayUtils.rtrim.
    public String[] getLevels() {
        String[] levels = {};
        List<Integer> keys = new ArrayList<>(this.levels.keySet());
        Collections.sort(keys);
        Map<Integer, String> values = this.levels != null ? this.levels : null;
        if (keys.size() > 0) {
            int key = keys.get(0);
            for (; keys.size() > 0; key++) {
                String value = values.get(key);
                levels = ArrayUtils.add(levels, value != null ? value : "-");
                // The Integer cast selects remove(Object), which removes by value; remove(int)
                // would remove by position instead.
                keys.remove((Integer) key);
            }
            levels = ArrayUtils.rtrim(levels, "-");
        }
        return levels;
    }

    // Writes indices 0 to n-1 only; higher indices set earlier keep their values.
    public void setLevels(String... levels) {
        for (int i = 0; i < levels.length; i++) {
            setLevel(i, levels[i]);
        }
    }

    public void setLevel(int i, String level) {
        levels.put(i, level);
    }

    public boolean hasLevel(int i) {
        String level = levels.get(i);
        return levels.get((Integer) i) != null && level != null;
    }

    public String getModule1() {
        return module1;
    }

    public String getModule2() {
        return module2;
    }

    public String getModule3() {
        return module3;
    }

    public String getModule4() {
        return module4;
    }

    public void setModule1(String module1) {
        this.module1 = module1;
    }

    public void setModule2(String module2) {
        this.module2 = module2;
    }

    public void setModule3(String module3) {
        this.module3 = module3;
    }

    public void setModule4(String module4) {
        this.module4 = module4;
    }

    public void setTracker(String target, Tracker tracker) {
        trackers.put(target, tracker);
    }

    // Removes only the first key found whose tracker equals the argument, even if the same tracker
    // is registered under several keys.
    public void removeTracker(Tracker tracker) {
        String removeKey = null;
        for (String key : trackers.keySet()) {
            if (trackers.get(key).equals(tracker)) {
                removeKey = key;
                break;
            }
        }
        if (removeKey != null) {
            trackers.remove(removeKey);
        }
    }

    // For each tracker, the order is onBeforeSend, then sending the prepared clone, then
    // onAfterSent, then recording the clone as a page view if the original event is one.
    private void sendEvent(AnalyticsEvent<?> event) {
        if (trackers.size() == 0) {
            LogHelper.log(AnalyticsContext.this, LogHelper.WARN, "try to publish analytics event without tracker");
            return;
        }
        for (String key : trackers.keySet()) {
            AnalyticsEvent eventCopy = (AnalyticsEvent) event.clone();
            eventCopy.setTarget(key);
            Tracker tracker = trackers.get(key);
            eventCopy.onBeforeSend(tracker);
            tracker.sendEvent(eventCopy.doPrepare(AnalyticsContext.this));
            eventCopy.onAfterSent(tracker);
            if (event.isPageView()) {
                setLastPageViewEvent(eventCopy);
            }
        }
        // The reset runs after the loop, so every tracker's event is prepared with the same module
        // values.
        if (event.shouldResetModulesAfterSent()) {
            resetModules();
        }
    }

    void resetModules() {
        module1 = null;
        module2 = null;
        module3 = null;
        module4 = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        // Unregistering from the previous application first keeps repeated calls from registering
        // the callbacks twice.
        Context prev = this.context;
        if (prev != null) {
            Application oldApp = (Application) prev.getApplicationContext();
            oldApp.unregisterActivityLifecycleCallbacks(this);
        }

        this.context = context;

        // The new context must be non-null, and its application context must be an Application, or
        // this call throws.
        Application newApp = (Application) context.getApplicationContext();
        newApp.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Nothing to do
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Nothing to do
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Page views recorded from now on are tagged with this activity's hash.
        this.context = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Nothing to do
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Nothing to do
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing to do
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes that activity's entries from every stack, so the last page view falls back to an
        // earlier activity's page.
        popAllPageViewsFor(activity);
    }

    private void popAllPageViewsFor(Context context) {
        // Entries are matched by hash code only, so two contexts with equal hashes count as one.
        long hashCode = context.hashCode();
        for (String key : lastPageViewEventStack.keySet()) {
            Stack<StackEntry> stack = lastPageViewEventStack.get(key);
            if (stack != null) {
                Iterator<StackEntry> itr = stack.iterator();
                while (itr.hasNext()) {
                    StackEntry entry = itr.next();
                    if (entry.hashCode == hashCode) {
                        itr.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onEventBusEvent(EventBus.Event event) {
        switch (event.getName()) {
            case Constants.Events.SEND_ANALYTICS_EVENT:
                sendEvent((AnalyticsEvent<?>) event.getDto());
                break;
            // A referrer replaces all four modules, including with any nulls it holds; a null
            // referrer clears them all.
            case "event.core.context.referrerChanged":
                Referrer referrer = (Referrer) event.getDto();
                if (referrer != null) {
                    module1 = referrer.getModule1();
                    module2 = referrer.getModule2();
                    module3 = referrer.getModule3();
                    module4 = referrer.getModule4();
                } else {
                    resetModules();
                }
                break;
            default:
                // Nothing
                break;
        }
    }

    @Override
    public void onRoute(Uri uri, RouteMatch<?> match) {
        // A Menu breadcrumb overwrites levels from index 0 upward. Modules are set only for the
        // positions present: for ["a","b"], module1 and module2 change while module3 and module4
        // keep their old values.
        if (match != null) {
            if (match.getDeeplink() instanceof Menu) {
                setLevels(((Menu) match.getDeeplink()).getBreadcrumb());
            }

            String[] modules = match.getDeeplink().getModules();
            if (modules != null && modules.length > 0) {
                setModule1(modules[0]);
                if (modules.length > 1) {
                    setModule2(modules[1]);
                    if (modules.length > 2) {
                        setModule3(modules[2]);
                        if (modules.length > 3) {
                            setModule4(modules[3]);
                        }
                    }
                }
            }
        }
    }

    // Stores the context's hash instead of the context itself.
    static class StackEntry {
        AnalyticsEvent<?> event;
        long hashCode;

        StackEntry(AnalyticsEvent<?> event, Context context) {
            this.event = event;
            this.hashCode = context.hashCode();
        }
    }
}
