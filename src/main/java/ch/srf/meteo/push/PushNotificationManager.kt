/*
 * Keeps the push SDK's enabled flag in step with the user's subscriptions and writes the channel
 * tags. The disposable field subscribes when the instance is constructed. It enables push whenever
 * the repository reports any subscribed tag or local warnings are on. initUrbanAirshipAndSyncPush
 * must run before syncPush and syncPushRx, because those read UAirship.shared(). syncPushRx
 * replaces the channel tags with the favourite tags, the app version and, if local warnings are
 * on, the local alarm region.
 */
package ch.srf.meteo.push

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import ch.srf.meteo.data.local.UserSettings
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.util.ExceptionUtil

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship

import de.obvovan.lib.backend.util.BackendUtil

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class PushNotificationManager @Inject constructor(
    internal val repository: SrfWeatherRepository,
    internal val userSettings: UserSettings,
    private val notificationManager: NotificationManagerCompat
) {
    /**
     * The subscription lives for the whole instance and is not disposed anywhere in this class.
     */
    private val disposable = observeSubscribedPushTags()

    val channelId: String
        get() = UAirship.shared().pushManager.channelId

    val areNotificationsEnabled: Boolean
        get() = notificationManager.areNotificationsEnabled()

    private fun observeSubscribedPushTags() : Disposable =
        Observable.combineLatest(
            repository.subscribedPushTags(),
            userSettings.isLocalWarningsPushEnabledLatest,
            BiFunction { tags: List<Int>, localWarningEnabled: Boolean ->
                tags.isNotEmpty() || localWarningEnabled
            }
        )
            .startWith(UAirship.shared().pushManager.isPushEnabled)
            .distinctUntilChanged()
            .skip(1)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { setPushNotificationsEnabled(it) }
            )

    private fun setPushNotificationsEnabled(enable: Boolean) {
        // Both push delivery and user-visible notifications are switched together, so they do not
        // drift apart.
        UAirship.shared().pushManager.isPushEnabled = enable
        UAirship.shared().pushManager.setUserNotificationsEnabled(enable)
    }

    fun initUrbanAirshipAndSyncPush(app: Application) {
        val airshipOptions = AirshipConfigOptions.Builder().applyDefaultProperties(app).build()
        UAirship.takeOff(app, airshipOptions)

        syncPush(app.applicationContext)
    }

    fun syncPush(context: Context) {
        // Runs off the main thread and only logs failures; the caller never learns of success or
        // failure.
        syncPushRx(context)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { exception ->
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(
                        PushNotificationManager::class.java.simpleName,
                        exception
                    )
                }
            )
    }

    fun syncPushRx(context: Context) : Completable = Completable.fromAction {
        // The sequence is built lazily inside fromAction, so favourites and settings are read when
        // subscribed, on the subscribing scheduler. toSet removes duplicate tags, and
        // filterNotNull drops a null version or region.
        UAirship.shared().channel.tags = sequence {
            yieldAll(repository.getAllFavoritePushTags())
            yield(BackendUtil.getAppVersionString(context))
            if (userSettings.isLocalWarningsPushEnabled) {
                yield(userSettings.localAlarmRegionId)
            }
        }
        .filterNotNull()
        .toSet()
    }
}
