/*
 * Callback with no arguments, invoked when a push dialog closes.
 */
package ch.srf.meteo.listener;

public interface OnPushDialogClosedListener {
    void onPushDialogClosed();
}
