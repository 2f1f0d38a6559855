/*
 * A successful search outcome holding the matched items as a SearchMarker.
 */
package ch.srf.meteo.feature.common.search

import app.weather.SearchItem

data class SearchResultSuccess(val searchItems: List<SearchItem>) : SearchMarker {
  /**
   * Logs under the label Success rather than the class name.
   */
  override fun toString(): String = "Success(searchItems=$searchItems)"
}
