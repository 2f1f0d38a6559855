/*
 * Declares an empty public class with no fields or methods.
 */
package ch.srf.meteo.persistent;

public class LocationWidgetEntityUtil {
}
