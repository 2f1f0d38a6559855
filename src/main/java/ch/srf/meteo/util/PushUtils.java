package ch.srf.meteo.util;

import android.content.Context;

import ch.srf.meteo.data.remote.SrfWeatherRepository;

import com.urbanairship.UAirship;

import de.obvovan.lib.backend.util.BackendUtil;

import io.reactivex.Completable;

import java.util.HashSet;
import java.util.Set;

public final class PushUtils {
    private static final String TAG = "PushUtils";

    /**
     * Update the push tags on a background thread
     *
     * @param _context      of activity or application
     * @param _weatherRepository repository containing push
     */
    public static void syncPush(final Context _context, final SrfWeatherRepository _weatherRepository) {
        // subscribe runs the deferred action on this new thread. Failures are logged here and not
        // rethrown, so callers never see them.
        final Thread thread = new Thread(() -> PushUtils.syncPushRx(_context, _weatherRepository)
                .subscribe(
                        () -> { },
                        (throwable) -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable))
        );

        thread.start();
    }

    /**
     * Update the push tags
     *
     * @param _context      of activity or application
     * @param _weatherRepository repository containing push
     */
    public static Completable syncPushRx(final Context _context, final SrfWeatherRepository _weatherRepository) {
        // fromAction does nothing until the Completable is subscribed. Anything thrown inside
        // becomes an onError signal.
        return Completable.fromAction(() -> {

            final Set<String> pushes = new HashSet<>(_weatherRepository.getAllFavoritePushTags()); //Clone Set, because we modify

            //add the app version as a tag
            pushes.add(BackendUtil.getAppVersionString(_context));

            // setTags replaces the channel's whole tag set, so any tag not in this set is removed.
            UAirship.shared().getChannel().setTags(pushes);
        });
    }

}
