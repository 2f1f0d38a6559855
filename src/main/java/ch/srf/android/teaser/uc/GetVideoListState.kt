/*
 * Possible states of loading a video list: teasers loaded, loading in progress, or failure.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.teaser.model.Teaser

sealed interface GetVideoListState {
    data class Result(val teasers: List<Teaser.Video>) : GetVideoListState
    data object Loading : GetVideoListState
    data object Error : GetVideoListState
}
