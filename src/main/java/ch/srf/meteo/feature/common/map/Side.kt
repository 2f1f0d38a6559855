package ch.srf.meteo.feature.common.map

/** Written from its caller (sideBorders): a side of a tile. */
enum class Side { Top, Bottom, Start, End }
