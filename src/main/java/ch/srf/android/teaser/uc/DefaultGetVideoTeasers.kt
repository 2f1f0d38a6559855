/*
 * Fetches a video list from a caller-supplied URL through the IL API and maps each media entry to
 * a video teaser. Unlike the article and group loaders, failures are reported and signalled with
 * the Error state instead of null.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.NetworkListener
import ch.srf.android.teaser.IlApi
import ch.srf.android.teaser.il.toMediaTeaser
import ch.srf.android.teaser.model.MediaListResponse
import ch.srf.android.network.ErrorReporter
import ch.srf.android.teaser.aron.infrastructure.bodyOrThrow

internal class DefaultGetVideoTeasers(
    private val ilApi: IlApi,
    private val exceptionReporter: NetworkListener,
) : GetVideoTeasers {

    override suspend fun invoke(url: String): GetVideoListState {
        val response = try {
            ilApi.getVideoList(url)
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            return GetVideoListState.Error
        }

        return try {
            // Duplicates are removed after mapping and the first one is kept, so entries with URNs
            // a, b, a give teasers a, b.
            GetVideoListState.Result(
                response
                    .bodyOrThrow<MediaListResponse>()
                    .mediaList
                    .map { mediaList -> mediaList.toMediaTeaser() }
                    .distinctBy { it.urn }
            )
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            GetVideoListState.Error
        }
    }
}
