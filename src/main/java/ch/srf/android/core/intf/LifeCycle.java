/*
 * Declares the start, stop and destroy callbacks an implementer receives.
 */
package ch.srf.android.core.intf;

public interface LifeCycle {
    void onStop();
    void onDestroy();

    void onStart();

}
