package ch.srf.android.core.intf.support;

import java.beans.PropertyChangeListener;

/** An object whose property changes can be listened to. */
public interface PropertyChangeSupport {
    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
