/*
 * Forwards webcam access tracking calls for a given URL to the TrackingApi and returns its raw,
 * unparsed response body as an Rx Observable.
 */
package ch.srf.meteo.data.remote;

import ch.srf.meteo.data.remote.rest.TrackingApi;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class TrackingRepository {

    private final TrackingApi mTrackingApi;

    @Inject
    public TrackingRepository(TrackingApi trackingApi) {
        mTrackingApi = trackingApi;
    }

    public Observable<ResponseBody> trackWebcamAccess(String url) {
        return mTrackingApi.trackWebcamAccess(url);
    }

}
