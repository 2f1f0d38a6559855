/*
 * Result of a Compose disposable effect. When Compose calls dispose, it writes
 * EditStatus.Off.INSTANCE into the held MutableState, overwriting whatever status that state had.
 */
package ch.srf.meteo.feature.favorites;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class StateDisposer implements DisposableEffectResult {
    public final MutableState $state$delegate;

    public StateDisposer(MutableState state) {
        this.$state$delegate = state;
    }

    @Override
    public final void dispose() {
        this.$state$delegate.setValue(EditStatus.Off.INSTANCE);
    }
}
