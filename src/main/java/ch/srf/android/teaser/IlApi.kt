/*
 * Retrofit endpoint that fetches a media list from a caller-supplied relative URL and returns the
 * raw response.
 */
package ch.srf.android.teaser

import ch.srf.android.teaser.model.MediaListResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface IlApi {
    @GET
    suspend fun getVideoList(@Url relativePath: String): Response<MediaListResponse>
}
