/*
 * Gathers device, app, login, user-settings and consent data for the tracking service through the
 * TrackingDataProvider contract. Each suspend getter reads the injected repositories once per call
 * and takes the first emission of every flow it uses, so each result is a snapshot of state at
 * that moment. getUserSettingsInfo merges notification, animation and push-location settings into
 * tagged strings, and adds the placed widgets that getActiveWidgets collects. The two consent
 * checks instead return live flows from the consent manager, so callers see consent changes as
 * they happen.
 */
package ch.srf.meteo.tracking

import android.os.Build
import android.webkit.WebSettings

import androidx.glance.appwidget.GlanceAppWidgetManager

import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.consentmanagement.TemplateId
import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.metadata.BusinessUnit
import ch.srf.android.tracking.metadata.DeviceMetaData
import ch.srf.android.tracking.metadata.Runtime
import ch.srf.android.tracking.metadata.WebtrekkAppMetaData
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.location.GetAllPushWeatherLocation
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastWidget
import ch.srf.meteo.widget.rainfall.RainfallWidget

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import notifications.NotificationStatusProvider

class MeteoTrackingDataProvider(
    private val webSettings: WebSettings,
    private val appMetaData: AppMetaData,
    private val appInfoRepository: GetAppInfo,
    private val consentManager: ConsentManager,
    private val widgetManager: GlanceAppWidgetManager,
    private val notificationManager: NotificationStatusProvider,
    private val authCredentialsProvider: GetAllAuthCredentials,
    private val pushLocationRepository: GetAllPushWeatherLocation,
    private val animationSettingsRepository: AnimationsWeatherIconPreferences
) : TrackingDataProvider {

    /**
     * Device model, OS release and default locale are read on every call, so a locale change
     * between calls yields different device metadata.
     */
    override suspend fun getBaseInfo(): BaseInfo {
        val dvcMetaData = DeviceMetaData(
            Runtime.ANDROID,
            Build.MODEL,
            Locale.getDefault(),
            Build.VERSION.RELEASE
        )
        // One lookup supplies both the uuid and the tracking app name used below.
        val appInfo = appInfoRepository()
        val wtkMetaData = WebtrekkAppMetaData(
            appInfo.webtrekkAppName,
            webSettings.userAgentString
        )
        return BaseInfo(
            BusinessUnit.SRF,
            appInfo.uuid,
            dvcMetaData,
            appMetaData,
            wtkMetaData,
            ""
        )
    }

    override suspend fun getLoginState(): LoginState {
        // Suspends until the credentials flow first emits, then uses only the first credential in
        // that list; an empty list gives NoLogin.
        val userInfo = authCredentialsProvider().first().firstOrNull()
        return if (userInfo != null) {
            LoginState.LoggedIn(userInfo.sub)
        } else {
            LoginState.NoLogin
        }
    }

    override suspend fun getUserSettingsInfo(): UserSettingsInfo {
        val pushEnabled = notificationManager.notifications.manager.areNotificationsEnabled()
        // first() takes the current stored preference instead of keeping a subscription open.
        val mapAnimations = animationSettingsRepository.preferences.areWeatherIconAnimationsEnabled.first()
        val allPushLocations = pushLocationRepository.invoke().first()
        val userLocation = allPushLocations.firstOrNull { it.isUserLocation }
        // The user location counts as enabled only when its warningsPush is set and is not OFF; a
        // missing user location or a null value counts as disabled.
        val pushLocationEnabled = userLocation != null && userLocation.warningsPush != null &&
                userLocation.warningsPush != WarningsPush.OFF
        // Favorites are every location not flagged as the user location; for example, three such
        // locations with one set to OFF and two set to another value give favorites(3) and
        // favorites_push(2).
        val favorites = allPushLocations.count { !it.isUserLocation }
        val favoritesPush = allPushLocations.count { !it.isUserLocation && it.warningsPush != WarningsPush.OFF }
        // Boolean flags are reported as 1 or 0
        val csnString = listOf(
            "push_location(${pushLocationEnabled.compareTo(false)})",
            "favorites($favorites)",
            "favorites_push($favoritesPush)",
            "favorites_map(${mapAnimations.compareTo(false)})"
        )
        return UserSettingsInfo(
            pushEnabled,
            getActiveWidgets(),
            csnString
        )
    }

    /**
     * Adds one entry per placed widget instance, so two rainfall widgets add "rainfallWidget"
     * twice and no placed widgets give an empty list.
     */
    private suspend fun getActiveWidgets(): List<String> {
        val rainfall = widgetManager.getGlanceIds(RainfallWidget::class.java).map { "rainfallWidget" }
        val dailyForecast = widgetManager.getGlanceIds(DailyForecastWidget::class.java).map { "dailyForecastWidget" }
        val flatDailyForecast = widgetManager.getGlanceIds(FlatDailyForecastWidget::class.java)
            .map { "flatDailyForecastWidget" }
        val hourlyForecast = widgetManager.getGlanceIds(HourlyForecastWidget::class.java)
            .map { "hourlyForecastWidget" }
        // The result lists hourly widgets first, then flat daily, then daily, then rainfall.
        return hourlyForecast + flatDailyForecast + dailyForecast + rainfall
    }

    /**
     * Returns the consent manager's flow for this template, so it can emit again whenever consent
     * changes.
     */
    override fun isMappEnabled(): Flow<Boolean> = consentManager.observeConsent(TemplateId.Mapp)

    override fun isUdpEnabled(): Flow<Boolean> = consentManager.observeConsent(TemplateId.Udp)
}
