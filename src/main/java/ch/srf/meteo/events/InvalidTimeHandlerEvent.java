/*
 * A stateless event whose constructor does nothing, so only its type matters.
 */
package ch.srf.meteo.events;

public final class InvalidTimeHandlerEvent {

    public InvalidTimeHandlerEvent() {

    }
}
