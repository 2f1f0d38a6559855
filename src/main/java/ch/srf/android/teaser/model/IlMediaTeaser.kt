/*
 * Plain data for one media teaser: URN, title, date, optional descriptive fields and duration.
 */
package ch.srf.android.teaser.model

data class IlMediaTeaser(
    val urn: String,
    val title: String,
    val date: String,
    val description: String?,
    val label: String?,
    val imageUrl: String?,
    val show: IlMediaTeaserShow?,
    val duration: Long?,
)
