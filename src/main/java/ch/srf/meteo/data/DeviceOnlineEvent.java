/*
 * Empty event class that carries no data; only its type matters.
 */
package ch.srf.meteo.data;

public class DeviceOnlineEvent {
}
