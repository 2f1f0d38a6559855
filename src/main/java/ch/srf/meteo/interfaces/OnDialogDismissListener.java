package ch.srf.meteo.interfaces;

/**
 * Interface to make an own OnDismissListener available not necessarily attached to an dialog.
 */
public interface OnDialogDismissListener {
    /**
     * Called without arguments, so the listener learns nothing about what was dismissed.
     */
    void onDialogDismiss();
}
