/*
 * A no-argument callback that holds one Compose state object and passes it to one of four
 * state-changing functions chosen by $id. 0 hides the playback settings, 1 toggles them, 2 toggles
 * an accordion, and any other value toggles the live indicator. invoke() returns the called
 * function's result.
 */
package ch.srf.android.player;

import Ya.a_2;

public final class ControlsStateProvider implements a_2 {
    public final int $id;
    public final androidx.compose.runtime.d0_2 mutableState;

    public ControlsStateProvider(androidx.compose.runtime.d0_2 mutableState, int $id) {
        this.$id = $id;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.d0_2 $this$invoke = this.mutableState;
        switch (this.$id) {
            case 0:
                return BottomControlsKt.hidePlaybackSettings($this$invoke);
            case 1:
                return BottomControlsKt.togglePlaybackSettings($this$invoke);
            case 2:
                return PlaybackSettingsModalSheetKt.onAccordionToggle($this$invoke);
            default: {
                return PlayerSliderKt.toggleLiveIndicatorState($this$invoke);
            }
        }
    }
}
