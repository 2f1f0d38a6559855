/*
 * Starts the consent SDK and exposes its events as flows. A single callback flow is shared eagerly
 * in the given scope with a replay of 1. Every public flow here reads from that shared stream, so
 * the upstream is collected only once however many subscribers there are.
 */
package ch.srf.android.consentmanagement;

import android.content.Context;

import ch.srf.meteo.tracking.ConsentGivenCollector;

import com.usercentrics.sdk.Usercentrics;
import com.usercentrics.sdk.UsercentricsOptions;
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class ConsentManager {
    public final ConsentFlow consentEvents;
    public final Flow readyState;
    public final Flow servicesState;
    /**
     * True once the user has decided on the first layer, that is while no consent has to be
     * collected.
     */
    public final Flow consentGiven;

    public ConsentManager(Context context, CoroutineScope coroutineScope) {
        // Eagerly starts collecting the callback flow right away in coroutineScope, before anyone
        // subscribes. The replay of 1 gives late subscribers the latest event at once.
        SharedFlow sharedEvents = FlowKt.shareIn(FlowKt.callbackFlow(ConsentManagerKt.getConsentEventBlock()), coroutineScope, SharingStarted.Companion.getEagerly(), 1);
        this.consentEvents = new ConsentFlow(sharedEvents, 0);
        // distinctUntilChanged drops repeats, so readyState and servicesState emit only when their
        // mapped value changes.
        this.readyState = FlowKt.distinctUntilChanged(new ConsentFlow(sharedEvents, 1));
        this.servicesState = FlowKt.distinctUntilChanged(new ConsentFlow(sharedEvents, 2));
        // Inverts readyState, which carries the should-collect flag (kind 1). For example, a false
        // from readyState becomes true here, meaning nothing is left to collect.
        this.consentGiven = (collector, continuation) -> readyState.collect((value, cont) -> collector.emit(!(Boolean) value, cont), continuation);
        Usercentrics.initialize(context, new UsercentricsOptions("", "", "latest", 10000L, UsercentricsLoggerLevel.NONE, "RULESET_ID_PLACEHOLDER", false, null, 10000L));
    }

    /**
     * Emits whether the service of the template has the user's consent, on every consent event.
     */
    public final Flow<Boolean> observeConsent(TemplateId templateId) {
        // Each collection subscribes to the shared consentEvents, so it first gets the replayed
        // latest event and then every later one.
        return (collector, continuation) -> consentEvents.collect(new ConsentGivenCollector(collector, templateId), continuation);
    }
}
