/*
 * Builds events of one class from model objects and calls publish on them, while keeping, per
 * target, the latest event and tracker reported through onSent. newModel uses reflection to create
 * the event class's nested public "Dto" class from loose arguments. The no-argument publish runs
 * after 500 ms on the handler. It either publishes a model stored by setPending or, when none is
 * pending, resends the remembered events, recording page views in the shared AnalyticsContext.
 */
package ch.srf.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("FieldCanBeLocal")
public class PendingEvent<Model> implements AnalyticsEvent.OnSentListener<Model> {

    private final Class<? extends AnalyticsEvent<Model>> eventClass;
    /**
     * Keyed by target, so only the newest event per target is replayed.
     */
    private final Map<String, Pair<AnalyticsEvent<Model>, Tracker>> latest = new HashMap<>();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so instances must be
     * created on a thread that has one.
     */
    private final Handler handler = new Handler();
    private Model pending;

    @SuppressWarnings("unchecked")
    public PendingEvent(Class<? extends AnalyticsEvent<Model>> eventClass) {
        this.eventClass = eventClass;
    }

    public Class<? extends AnalyticsEvent<Model>> getEventClass() {
        return eventClass;
    }

    public Object newModel(Object... args) {
        Class<?> modelClass = null;
        // 1. find Dto Class
        for (Class<?> clazz : eventClass.getClasses()) {
            if (clazz.getSimpleName().equalsIgnoreCase("Dto")) {
                modelClass = clazz;
                break;
            }
        }
        Objects.requireNonNull(modelClass, "No Dto class found");

        // 2. get argument types.
        Class<?>[] argumentTypes = {};
        String[] typeNames = {};
        for (Object arg : args) {
            // A null argument has no type; it counts as assignable and shows as "NULL" in the
            // error message.
            Class<?> argType = arg != null ? arg.getClass() : null;
            argumentTypes = ArrayUtils.add(argumentTypes, argType);
            typeNames = ArrayUtils.add(typeNames, argType != null ? argType.getSimpleName() : "NULL");
        }

        // 3. find best fitting constructor
        Constructor<?> bestCtor = null;
        for (Constructor<?> ctor : modelClass.getConstructors()) {
            // skip ctor with more parameters than arguments
            if (ctor.getParameterTypes().length > argumentTypes.length) {
                continue;
            }
            boolean hasPrimitive = false;
            // check arg
            for (int idx = 0; idx < argumentTypes.length; idx++) {
                if (idx == ctor.getParameterTypes().length) {
                    break;
                }
                Class<?> ctorParam = ctor.getParameterTypes()[idx];
                Class<?> argType = argumentTypes[idx];

                // check: assignable (same type, super type or null)
                boolean assignable = (argType == null || ctorParam.isAssignableFrom(argType));

                // check: primitive fitting
                if (!assignable && ctorParam.isPrimitive()) {
                    hasPrimitive = true;
                    if (ctorParam == int.class) {
                        assignable = Integer.class.isAssignableFrom(argType);
                    } else if (ctorParam == float.class) {
                        assignable = Float.class.isAssignableFrom(argType);
                    } else if (ctorParam == long.class) {
                        assignable = Long.class.isAssignableFrom(argType);
                    } else if (ctorParam == double.class) {
                        assignable = Double.class.isAssignableFrom(argType);
                    } else if (ctorParam == boolean.class) {
                        assignable = Boolean.class.isAssignableFrom(argType);
                    } else if (ctorParam == byte.class) {
                        assignable = Byte.class.isAssignableFrom(argType);
                    }
                }

                if (!assignable) {
                    ctor = null;
                    break;
                }
            }

            // The first matching constructor is taken. A later one replaces it only if it needed
            // no primitive matching and has at least as many parameters. Example: for args ("a",
            // 5) with Dto(String) found first, Dto(String,int) sets hasPrimitive and does not
            // replace it.
            if (ctor != null) {
                // replace best ctor
                if (bestCtor == null) {
                    bestCtor = ctor;
                } else if (!hasPrimitive && (ctor.getParameterTypes().length >= bestCtor.getParameterTypes().length)) {
                    bestCtor = ctor;
                }
            }
        }

        if (bestCtor == null) {
            throw new RuntimeException("No constructor found: " + modelClass.getSimpleName() + "(" + TextUtils.join(", ", typeNames) + ")");
        }

        // 4. create model
        final Constructor<?> resultCtor = bestCtor;
        // Passes only as many leading arguments as the chosen constructor declares.
        return Functions.checkedException(() -> resultCtor.newInstance(ArrayUtils.subarray(args, 0, resultCtor.getParameterTypes().length)));
    }

    public void setPending(Model pending) {
        this.pending = pending;
    }

    public void publish(Model data, Fragment target) {
        this.publish(data, target.getContext());
    }

    public void publish(final Model data, final Context context) {
        Functions.checkedException(() -> {
            if (data != null) {
                final AnalyticsEvent event = this.createEvent(data);
                // Registering itself as the listener lets onSent calls fill latest.
                event.setOnSentListener(this);
                event.publish(context);
            }
        });
    }

    public void publish() {
        if (pending != null) {
            handler.postDelayed(() -> {
                // Clears pending before publishing, so a later call does not publish the same
                // model again.
                Model pendingClone = pending;
                pending = null;
                publish(pendingClone, Srf.Configuration.getApplication());
            }, 500L);
        } else {
            handler.postDelayed(() -> {
                AnalyticsContext context = Srf.Configuration.getAnalyticsContext();
                boolean resetModules = false;
                // Replays the remembered event objects as they are, with no clone or doPrepare;
                // page views pass through referTo(context) first.
                for (Pair<AnalyticsEvent<Model>, Tracker> entry : latest.values()) {
                    if (entry.first.isPageView()) {
                        entry.second.sendEvent(entry.first.referTo(context));
                        context.setLastPageViewEvent(entry.first);
                    } else {
                        entry.second.sendEvent(entry.first);
                    }
                    if (!resetModules && entry.first.shouldResetModulesAfterSent()) {
                        resetModules = true;
                    }
                }
                // Modules are reset once, after all replays, if any replayed event asks for it.
                if (resetModules) {
                    context.resetModules();
                }
            }, 500L);
        }
    }

    @Override
    public void onSent(AnalyticsEvent<Model> event, Tracker tracker) {
        // A later send for the same target overwrites the earlier entry.
        latest.put(event.getTarget(), new Pair<>(event, tracker));
    }

    // ----- helper ----- //

    @SuppressWarnings("unchecked")
    private AnalyticsEvent<Model> createEvent(Model data) throws Exception {
        // getConstructor needs an exact parameter-type match, so the event class must declare a
        // public constructor taking exactly data's runtime class.
        Constructor<?> c = eventClass.getConstructor(data.getClass());
        AnalyticsEvent e = (AnalyticsEvent) c.newInstance(data);
        return (e);
    }
}
