/*
 * The Start or End placement each search result row gets for its favorite icon.
 */
package ch.srf.meteo.feature.common.search

enum class FavoriteIconPosition {
  Start,
  End,
}
