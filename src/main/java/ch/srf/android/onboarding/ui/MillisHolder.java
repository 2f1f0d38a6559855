/*
 * Immutable holder for one long value, set once at construction.
 */
package ch.srf.android.onboarding.ui;

public final class MillisHolder {
    public final long millis;

    public MillisHolder(long millis) {
        this.millis = millis;
    }
}
