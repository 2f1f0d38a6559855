/*
 * Optional show title attached to a media teaser; the title may be null.
 */
package ch.srf.android.teaser.model

data class IlMediaTeaserShow (
    val title: String?
)
