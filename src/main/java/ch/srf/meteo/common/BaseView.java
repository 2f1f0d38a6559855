/*
 * Marker type with no methods that bounds the views presenters accept.
 */
package ch.srf.meteo.common;

public interface BaseView {
}
