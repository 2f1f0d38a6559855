/*
 * Builds the application's BeanContext off the main thread and hands it to registered
 * BeanContextAware listeners. setCurrentContext is the trigger: while no bean context exists, it
 * starts a BeanContextLoader. The loader's doInBackground calls doLoadBeanContext, and its
 * onPostExecute stores the result and calls onBeanContextLoaded. That method binds the latest
 * context, and fireBeanContextLoaded then posts delivery to the main looper. There, each listener
 * still registered receives the bean context, and a beanContextLoaded event is pushed on the
 * EventBus. Listeners added after loading get the bean context immediately from
 * addBeanContextAware.
 */
package ch.srf.android.bean.application;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import ch.srf.android.bean.BeanContext;
import ch.srf.android.bean.intf.BeanContextAware;
import ch.srf.android.bean.intf.BeanContextProvider;
import ch.srf.android.core.activity.inflate.LayoutInflaterBuilder;
import ch.srf.android.core.application.SrfApplication;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;

import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The BeanContextApplication defines the extension of {@link SrfApplication} and the access to the BeanContext.
 * The application is responsible for the creation of the bean context. The creation takes place in parallel in a separate thread.
 *
 */
public class BeanContextApplication extends SrfApplication implements BeanContextProvider, EventBus.Consumer {

    /**
     * Null until a loader finishes, or until setBeanContext is called from outside.
     */
    private BeanContext beanContext;

    private int beanContextResId;

    /**
     * Latest context passed to setCurrentContext; it is read when a load starts and read again
     * after the load ends.
     */
    private Context initialContext;

    /**
     * The loader started last; kept so that setCurrentContext does not start a second load while
     * one is running.
     */
    private BeanContextLoader beanContextLoader;

    private List<BeanContextAware> listeners;

    /**
     * Bound to the main looper, so listeners are notified on the UI thread even though loading
     * happens on a background thread.
     */
    private Handler handler;

    public BeanContextApplication(final int beanContextResId, final Class loginActivity, final Class mainActivity) {
        super(loginActivity, mainActivity);
        this.beanContextResId = beanContextResId;
        this.listeners = new ArrayList<BeanContextAware>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Context getInitialContext() {
        return initialContext;
    }

    @Override
    public BeanContext getBeanContext() {
        return beanContext;
    }

    @Override
    public void setBeanContext(final BeanContext context) {
        this.beanContext = context;
    }

    @Override
    public void addBeanContextAware(BeanContextAware beanContextAware) {
        // The listener stays on the list in both cases: a bean context that is already loaded is
        // handed over at once, otherwise it arrives through fireBeanContextLoaded.
        this.listeners.add(beanContextAware);
        if (getBeanContext() != null) {
            beanContextAware.setBeanContext(getBeanContext());

        }
    }

    @Override
    public void removeBeanContextAware(BeanContextAware beanContextAware) {
        this.listeners.remove(beanContextAware);
    }

    @Override
    public void setCurrentContext(Context currentContext) {
        this.initialContext = currentContext;

        if (beanContext == null) {
            // A new loader is started only if none exists or the last one was cancelled, so
            // repeated calls during a load only update initialContext.
            if (beanContextLoader == null || beanContextLoader.isCancelled()) {
                beanContextLoader = new BeanContextLoader();
                beanContextLoader.execute();
            }
        } else {
            beanContext.setContext(currentContext);
        }
    }

    protected void fireBeanContextLoaded() {
        // Copies the listeners before posting, so one added meanwhile is served only by addBeanContextAware.
        // Iterating over a copy also lets a listener add or remove listeners inside setBeanContext.
        final List<BeanContextAware> listeners = new ArrayList<BeanContextAware>(this.listeners);
        handler.post(() -> {
            for (BeanContextAware listener : listeners) {
                // Skips listeners that were removed after the copy was taken but before this
                // runnable ran.
                if (BeanContextApplication.this.listeners.contains(listener)) {
                    listener.setBeanContext(beanContext);
                }
            }
            new EventBus(BeanContextApplication.this).push("event.core.application.beanContextLoaded", beanContext);
        });
    }

    protected void onBeanContextLoaded(BeanContext beanContext) {
        // doLoadBeanContext bound the context that was current when the load started; calls to
        // setCurrentContext during the background load only changed initialContext, so it is
        // applied again here.
        if (getInitialContext() != null) {
            beanContext.setContext(getInitialContext());
        }
        fireBeanContextLoaded();
    }

    protected BeanContext doLoadBeanContext() {
        // Runs on the loader's background thread, before the bean context is built.
        Functions.uncheckedException(() -> ProviderInstaller.installIfNeeded(this), "not available");

        Profiler profiler = new Profiler().start();
        BeanContext beanContext = new BeanContext(beanContextResId, this);
        beanContext.setContext(getInitialContext());

        beanContext.prefetch();

        LayoutInflaterBuilder.registerDefaults();

        // Assigned on the main thread by the loader, before the listeners are notified.
        profiler.stop().out("application bean context loaded");
        return beanContext;
    }

    @Override
    public final void onEventBusEvent(ch.srf.android.core.event.EventBus.Event event) {

    }

    class BeanContextLoader extends AsyncTask<Void, Void, BeanContext> {

        @Override
        protected BeanContext doInBackground(Void... params) {
            // Runs off the main thread; AsyncTask passes the result to onPostExecute on the main
            // thread.
            return doLoadBeanContext();
        }

        @Override
        protected void onPostExecute(BeanContext beanContext) {
            // Stored before the termination check, so getBeanContext returns the result even when
            // listeners are not notified.
            BeanContextApplication.this.beanContext = beanContext;
            // The result is not passed on when isTerminated() reports true.
            if (!isTerminated()) {
                onBeanContextLoaded(beanContext);
            }
        }
    }
}
