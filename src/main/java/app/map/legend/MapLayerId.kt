package app.map.legend

// The id of a style layer that a frame layer is placed below or above; absent when not given.
typealias MapLayerId = String?
