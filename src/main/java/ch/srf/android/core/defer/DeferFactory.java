/*
 * Creates Defer objects that complete after a delay, after a task runs on the main thread or on a
 * small shared thread pool, after another Defer, or after a Play services PendingResult. The
 * single instance holds one main-looper Handler. Every completion is therefore delivered on the
 * main thread, except on the PendingResult path when byMainThread is false.
 */
package ch.srf.android.core.defer;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeferFactory {

    /**
     * Keeps 2 core threads, grows to at most 10, and lets idle extra threads end after 30 s.
     * Because the queue is bounded at 10, extra threads start only when it is full. For example,
     * with 2 running and 10 waiting, the 13th task starts a third thread. With 10 running and 10
     * waiting, the oldest waiting task is dropped.
     */
    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 10, 30, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(10),
                    new ThreadPoolExecutor.DiscardOldestPolicy());

    private static final DeferFactory instance = new DeferFactory();

    private Handler handler;

    private DeferFactory() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static DeferFactory getInstance() {
        return instance;
    }

    public <T> Defer<T> dummy() {
        return new Defer<T>().done();
    }

    public Defer<Void> timeout(long timeout) {
        final Defer defer = new Defer<Void>();
        handler.postDelayed(defer::done, timeout);
        return defer;
    }

    public <T> Defer<T> forSyncTask(final Task<T> task, long timeout) {
        final Defer defer = new Defer<T>();
        // A timeout of zero or less runs the task on the next main-loop pass instead of after a
        // delay.
        if (timeout > 0) {
            handler.postDelayed(() -> defer.done(task.run()), timeout);
        } else {
            handler.post(() -> defer.done(task.run()));
        }

        return defer;
    }

    public <T> Defer<T> forAsyncTask(final Task<T> task) {
        final Defer defer = new Defer<T>();
        executor.execute(() -> {
            // The task runs on a pool thread; only the done call is posted back to the main
            // thread.
            final T result = task.run();
            handler.post(() -> defer.done(result));
        });

        return defer;
    }

    public <T> Defer<T> from(final Defer<T> fromDefer) {
        Defer defer = new Defer<T>();
        fromDefer.then(defer::done);
        return defer;
    }

    public <T> Defer<T> from(final PendingResult pendingResult) {
        return from(pendingResult, true);
    }

    public <T> Defer<T> from(final PendingResult pendingResult, boolean byMainThread) {
        final DeferredResultTransform transform = new DeferredResultTransform(byMainThread);
        // Registering the transform makes the PendingResult call onSuccess or onFailure. Either
        // one calls done on the Defer without passing a value.
        pendingResult.then(transform);
        return transform.defer();
    }

    static class DeferredResultTransform extends ResultTransform {

        private Defer defer;

        private Handler handler;

        public DeferredResultTransform(boolean byMainThread) {
            defer = new Defer<>();
            if (byMainThread) {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        @Override
        public PendingResult onSuccess(Result result) {
            didIt(result);
            return null;
        }

        @Override
        public Status onFailure(Status status) {
            didIt(status);
            return super.onFailure(status);
        }

        public Defer defer() {
            return defer;
        }

        /**
         * Without a handler, done runs on whichever thread the PendingResult uses for its
         * callback.
         */
        private void didIt(Object result) {
            if (handler != null) {
                handler.post(() -> defer.done());
            } else {
                defer.done();
            }
        }

    }

    public interface Task<T> {
        public T run();
    }
}
