package ch.srf.android.core.intf.listener;

public interface OnBackPressListener {
    /** @return true when the back press was consumed. */
    boolean onBackPress();
}
