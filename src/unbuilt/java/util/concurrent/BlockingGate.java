/*
 * Counts active blocks with an atomic counter and refuses new ones once the closed flag is true;
 * each successful tryBlock must be matched by one unblock.
 */
package util.concurrent;

import callbacks.ActionCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BlockingGate {
    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;
    public final ActionCallback source;

    public BlockingGate(ActionCallback source) {
        this.source = source;
        this.blockCount = new AtomicInteger(0);
        this.closed = new AtomicBoolean(false);
    }

    /**
     * Checking closed and incrementing happen together under the object's monitor; when closed,
     * returns false without counting.
     */
    public final boolean tryBlock() {
        synchronized (this) {
            if (this.closed.get()) {
                return false;
            }
            this.blockCount.incrementAndGet();
            return true;
        }
    }

    /**
     * Throws IllegalStateException when unblock calls outnumber successful tryBlock calls, for
     * example when the count goes from 0 to -1.
     */
    public final void unblock() {
        synchronized (this) {
            this.blockCount.decrementAndGet();
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
