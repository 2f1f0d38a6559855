package flags

/** A feature switched on or off under its ticket id. */
class FeatureFlag(val id: String, val isEnabled: Boolean)
