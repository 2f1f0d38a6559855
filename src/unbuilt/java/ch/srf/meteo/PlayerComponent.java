package ch.srf.meteo;

import component.InjectorComponent;

import ch.srf.meteo.feature.player.PlayerCallback;

/**
 * Only keeps a reference to the parent component.
 */
public final class PlayerComponent implements PlayerCallback, InjectorComponent {
    public final DaggerComponent parentComponent;

    public PlayerComponent(DaggerComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
}
