// Stand-in for a class missing from the in-tree library de.obvovan.lib: the callback its tasks
// hand their result to, written from its callers.
package de.obvovan.lib.kompost.task;

public interface ResultReceiver<T> {
    void onResult(T result);
}
