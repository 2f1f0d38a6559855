/*
 * Final class with no members; its private constructor prevents any instance.
 */
package ch.srf.android.data;

public final class DataResources {
    private DataResources() {
    }
}
