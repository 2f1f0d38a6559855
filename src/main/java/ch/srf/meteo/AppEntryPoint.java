/*
 * Interface with no members, serving as an app entry point type.
 */
package ch.srf.meteo;

public interface AppEntryPoint {
}
