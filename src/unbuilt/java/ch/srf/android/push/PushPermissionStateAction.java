/*
 * Parameterless callback over a PushPermissionsState. Kind 0 returns
 * PushPermissionKt$Connect$1$1.updateState(state), and any other kind calls
 * PushPermissionKt.launchPermissionRequest.
 */
package ch.srf.android.push;

import functions.ActionCallback;

public final class PushPermissionStateAction implements ActionCallback {
    public final int kind;
    public final PushPermissionsState state;

    public PushPermissionStateAction(PushPermissionsState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PushPermissionsState state = this.state;
        switch (kind) {
            case 0:
                return PushPermissionKt$Connect$1$1.updateState(state);
            default:
                // The state is cast to AccompanistPushPushPermissionsState, so any other
                // PushPermissionsState implementation throws ClassCastException here. Kinds 1 and
                // 7 alike reach this branch.
                return PushPermissionKt.launchPermissionRequest((AccompanistPushPushPermissionsState) state);
        }
    }
}
