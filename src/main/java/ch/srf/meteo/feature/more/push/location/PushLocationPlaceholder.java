/*
 * Declares an empty final class with no fields or methods.
 */
package ch.srf.meteo.feature.more.push.location;

public final class PushLocationPlaceholder {
}
