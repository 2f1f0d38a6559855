/*
 * Builds PostDevEvent objects for injection: each get() pulls a DevEventRepository from the stored
 * provider and hands it to newInstance, so every call yields a fresh PostDevEvent.
 */
package ch.srf.android.tracking.devevent;

import javax.inject.Provider;

public final class PostDevEvent_Factory implements Provider {
    private final Provider devEventRepositoryProvider;

    public PostDevEvent_Factory(Provider devEventRepositoryProvider) {
        this.devEventRepositoryProvider = devEventRepositoryProvider;
    }

    @Override
    public PostDevEvent get() {
        // The raw Provider result is cast here, so a provider yielding another type fails with
        // ClassCastException.
        return newInstance((DevEventRepository) devEventRepositoryProvider.get());
    }

    public static PostDevEvent_Factory create(Provider devEventRepositoryProvider) {
        return new PostDevEvent_Factory(devEventRepositoryProvider);
    }

    public static PostDevEvent newInstance(DevEventRepository devEventRepository) {
        return new PostDevEvent(devEventRepository);
    }
}
