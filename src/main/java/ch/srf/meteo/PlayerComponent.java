/*
 * Child component that only stores the application component as its parent and declares no
 * bindings of its own.
 */
package ch.srf.meteo;

import dagger.hilt.internal.GeneratedComponent;

import ch.srf.meteo.feature.player.PlayerCallback;

public final class PlayerComponent implements PlayerCallback, GeneratedComponent {
    public final AppComponent parentComponent;

    public PlayerComponent(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
}
