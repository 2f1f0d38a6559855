/*
 * Sends webcam access tracking calls through the tracking repository on an IO thread and keeps
 * each call's subscription in one CompositeSubscription, so that cancelPendingCalls can drop every
 * outstanding call at once. Response bodies are ignored, and failures go to the crash log helper.
 */
package ch.srf.meteo.tracking;

import ch.srf.meteo.data.remote.TrackingRepository;
import ch.srf.meteo.util.ExceptionUtil;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PiwikTracker {

  private static final String TAG = "PiwikTracker";

  /**
   * clear() unsubscribes the held calls but leaves the composite usable, so tracking still works
   * after cancelPendingCalls; unsubscribe() would instead refuse later additions.
   */
  private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

  private final TrackingRepository mTrackingRepository;

  @Inject
  public PiwikTracker(TrackingRepository trackingRepository) {
    mTrackingRepository = trackingRepository;
  }

  /**
   * Turns HTML-escaped ampersands back into plain ones, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
   */
  public static String parsePiwikUrl(String piwikUrl) {
    return piwikUrl.replace("&amp;", "&");
  }

  public void trackWebcamAccess(String piwikUrl) {
    // Subscribes on an IO thread and delivers results on the main thread; the subscription joins
    // the composite so it can be cancelled later.
    mCompositeSubscription.add(mTrackingRepository.trackWebcamAccess(piwikUrl)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(new Subscriber<ResponseBody>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                      // Errors are logged under this class's tag through
                                                      // the crash helper and are not retried.
                                                      ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e);
                                                    }

                                                    @Override
                                                    public void onNext(ResponseBody responseBody) {
                                                    }
                                                  }));
  }

  public void cancelPendingCalls() {
    // Also stops calls already in flight, whose responses and errors are then dropped.
    mCompositeSubscription.clear();
  }

}
