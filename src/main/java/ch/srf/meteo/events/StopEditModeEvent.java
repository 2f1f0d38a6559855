/*
 * An empty marker event with no fields or methods.
 */
package ch.srf.meteo.events;

public class StopEditModeEvent {
}
