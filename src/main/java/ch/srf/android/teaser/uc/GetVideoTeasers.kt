/*
 * Contract for loading video teasers from a URL into a list state.
 */
package ch.srf.android.teaser.uc

interface GetVideoTeasers {

    suspend operator fun invoke(url: String): GetVideoListState
}
