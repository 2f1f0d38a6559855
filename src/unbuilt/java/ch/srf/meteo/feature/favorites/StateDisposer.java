package ch.srf.meteo.feature.favorites;

import androidx.compose.runtime.d0_2;

/**
 * Once disposed, the shared edit status is reset to Off.
 */
public final class StateDisposer implements androidx.compose.runtime.E_2 {
    public final d0_2 $state$delegate;

    public StateDisposer(d0_2 state) {
        this.$state$delegate = state;
    }

    /**
     * Resets the status to Off on every dispose, whatever it was before.
     */
    @Override // androidx.compose.runtime.E_2
    public final void dispose() {
        this.$state$delegate.setValue(EditStatus.Off.INSTANCE);
    }
}
