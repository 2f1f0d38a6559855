/*
 * Declares an empty interface with no methods, serving only as a type.
 */
package ch.srf.meteo.widget;

public interface WidgetMarker {
}
