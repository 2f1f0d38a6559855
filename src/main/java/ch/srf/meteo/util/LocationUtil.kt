/*
 * Gathers the checks and requests an app needs before it reads the device location: whether Google
 * or Huawei mobile services respond, whether a network or GPS provider is on, and whether
 * foreground or background location permission is granted. canRequestLocation combines these three
 * checks. When one of them fails, the caller can use the dialog, permission and settings helpers
 * to let the user fix it. checkLocationAvailable then asks the settings client whether the device
 * settings fit the single-fix request built by createLocationRequest, and reports success through
 * a callback. The class holds no state, so each call queries the system afresh.
 */
package ch.srf.meteo.util

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ch.srf.meteo.R
import ch.srf.meteo.ui.home.LocationResultCallback

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

import java.io.IOException
import java.util.concurrent.TimeUnit

import mobileservices.common.api.ApiException
import mobileservices.common.api.ResolvableApiException
import mobileservices.location.LocationRequest
import mobileservices.location.LocationServices
import mobileservices.location.LocationSettingsRequest

// The results from checking the device for mobile services
private const val MobileServicesAvailable = 0

/**
 * Wrapper that handles [Location] related operation for Huawei and Google phones
 */
class LocationUtil {
    /**
     * The && chain stops at the first false, so permission is checked only once services are
     * available and a provider is on. With inBackground true below API level Q, the background
     * check falls back to the fine-location permission.
     */
    fun canRequestLocation(context: Context, inBackground: Boolean = false): Boolean =
            checkMobileServicesAvailable(context) is MobileServicesAvailability.Available &&
                    isLocationOn(context) &&
                    if (inBackground) checkSelfPermissionInBackground(context) else checkSelfPermission(context)

    /**
     * Reverse-geocodes to at most one address and compares its country code with the Swiss code. A
     * null result list, an empty list, a null country code or an IOException from the geocoder all
     * give false. The lookup is synchronous and runs on the calling thread.
     */
    fun isInSwiss(context: Context, location: Location): Boolean {
        return try {
            Geocoder(context)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
                    ?.countryCode == COUNTRY_CODE_CH
        } catch (ioException: IOException) {
            false
        }
    }

    /**
     * True if either the network or the GPS provider is enabled. It says nothing about whether
     * permission is granted.
     */
    fun isLocationOn(context: Context): Boolean {
        val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Builds a request for one fix only, with updates every 10 seconds and no faster than every
     * second. The request ends after one update or after one minute, whichever comes first.
     */
    fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            interval = LocationUtil.UPDATE_INTERVAL_IN_MILLISECONDS
            // High accuracy
            priority = 100
            fastestInterval = LocationUtil.FAST_INTERVAL_CEILING_IN_MILLISECONDS
            numUpdates = 1
            expirationDuration = LocationUtil.EXPIRATION_DURATION
        }
    }

    /**
     * Either provider reporting success is enough for Available. Otherwise the Google result is
     * tested first: an update-required or disabled code gives GOOGLE. If it does not match, the
     * Huawei result is tested the same way. If neither matches, Unavailable carries no provider.
     * For example, Google disabled and Huawei missing gives Unavailable(GOOGLE).
     */
    fun checkMobileServicesAvailable(context: Context): MobileServicesAvailability {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val googleApiAvailabilityResult =
                googleApiAvailability.isGooglePlayServicesAvailable(context)

        val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
        val huaweiApiAvailabilityResult = huaweiApiAvailability.isHuaweiMobileServicesAvailable(context)

        if (googleApiAvailabilityResult == ConnectionResult.SUCCESS ||
                huaweiApiAvailabilityResult == MobileServicesAvailable) {
            return MobileServicesAvailability.Available
        } else {
            return when {
                isServiceErrorUserResolvable(googleApiAvailabilityResult) ->
                    MobileServicesAvailability.Unavailable(MobileServicesProvider.GOOGLE)
                isServiceErrorUserResolvable(huaweiApiAvailabilityResult) ->
                    MobileServicesAvailability.Unavailable(MobileServicesProvider.HUAWEI)
                else -> MobileServicesAvailability.Unavailable()
            }
        }
    }

    /**
     * Applies the same rule as checkMobileServicesAvailable but shows a dialog instead of
     * returning a value. Nothing happens when either provider is available. Otherwise it shows the
     * Google error dialog, else the Huawei one, else a generic message with an OK button. Both
     * services are queried again rather than reusing an earlier result.
     */
    fun checkMobilityServicesAvailableAndShowErrorDialog(activity: Activity) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val googleApiAvailabilityResult =
                googleApiAvailability.isGooglePlayServicesAvailable(activity)

        val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
        val huaweiApiAvailabilityResult = huaweiApiAvailability.isHuaweiMobileServicesAvailable(activity)
        if (googleApiAvailabilityResult != ConnectionResult.SUCCESS &&
                huaweiApiAvailabilityResult != MobileServicesAvailable) {

            if (isServiceErrorUserResolvable(googleApiAvailabilityResult)) {
                // The safe call means show runs only when a dialog is returned. The request code 0
                // is passed on as given.
                googleApiAvailability.getErrorDialog(activity, googleApiAvailabilityResult, 0)?.show()
            } else if (isServiceErrorUserResolvable(huaweiApiAvailabilityResult)) {
                huaweiApiAvailability.getErrorDialog(activity, huaweiApiAvailabilityResult, 0).show()
            } else {
                AlertDialog.Builder(activity)
                        .setMessage(R.string.error_dialog_no_mobile_services_generic)
                        .setTitle(R.string.error_dialog_title_no_mobile_services_generic)
                        .setPositiveButton(R.string.dialog_button_ok, null).show()
            }
        }
    }

    /**
     * Only the fine-location grant counts, so an app holding coarse location alone gets false.
     */
    fun checkSelfPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Below API level Q there is no separate background permission, so the fine-location grant
     * decides the result.
     */
    fun checkSelfPermissionInBackground(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return checkSelfPermission(context)
        } else {
            return ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Requests the permission through the fragment, so the result is delivered to that fragment
     * with LOCATION_PERMISSION_REQUEST. The request is made on first start or when a rationale
     * should be shown. Otherwise the user is sent to the app details screen.
     */
    fun askForPermission(fragment: Fragment, activity: Activity, firstStart: Boolean) {
        if (firstStart || fragment.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
            fragment.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
        } else {
            navigateToAppSettings(activity)
        }
    }

    /**
     * From API level R, background location is requested only when fine location is already
     * granted; without that grant the user goes straight to app settings. Below R, or with fine
     * location granted, a request is made only if a rationale should be shown, and app settings
     * open otherwise.
     */
    fun askForPermissionInBackground(activity: Activity) {
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ACCESS_FINE_LOCATION
        } else {
            ACCESS_BACKGROUND_LOCATION
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || checkSelfPermission(activity)) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                activity.requestPermissions(arrayOf(permission), LOCATION_PERMISSION_REQUEST)
            } else {
                navigateToAppSettings(activity)
            }
        } else {
            navigateToAppSettings(activity)
        }
    }

    /**
     * Builds a settings request for the single-fix LocationRequest and asks the settings client
     * whether the device settings satisfy it. On success the callback, if any, is invoked. On a
     * resolvable failure a resolution screen is started on the activity with request code 0, and
     * the callback is not called. All other failures are dropped.
     */
    fun checkLocationAvailable(activity: Activity, callback: LocationResultCallback?) {
        val locationRequest = createLocationRequest()
        with(LocationSettingsRequest.Builder()) {
            addLocationRequest(locationRequest)
            setAlwaysShow(true)

            val settingsClient =
                    LocationServices.getSettingsClient(activity)
            settingsClient.checkLocationSettings(build())
                    .addOnSuccessListener { callback?.onLocationResult() }
                    .addOnFailureListener { e ->
                        (e as? ApiException)?.let {
                            if (it.statusCode == RESOLUTION_REQUIRED) {
                                try {
                                    // The status code alone does not prove the exception type, so
                                    // a failed cast simply leaves the resolution unstarted.
                                    val resolvable = e as? ResolvableApiException
                                    resolvable?.startResolutionForResult(activity, 0)
                                } catch (sie: IntentSender.SendIntentException) {
                                    Log.e(LocationUtil::class.java.simpleName,
                                            "Error when checking if location is available", sie)
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Opens this app's details screen in system settings, where the user can grant the permission
     * by hand.
     */
    private fun navigateToAppSettings(activity: Activity) {
        with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${activity.packageName}"))) {
            activity.startActivity(this)
        }
    }

    /**
     * Only the update-required and disabled codes count as fixable by the user. A missing service
     * or any other code does not.
     */
    private fun isServiceErrorUserResolvable(serviceResult: Int) =
            serviceResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                    serviceResult == ConnectionResult.SERVICE_DISABLED

    /**
     * Result type of checkMobileServicesAvailable. Unavailable names the provider whose error the
     * user can fix, or holds null when neither can be fixed.
     */
    sealed class MobileServicesAvailability {
        class Unavailable(val servicesProvider: MobileServicesProvider? = null) : MobileServicesAvailability()
        object Available : MobileServicesAvailability()
    }

    enum class MobileServicesProvider {
        GOOGLE,
        HUAWEI
    }

    companion object {
        /**
         * Request code used by both permission requests, so result handlers can match it.
         */
        const val LOCATION_PERMISSION_REQUEST = 3

        private const val COUNTRY_CODE_CH = "CH"

        // Status code of a location settings failure that the user can resolve
        private const val RESOLUTION_REQUIRED = 6

        /**
         * 10 000 ms between updates, with updates no faster than 1 000 ms apart.
         */
        private val UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(10)
        private val FAST_INTERVAL_CEILING_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(1)

        /**
         * The max time before the location request expires
         */
        private val EXPIRATION_DURATION = TimeUnit.MINUTES.toMillis(1)

        /**
         * Picks the text by API level and by whether it describes a widget update error or a grant
         * prompt. From Q the chosen string is formatted with the label of the background option.
         */
        @JvmStatic
        fun getLocationPermissionErrorText(context: Context, widgetUpdate: Boolean) =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    context.getString(if (widgetUpdate) R.string.error_widget_geolocation_permission else R.string.widget_grant_geolocation_permission)
                } else {
                    context.getString(
                            if (widgetUpdate) R.string.error_widget_geolocation_permission_in_background else R.string.widget_grant_geolocation_permission_in_background,
                            getLocationPermissionBackgroundLabel(context))
                }

        /**
         * Before R the app supplies its own label. From R the package manager returns the label
         * the system shows for the background location option.
         */
        private fun getLocationPermissionBackgroundLabel(context: Context) =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    context.getString(R.string.widget_grant_geolocation_permission_in_background_always)
                } else {
                    context.packageManager.backgroundPermissionOptionLabel.toString()
                }
    }
}
