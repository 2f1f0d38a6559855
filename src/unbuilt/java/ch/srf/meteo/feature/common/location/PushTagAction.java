/*
 * Callback that sends one PushTagUpdate to the stored ConnectionCallback and returns Unit. The
 * update carries the negated enabled flag, the notification id, the text, and a PushTag chosen by
 * kind.
 */
package ch.srf.meteo.feature.common.location;

import kotlin.Unit;

import functions.ActionCallback;
import functions.ConnectionCallback;

import ch.srf.meteo.data.warning.PushTag;
import push.PushTagUpdate;

public final class PushTagAction implements ActionCallback {
    public final int kind;
    public final ConnectionCallback callback;
    public final boolean enabled;
    public final int notificationId;
    public final String text;

    public PushTagAction(ConnectionCallback callback, boolean enabled, int notificationId, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
        this.notificationId = notificationId;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 sends MEDIUM_AND_HIGH; with enabled true the update holds false, so each
                // invoke reports the toggled state.
                this.callback.invoke(new PushTagUpdate(!this.enabled, this.notificationId, this.text, PushTag.MEDIUM_AND_HIGH));
                break;
            default:
                // Every kind other than 0 falls here and sends LOW.
                this.callback.invoke(new PushTagUpdate(!this.enabled, this.notificationId, this.text, PushTag.LOW));
                break;
        }
        return Unit.INSTANCE;
    }
}
