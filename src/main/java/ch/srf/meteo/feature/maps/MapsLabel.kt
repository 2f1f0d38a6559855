package ch.srf.meteo.feature.maps

/** Written from its caller (Content): a state of the maps tab's rain teaser label. */
interface MapsLabel
