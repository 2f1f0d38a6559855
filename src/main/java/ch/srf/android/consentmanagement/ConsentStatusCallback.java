/*
 * Turns consent SDK callbacks into ConsentEvent values sent to a producer channel; one Function1
 * class covers all three cases, chosen by kind. The ready callback (0) sends the initial state and
 * only then registers a kind 2 instance as the consent-update listener. That listener is disposed
 * when the channel's job completes. The error callback (1) sends an empty event and then cancels
 * the producer scope.
 */
package ch.srf.android.consentmanagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.usercentrics.sdk.UpdatedConsentPayload;
import com.usercentrics.sdk.UsercentricsDisposableEvent;
import com.usercentrics.sdk.Usercentrics;
import com.usercentrics.sdk.UsercentricsEvent;
import com.usercentrics.sdk.UsercentricsReadyStatus;
import com.usercentrics.sdk.errors.UsercentricsError;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class ConsentStatusCallback
implements Function1<Object, Unit> {
    public final int kind;
    public final ProducerScope channel;

    public ConsentStatusCallback(ProducerScope channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Unit invoke(Object object) {
        // kind 0: ready status, 1: initialization error, otherwise: consent update
        switch (this.kind) {
            case 0: {
                UsercentricsReadyStatus status = (UsercentricsReadyStatus)object;
                List consents = status.getConsents();
                boolean shouldCollect = status.getShouldCollectConsent();
                String userSessionData = Usercentrics.getInstance().getUserSessionData();
                ConsentEvent event = new ConsentEvent(consents, shouldCollect, userSessionData);
                // trySendBlocking blocks the calling thread until the channel takes the event or
                // is closed. Its result is ignored, so an event sent to a closed channel is
                // dropped.
                ChannelsKt.trySendBlocking(channel, event);
                // The update listener is registered after the ready event has been sent, so update
                // events on this channel come after the initial state.
                ConsentStatusCallback updateCallback = new ConsentStatusCallback(channel, 2);
                final UsercentricsDisposableEvent<UpdatedConsentPayload> updateListener =
                        UsercentricsEvent.INSTANCE.onConsentUpdated(updateCallback);
                // Disposing on completion, whether the job ends normally, is cancelled or fails,
                // stops the SDK from sending into the channel once the flow has ended.
                JobKt.getJob(channel.getCoroutineContext()).invokeOnCompletion(cause -> {
                    updateListener.dispose();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 1: {
                UsercentricsError error = (UsercentricsError)object;
                EmptyList emptyList = EmptyList.INSTANCE;
                // On failure an event with empty consents and shouldCollect false is sent before
                // the scope is cancelled with the error, so collectors still receive a value.
                ConsentEvent event = new ConsentEvent(emptyList, false, "");
                ChannelsKt.trySendBlocking(channel, event);
                // Cancelling the producer scope ends the callback flow, with the SDK error kept as
                // the cause.
                CoroutineScopeKt.cancel(channel, "isReady callback failed", error);
                return Unit.INSTANCE;
            }
            default: {
                List consents = ((UpdatedConsentPayload)object).getConsents();
                // An update payload has no ready flag, so shouldCollect is read from the SDK instead.
                boolean shouldCollect = Usercentrics.getInstance().shouldCollectConsent();
                String userSessionData = Usercentrics.getInstance().getUserSessionData();
                ConsentEvent event = new ConsentEvent(consents, shouldCollect, userSessionData);
                ChannelsKt.trySendBlocking(channel, event);
                return Unit.INSTANCE;
            }
        }
    }
}
