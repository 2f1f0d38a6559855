/*
 * A stateless event type with an empty constructor and no fields.
 */
package ch.srf.meteo.events;

public class MapInitError {
    public MapInitError() {

    }
}
