/*
 * Wraps an article teaser so it can appear as a headline item.
 */
package ch.srf.meteo.data.headline

import ch.srf.android.teaser.model.Teaser

data class ArticleTeaser(val teaser: Teaser.Article) : HeadlineItem
