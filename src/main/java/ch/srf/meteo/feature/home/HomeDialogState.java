/*
 * Empty marker type; the home screen casts its observed dialog state to it.
 */
package ch.srf.meteo.feature.home;

public interface HomeDialogState
{
}
