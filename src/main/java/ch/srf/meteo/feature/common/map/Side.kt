package ch.srf.meteo.feature.common.map

/** A side of a tile. */
enum class Side { Top, Bottom, Start, End }
