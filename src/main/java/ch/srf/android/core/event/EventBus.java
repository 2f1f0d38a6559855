/*
 * Fans out named events to every attached consumer by posting one Runnable Event per consumer onto
 * the main looper. Consumers therefore receive events on the main thread, after push has returned.
 * The consumer set is static and shared by all EventBus instances. Each bus uses its own consumer
 * only for attach, detach and isAttached, while push reaches every attached consumer, including
 * its own. A bus that was never attached can still push events but receives none.
 */
package ch.srf.android.core.event;

import android.os.Handler;
import android.os.Looper;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Profiler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Simple event bus based on handler mechanism.
 *
 */
public class EventBus {

    private static final Map<String, Object> states = new HashMap<String, Object>();

    /**
     * The set is synchronized, but iterating it still needs an explicit lock on the set, which
     * push takes.
     */
    private static final Set<Consumer> consumers =
            Collections.synchronizedSet(new HashSet<Consumer>());

    private Consumer consumer;

    private boolean stateless;

    private Handler handler;

    public EventBus(Consumer consumer) {
        this(consumer, false);
    }

    public EventBus(Consumer consumer, boolean stateless) {
        this.consumer = consumer;
        this.handler = new Handler(Looper.getMainLooper());
        this.stateless = stateless;
    }

    /**
     * The overloads fill in defaults: id -1, dto null and sourceEventType -1, which equals
     * SOURCE_EVENT_TYPE_UNSPECIFIED.
     */
    public void push(final String name) {
        push(-1, name);
    }

    public void push(final String name, final Object dto) {
        push(name, dto, -1);
    }

    public void push(final String name, final Object dto, final int sourceEventType) {
        push(-1, name, dto, sourceEventType);
    }

    public void push(final int id, final String name) {
        push(id, name, null);
    }

    public void push(final int id, final String name, final Object dto) {
        push(id, name, dto, -1);
    }

    public void push(final int id, final String name, final Object dto, final int sourceEventType) {
        if (LogHelper.isEnabled(LogHelper.INFO)) {
            LogHelper.log(this, LogHelper.INFO, "publish event to event bus - name: {0}, id: {1}," +
                    " dto: {2}", name, id, dto);
            LogHelper.log(this, LogHelper.INFO, "publish event to {0} consumers", consumers.size());
        }

        Profiler profiler = new Profiler().start();
        // Events are built under the lock but run later. A consumer detached after posting but
        // before running still receives an event that was already posted.
        synchronized (EventBus.consumers) {
            for (final Consumer consumer : consumers) {
                handler.post(new Event(id, name, consumer, dto, sourceEventType));
            }
        }

        // The size is read outside the lock, so it can differ from the number of events posted if
        // another thread attached or detached a consumer in between.
        profiler.out("publish event bus event to consumers: {0}", consumers.size()).stop();
    }

    public boolean isAttached() {
        return consumers.contains(consumer);
    }

    public EventBus attach() {
        synchronized (consumers) {
            // Set semantics mean attaching twice keeps a single entry, so the consumer still gets
            // one event per push.
            consumers.add(consumer);
        }

        return this;
    }

    public EventBus detach() {
        synchronized (consumers) {
            consumers.remove(consumer);
        }

        return this;
    }

    public class Event implements Runnable {

        public static final int SOURCE_EVENT_TYPE_UNSPECIFIED = -1;

        public static final int SOURCE_EVENT_TYPE_USER_CLICK = 0;

        public static final int SOURCE_EVENT_TYPE_LIFE_CYCLE = 1;

        private int id;

        private Consumer consumer;

        private String name;

        private Object dto;

        private int sourceEventType;

        Event(final int id, final String name, final Consumer consumer, final Object dto,
              final int sourceEventType) {
            this.id = id;
            this.consumer = consumer;
            this.name = name;
            this.dto = dto;
            this.sourceEventType = sourceEventType;
        }

        public Object getDto() {
            return dto;
        }

        /**
         * False for a null dto; otherwise true when the dto's runtime class is cls or a subtype of
         * it.
         */
        public boolean isDtoAssignable(final Class cls) {
            return getDto() != null && cls.isAssignableFrom(getDto().getClass());
        }

        /**
         * Throws ClassCastException when the dto is not a Boolean, and returns null for a null
         * dto.
         */
        public Boolean getBooleanDto() {
            return (Boolean) getDto();
        }

        public int getSourceEventType() {
            return sourceEventType;
        }

        public boolean isUserAction() {
            return sourceEventType == SOURCE_EVENT_TYPE_USER_CLICK;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Consumer getConsumer() {
            return consumer;
        }

        @Override
        public void run() {
            consumer.onEventBusEvent(this);
        }

    }

    public interface Consumer {
        void onEventBusEvent(Event event);
    }
}
