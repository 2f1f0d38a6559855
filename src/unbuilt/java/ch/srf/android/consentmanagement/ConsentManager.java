package ch.srf.android.consentmanagement;

import android.content.Context;

import com.usercentrics.sdk.UsercentricsOptions;
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel;
import com.usercentrics.sdk.u_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.i;

public final class ConsentManager {
    public final ConsentFlow consentEvents;
    public final Flow readyState;
    public final Flow servicesState;

    public ConsentManager(Context context, CoroutineScope coroutineScope) {
        // All three flows wrap this one instance, so they read the same upstream.
        I_2 simpleFlow = i.y(i.h(new ConsentManagerKt$consentEvent$1(2, null)), coroutineScope, Q_2.a);
        this.consentEvents = new ConsentFlow(simpleFlow, 0);
        this.readyState = i.n(new ConsentFlow(simpleFlow, 1));
        this.servicesState = i.n(new ConsentFlow(simpleFlow, 2));
        // The options are positional, so the argument order must match the UsercentricsOptions
        // constructor.
        u_2.c(context, new UsercentricsOptions("", "", "latest", 10000L, UsercentricsLoggerLevel.NONE, "RULESET_ID_PLACEHOLDER", false, null, 10000L));
    }
}
