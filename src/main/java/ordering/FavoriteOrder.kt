package ordering

import ch.srf.meteo.feature.favorites.FavoriteWeatherLocation

/**
 * The favourites' order in the favourites list: by the stored rank, places without a rank last,
 * then by the given comparator when there is one.
 */
object FavoriteOrder {
    fun comparator(then: Comparator<FavoriteWeatherLocation>?): Comparator<FavoriteWeatherLocation> {
        val byRank = compareBy<FavoriteWeatherLocation, Int?>(nullsLast()) { it.rank }
        return if (then == null) byRank else byRank.then(then)
    }
}
