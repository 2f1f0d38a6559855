/*
 * Defers one of five calls until invoke runs, holding both arguments from construction. Kinds 0
 * and 1 register a listener on a PlayerInstance, and kind 2 removes a touch exploration listener
 * from an AccessibilityManager. Kind 3 finds a chapter index in a list using a PlayerState, and
 * any other kind calls pauseWhenNotConnected.
 */
package ch.srf.android.player;

import android.view.accessibility.AccessibilityManager;

import functions.ActionCallback;

import media.PlayerInstance;

import java.util.List;

public final class DeferredActionSupplier implements ActionCallback {
    // selects which call invoke forwards to
    public final int kind;
    /**
     * first and second are typed only by the kind: a mismatch shows up as ClassCastException when
     * invoke runs, not in the constructor.
     */
    public final Object first;
    public final Object second;

    public DeferredActionSupplier(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                return PlayerKt$errorChanges$1.registerListener((PlayerInstance) firstValue, (PlayerKt$errorChanges$1$listener$1) secondValue);
            case 1:
                return PlayerKt$mediaMetadataChanges$1.registerListener((PlayerInstance) firstValue, (PlayerKt$mediaMetadataChanges$1$listener$1) secondValue);
            case 2:
                return SystemTouchExplorationMonitor$isTouchExplorationEnabled$1.removeTouchExplorationListener((AccessibilityManager) firstValue, (TouchExplorationListener) secondValue);
            case 3:
                return ChaptersKt.findChapterIndex((List) firstValue, (PlayerState) secondValue);
            default:
                return StopInBackgroundKt.pauseWhenNotConnected((CastingState) firstValue, (PillarboxPlayerState) secondValue);
        }
    }
}
