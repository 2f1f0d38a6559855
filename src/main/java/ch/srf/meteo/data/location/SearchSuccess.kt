/*
 * One LocationSearchResult case, holding the search items that were found.
 */
package ch.srf.meteo.data.location

import app.weather.SearchItem

internal data class SearchSuccess(val searchItems: List<SearchItem>) : LocationSearchResult
