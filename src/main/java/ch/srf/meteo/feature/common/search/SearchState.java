/*
 * Exposes read-only state: a current clicked location plus expanded and selected flags.
 */
package ch.srf.meteo.feature.common.search;

import ch.srf.meteo.feature.common.location.ClickedLocation;

public interface SearchState {
    ClickedLocation getCurrentLocation();

    boolean getExpanded();

    boolean getSelected();
}
