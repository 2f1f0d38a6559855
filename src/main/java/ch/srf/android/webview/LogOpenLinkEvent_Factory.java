/*
 * Dependency-injection factory that builds LogOpenLinkEvent instances, taking a PostDevEvent from
 * the wrapped provider on each get call, so every call yields a new instance.
 */
package ch.srf.android.webview;

import javax.inject.Provider;

import ch.srf.android.tracking.devevent.PostDevEvent;

public final class LogOpenLinkEvent_Factory implements Provider {

    private final Provider postDevEventProvider;

    public LogOpenLinkEvent_Factory(Provider postDevEventProvider) {
        this.postDevEventProvider = postDevEventProvider;
    }

    @Override
    public LogOpenLinkEvent get() {
        // The raw provider's result is cast to PostDevEvent; a provider yielding another type
        // throws ClassCastException here.
        return newInstance((PostDevEvent) this.postDevEventProvider.get());
    }

    public static LogOpenLinkEvent_Factory create(Provider provider) {
        return new LogOpenLinkEvent_Factory(provider);
    }

    public static LogOpenLinkEvent newInstance(PostDevEvent postDevEvent) {
        return new LogOpenLinkEvent(postDevEvent);
    }
}
