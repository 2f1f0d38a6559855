/*
 * Binds a URI regex pattern to the action run when the Router dispatches a matching deeplink and
 * an optional stop action. Router tests the pattern case-insensitively against the whole decoded
 * URI and calls the onStart action, so every registered route needs a non-null onStart.
 */
package ch.srf.android.deeplink.model;

import ch.srf.android.deeplink.schema.Deeplink;

import java.util.Objects;

public class Route<T extends Deeplink> {

    /**
     * Final, unlike the actions, so a route's matching rule cannot change after construction.
     */
    private final String pattern;

    private Action<T> onStart;

    private Action<T> onStop;

    public Route(String pattern, Action<T> onStart) {
        // Routes built this way carry a null onStop.
        this(pattern, onStart, null);
    }

    public Route(String pattern, Action<T> onStart, Action<T> onStop) {
        this.pattern = pattern;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    public String getPattern() {
        return pattern;
    }

    public Action<T> getOnStart() {
        return onStart;
    }

    /**
     * Protected setters let subclasses swap actions after construction, which also changes equals
     * and hashCode results.
     */
    protected void setOnStart(Action<T> onStart) {
        this.onStart = onStart;
    }

    public Action<T> getOnStop() {
        return onStop;
    }

    protected void setOnStop(Action<T> onStop) {
        this.onStop = onStop;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (getClass() != o.getClass())
            return false;

        Route route = (Route) o;
        // Equality covers the pattern and both actions, so removeRoute on Router only finds a
        // route whose actions are equal by their own equals.
        return Objects.equals(getPattern(), route.getPattern()) && Objects.equals(getOnStart(), route.getOnStart()) && Objects.equals(getOnStop(), route.getOnStop());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPattern(), getOnStart(), getOnStop());
    }

    @Override
    public String toString() {
        return "Route{" +
                "pattern='" + pattern + '\'' +
                ", onStart=" + onStart +
                ", onStop=" + onStop +
                '}';
    }
}
