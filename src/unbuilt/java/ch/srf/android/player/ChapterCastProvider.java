/*
 * A no-argument callback that holds four untyped captured values and a selector, $id. invoke()
 * casts the four values according to $id and forwards them to one of three functions, returning
 * that function's result.
 */
package ch.srf.android.player;

import android.content.Context;

import androidx.compose.runtime.O0_2;

import ch.srf.android.player.countdown.CountDownKt;
import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.CoroutineScope;

import Ya.a_2;

public final class ChapterCastProvider implements a_2 {
    /**
     * $id picks the target: 0 calls onPipClick, 1 calls onPipClickAlternate, and any other value
     * calls remainingSecondsAfterHours with all four values cast to O0_2.
     */
    public final int $id;
    /**
     * p1 to p4 keep the constructor's order. For $id 0 and 1 they must be a coroutine scope, a
     * player state, a Context and a TrackingService, or invoke throws a ClassCastException.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;

    public ChapterCastProvider(Object p1, Object p2, Object p3, Object p4, int $id) {
        this.$id = $id;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return PlayerWithChaptersAndCastSupportKt.onPipClick((CoroutineScope) this.p1, (PillarboxPlayerState) this.p2, (Context) this.p3, (TrackingService) this.p4);
            case 1:
                return PlayerWithChaptersAndCastSupportKt.onPipClickAlternate((CoroutineScope) this.p1, (PillarboxPlayerState) this.p2, (Context) this.p3, (TrackingService) this.p4);
            default: {
                return CountDownKt.remainingSecondsAfterHours((O0_2) this.p1, (O0_2) this.p2, (O0_2) this.p3, (O0_2) this.p4);
            }
        }
    }
}
