/*
 * Unchecked exception with a fixed message, carrying no cause or extra fields.
 */
package ch.srf.meteo.widget.homescreen

class PermanentWidgetException : RuntimeException("Permanent widget exception")
