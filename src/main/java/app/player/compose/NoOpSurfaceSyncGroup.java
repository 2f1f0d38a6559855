/*
 * Implements SurfaceSyncGroup2 with start and stop that do nothing, so a caller can hold a group
 * and call both with no effect.
 */
package app.player.compose;

public final class NoOpSurfaceSyncGroup implements SurfaceSyncGroup2 {
    public static final NoOpSurfaceSyncGroup INSTANCE = new NoOpSurfaceSyncGroup();

    public NoOpSurfaceSyncGroup() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    /**
     * Any NoOpSurfaceSyncGroup equals any other, matching the constant hashCode, so instances
     * built with the public constructor still equal INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoOpSurfaceSyncGroup;
    }

    public final int hashCode() {
        return 617282029;
    }

    public final String toString() {
        return "NoOpSurfaceSyncGroupCompat";
    }
}
