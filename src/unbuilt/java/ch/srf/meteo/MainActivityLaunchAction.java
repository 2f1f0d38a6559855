/*
 * Action that, when invoked, starts a coroutine in the given scope running the activity's onCreate
 * block with default start and no extra context, then returns Unit at once without waiting for
 * that coroutine.
 */
package ch.srf.meteo;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final MainActivity activity;

    public MainActivityLaunchAction(CoroutineScope coroutineScope, MainActivity mainActivity) {
        this.scope = coroutineScope;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int defaultFlag = MainActivity.$stable;
        // A new block is made per invoke, so each call starts a separate coroutine bound to the
        // same activity.
        MainActivity$onCreate$2$2$1$1$1$1$3$1$1 block = new MainActivity$onCreate$2$2$1$1$1$1$3$1$1(this.activity, null);
        // The returned Job is not kept, so the coroutine stops only through the scope's own
        // cancellation.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
