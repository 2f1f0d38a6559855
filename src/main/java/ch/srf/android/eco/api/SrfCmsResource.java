/*
 * Retrofit declaration of the one CMS call, which fetches a page of a landing page's news stream.
 */
package ch.srf.android.eco.api;

import ch.srf.android.widget.model.LandingpageApiResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The CMS web API (host: Srf.Configuration.getCmsHost()). */
public interface SrfCmsResource {
    /**
     * offset and limit page through the stream and are sent as query parameters.
     */
    @GET("/api/landingpage/{id}/newsstream")
    Call<LandingpageApiResult> getNewsStream(@Path("id") String landingPageId, @Query("offset") int offset, @Query("limit") int limit);
}
