/*
 * Gives each name one ReentrantLock kept in a static map, so separate NamedLock objects built with
 * the same name share that lock. A TaggedDelegate tagged with the name is added on request.
 */
package util.concurrent;

import app.adapters.TaggedDelegate;

import com.facebook.internal.i;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final i mapLock = new i(2);
    public static final LinkedHashMap locksByName = new LinkedHashMap();
    public final ReentrantLock lock;
    public final TaggedDelegate logger;

    public NamedLock(String name, boolean withLogger) {
        ReentrantLock reentrantLock;
        // Lookup and insert happen under mapLock, so two threads creating the first lock for a
        // name end up with the same instance.
        synchronized (mapLock) {
            LinkedHashMap linkedHashMap = locksByName;
            reentrantLock = (ReentrantLock) linkedHashMap.get(name);
            if (reentrantLock == null) {
                reentrantLock = new ReentrantLock();
                linkedHashMap.put(name, reentrantLock);
            }
        }
        this.lock = reentrantLock;
        // logger is null unless withLogger is true.
        this.logger = withLogger ? new TaggedDelegate(name) : null;
    }
}
