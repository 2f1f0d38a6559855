/*
 * An immutable event naming an external app's package; the name is final and set only by the
 * constructor.
 */
package ch.srf.meteo.events;

public final class ExternalAppChangedEvent {

    private final String mPackageName;

    public String getPackageName() {
        return mPackageName;
    }

    public ExternalAppChangedEvent(String _packageName) {

        mPackageName = _packageName;
    }
}
