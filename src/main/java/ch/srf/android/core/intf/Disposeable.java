// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf;

public interface Disposeable {
    void dispose();
}
