/*
 * Something that can be told to dispose of itself.
 */
package ch.srf.android.core.intf;

public interface Disposeable {
    void dispose();
}
