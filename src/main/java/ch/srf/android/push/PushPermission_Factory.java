/*
 * Supplies PushPermission objects through the Provider interface. create() hands back one shared
 * factory, while get() and newInstance() build a fresh PushPermission on every call, with nothing
 * cached.
 */
package ch.srf.android.push;

import javax.inject.Provider;

public final class PushPermission_Factory implements Provider {
    @Override
    public PushPermission get() {
        return newInstance();
    }

    public static PushPermission_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PushPermission newInstance() {
        return new PushPermission();
    }

    /**
     * The JVM runs this holder's static initializer only on first access, lazily and
     * thread-safely, so create() always returns the same INSTANCE.
     */
    public static final class InstanceHolder {
        static final PushPermission_Factory INSTANCE = new PushPermission_Factory();

        private InstanceHolder() {
        }
    }
}
