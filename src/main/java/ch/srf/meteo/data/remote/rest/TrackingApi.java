/*
 * Retrofit interface that issues one GET to a URL given by the caller and returns the unparsed
 * response body.
 */
package ch.srf.meteo.data.remote.rest;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface TrackingApi {

    @GET
    Observable<ResponseBody> trackWebcamAccess(@Url String url);
}
