/*
 * Turns a WeatherLocation into display text for a search result. The title, subtitle and their
 * content descriptions are all built from localized strings in the initializer, so every text
 * depends on the Context passed in.
 */
package ch.srf.meteo.data

import android.content.Context
import ch.srf.meteo.R
import ch.srf.meteo.data.location.WeatherLocation

/**
 * Only ctx and weatherLocation take part in equals, hashCode and copy, so the mutable fields below
 * are ignored there. If ctx is null, the lateinit texts stay unset and reading them throws.
 */
data class WeatherLocationResult(private val ctx: Context?, val weatherLocation: WeatherLocation) {
    lateinit var title: String
    lateinit var subTitle: String
    var isFavorite: Boolean = false
    lateinit var titleCD: String
    lateinit var subTitleCD: String
    var weatherLocationId: String? = null

    init {
        ctx?.let {
            val prefix = weatherLocation.getPrefix(it)
            val searchRegionPrefix = it.getString(R.string.search_region_prefix)

            this.weatherLocationId = weatherLocation.geoLocationId
            // Mountains get their height added through a format string, while other places use the
            // bare name.
            title = if (weatherLocation.isMountain)
                it.getString(R.string.search_quicklink_title_mountain,
                    weatherLocation.name.orEmpty(),
                    weatherLocation.height)
            else
                weatherLocation.name.orEmpty()

            titleCD = if (prefix != null)
                it.getString(R.string.search_quicklink_title_content_description, prefix, title)
            else
                title

            // Picks the most detailed subtitle the data allows: district, province and country
            // when all exist; otherwise province and country; otherwise province alone when there
            // is no country. With no province it falls back to the country, which may be empty.
            subTitle = if (weatherLocation.provinceName.orEmpty().isNotEmpty())
                if (weatherLocation.countryName.orEmpty().isNotEmpty())
                    if (!weatherLocation.districtName.isNullOrEmpty())
                        it.getString(R.string.search_quicklink_subtitle_district_province_country,
                            weatherLocation.districtName,
                            weatherLocation.provinceName.orEmpty(),
                            weatherLocation.countryName.orEmpty())
                    else
                        it.getString(R.string.search_quicklink_subtitle_province_country,
                            weatherLocation.provinceName.orEmpty(),
                            weatherLocation.countryName.orEmpty())
                else
                    weatherLocation.provinceName.orEmpty()
            else
                weatherLocation.countryName.orEmpty()

            subTitleCD = it.getString(R.string.search_quicklink_subtitle_content_description,
                searchRegionPrefix, subTitle)
        }
    }
}
