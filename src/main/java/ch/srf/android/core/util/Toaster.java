/*
 * Shows toast messages one at a time on the main thread. Each Toaster posts its requests to the
 * main looper and hands them to one static ToastHolder. That holder keeps a toast up for 3 s,
 * queues texts that arrive meanwhile in a static list and shows the next one when the current
 * toast is hidden.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ch.srf.android.core.helper.AbstractHelper;

import java.util.ArrayList;
import java.util.List;

public class Toaster extends AbstractHelper {

    static class ToastHolder {

        static List<StringResource> queue = new ArrayList<>();

        Handler executor;

        Toast toast;

        boolean show;

        ToastHolder(Handler h) {
            executor = h;
        }

        void showToast(Context context, StringResource text) {
            // While a toast is up, new texts wait in the queue in arrival order.
            if (show) {
                queue.add(text);
                return;
            }
            toast = Toast.makeText(context, text.compile(context), Toast.LENGTH_LONG);
            toast.show();
            show = true;

            // After 3000 ms the toast is hidden and the oldest waiting text is shown, which chains
            // through the whole queue.
            executor.postDelayed(() -> {
                hideToast();
                if (!queue.isEmpty()) {
                    showToast(context, queue.remove(0));
                }
            }, 3000);
        }

        void hideToast() {
            // Also drops the pending 3 s timeout, so hiding early stops the chain to the next
            // queued text until another show arrives.
            executor.removeCallbacksAndMessages(null);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            show = false;
        }

    }

    private static ToastHolder toastHolder = new ToastHolder(new Handler(Looper.getMainLooper()));

    private Handler executor;

    public Toaster(Context context) {
        this.executor = new Handler(Looper.getMainLooper());
        setContext(context);
    }

    public Toaster() {
        this(null);
    }

    public void show(int resId, Object ... args) {
        show(new StringResource(resId, args));
    }

    public void show(String format, Object ... args) {
        show(new StringResource(format, args));
    }

    public void show(StringResource text) {
        executor.post(() -> toastHolder.showToast(getContext(), text));
    }

    public void hide() {
        executor.post(() -> toastHolder.hideToast());
    }

    /**
     * Discards the waiting texts before hiding, so nothing follows the current toast.
     */
    public void flush() {
        executor.post(() -> {
            ToastHolder.queue.clear();
            toastHolder.hideToast();
        });
    }

}
