/*
 * Wraps the list of media teasers held by one list response.
 */
package ch.srf.android.teaser.model

data class MediaListResponse(
    val mediaList: List<IlMediaTeaser>
)
