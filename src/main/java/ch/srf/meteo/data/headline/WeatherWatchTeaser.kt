/*
 * Wraps an article teaser flagged as weather watch as a headline item.
 */
package ch.srf.meteo.data.headline

import ch.srf.android.teaser.model.Teaser

data class WeatherWatchTeaser(val teaser: Teaser.Article) : HeadlineItem
