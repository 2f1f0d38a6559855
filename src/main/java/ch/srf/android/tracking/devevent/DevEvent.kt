package ch.srf.android.tracking.devevent

/**
 * An event for developers: a name and its parameters.
 */
open class DevEvent(val name: String, val parameters: Map<String, String>)
