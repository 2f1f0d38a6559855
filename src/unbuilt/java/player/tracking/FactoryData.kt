/*
 * Pairs a TrackerFactory with optional data of any type, null allowed.
 */
package player.tracking

internal class FactoryData(val factory: TrackerFactory, val data: Any?)
