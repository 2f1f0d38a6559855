package ch.srf.android.consentmanagement;

import runtime.Unit;

import functions.ConnectionCallback;

import events.EventEmitter;
import events.EventSource;

import com.usercentrics.sdk.A_2;
import com.usercentrics.sdk.UpdatedConsentPayload;
import com.usercentrics.sdk.UsercentricsReadyStatus;
import com.usercentrics.sdk.errors.UsercentricsError;
import com.usercentrics.sdk.u_2;
import com.usercentrics.sdk.z_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.channels.m_2;
import kotlinx.coroutines.channels.n_2;

/**
 * One class serves three roles chosen by kind. Every role pushes a ConsentEvent into the same
 * channel.
 */
public final class ConsentStatusCallback
implements ConnectionCallback {
    public final int kind;
    public final n_2 channel;

    public ConsentStatusCallback(n_2 channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        n_2 channel = this.channel;
        // kind 0: ready status, 1: initialization error, otherwise: consent update
        switch (kind) {
            case 0: {
                UsercentricsReadyStatus status = (UsercentricsReadyStatus)object;
                List consents = status.b;
                boolean shouldCollect = status.a;
                String userSessionData = u_2.a().e();
                ConsentEvent event = new ConsentEvent(consents, userSessionData, shouldCollect);
                m_2 producer = (m_2)channel;
                producer.l(event);
                EventSource eventSource = A_2.a;
                // Once the ready status arrives, a kind 2 instance on the same producer receives
                // all later consent updates.
                ConsentStatusCallback updateCallback = new ConsentStatusCallback(producer, 2);
                z_2 listener = new z_2();
                listener.a = updateCallback;
                EventEmitter emitter = A_2.a;
                ((ArrayList)emitter.listeners).add(listener);
                // replay a pending value to the newly registered listener
                Object pendingEvent = emitter.pendingEvent;
                // A value sent before any listener existed goes once to this new listener. It is
                // then cleared so that no later listener gets it again.
                if (pendingEvent != null) {
                    listener.a(pendingEvent);
                    emitter.pendingEvent = null;
                }
                return unit;
            }
            case 1: {
                UsercentricsError error = (UsercentricsError)object;
                EmptyList emptyList = EmptyList.INSTANCE;
                // On failure an event with empty consents and shouldCollect false is sent before
                // B_2.j gets the error, so collectors still receive a value.
                ConsentEvent event = new ConsentEvent((List)emptyList, "", false);
                ((m_2)channel).l(event);
                B_2.j(channel, B_2.a("isReady callback failed", error));
                return unit;
            }
            default: {
                List consents = ((UpdatedConsentPayload)object).a;
                // An update payload has no ready flag, so shouldCollect is read from u_2 instead.
                boolean shouldCollect = u_2.a().j();
                String userSessionData = u_2.a().e();
                ConsentEvent event = new ConsentEvent(consents, userSessionData, shouldCollect);
                ((m_2)channel).l(event);
                return unit;
            }
        }
    }
}
