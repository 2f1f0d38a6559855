/*
 * Decides whether the app can get a device location and helps the user supply what is missing:
 * Google or Huawei mobile services, an enabled location provider, and fine or background location
 * permission. canRequestLocation chains checkMobileServicesAvailable, isLocationOn and a
 * permission check, stopping at the first that fails. The askFor methods either start a system
 * permission request or, when the prompt cannot be shown, open the app's system settings page.
 * checkLocationAvailable checks location settings for the one-shot request from
 * createLocationRequest and reports success through the callback. The class keeps no state;
 * API-level branches choose between fine and background location permission.
 */
package ch.srf.meteo.location

import android.Manifest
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

import androidx.activity.result.ActivityResultLauncher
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

import timber.log.Timber

class LocationUtil {

    @JvmOverloads
    fun canRequestLocation(context: Context, inBackground: Boolean = false): Boolean {
        val mobileServicesAvailability = checkMobileServicesAvailable(context)
        return mobileServicesAvailability == MobileServicesAvailability.Available
            && isLocationOn(context)
            && if (inBackground) checkSelfPermissionInBackground(context) else checkSelfPermission(context)
    }

    /**
     * Reverse-geocodes the location and returns true only if the first address has country code
     * CH. A null or empty address list, a null country code or an IOException from the geocoder
     * all give false.
     */
    fun isInSwiss(context: Context, location: Location): Boolean {
        val geocoder = Geocoder(context)
        var isInSwissBorder = false
        try {
            // Requests at most one address, since only the first is read.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            val foundAddress = addresses?.firstOrNull()
            isInSwissBorder = foundAddress?.countryCode == COUNTRY_CODE_CH
        } catch (e: IOException) {
            /* do nothing */
        }

        return isInSwissBorder
    }

    /**
     * Returns true if either the network or the GPS provider is enabled, so a device with only GPS
     * on still counts as on.
     */
    fun isLocationOn(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * Builds a single-fix request: after one update (numUpdates = 1) or after 60000 ms
     * (EXPIRATION_DURATION), whichever comes first, no more updates follow. Updates are asked for
     * every 10000 ms but may arrive as often as every 1000 ms.
     */
    fun createLocationRequest(): LocationRequest = LocationRequest().apply {
        interval = UPDATE_INTERVAL_IN_MILLISECONDS
        // high accuracy
        priority = 100
        fastestInterval = FAST_INTERVAL_CEILING_IN_MILLISECONDS
        numUpdates = 1
        expirationDuration = EXPIRATION_DURATION
    }

    fun checkMobileServicesAvailable(context: Context): MobileServicesAvailability {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val googleServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context)
        val huaweiMsAvailability = HuaweiApiAvailability.getInstance()
        val huaweiServicesAvailable = huaweiMsAvailability.isHuaweiMobileServicesAvailable(context)
        // Either provider returning SUCCESS is enough, so a device with only Huawei services
        // counts as available.
        val mobileServicesAvailable = huaweiServicesAvailable == ConnectionResult.SUCCESS
            || googleServicesAvailable == ConnectionResult.SUCCESS

        return if (mobileServicesAvailable) {
            MobileServicesAvailability.Available
        } else {
            // Google is checked first, so if both providers report a user-fixable error, GOOGLE is
            // reported. Example: Google returns SERVICE_DISABLED and Huawei returns any
            // non-fixable code, which gives Unavailable(GOOGLE).
            when {
                isServiceErrorUserResolvable(googleServicesAvailable) ->
                    MobileServicesAvailability.Unavailable(MobileServicesProvider.GOOGLE)

                isServiceErrorUserResolvable(huaweiServicesAvailable) ->
                    MobileServicesAvailability.Unavailable(MobileServicesProvider.HUAWEI)

                else -> MobileServicesAvailability.Unavailable(null)
            }
        }
    }

    /**
     * Makes the same availability decision as checkMobileServicesAvailable, but shows a dialog
     * instead of returning the provider. The result is true only when a provider returns SUCCESS.
     */
    fun checkMobilityServicesAvailableAndShowErrorDialog(activity: Activity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val googlePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(activity)

        val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
        val huaweiApiAvailable = huaweiApiAvailability.isHuaweiMobileServicesAvailable(activity)

        return if (googlePlayServicesAvailable == ConnectionResult.SUCCESS || huaweiApiAvailable == ConnectionResult.SUCCESS) {
            // supported mobility services found
            true
        } else {
            // service not supported
            if (isServiceErrorUserResolvable(googlePlayServicesAvailable)) {
                // The provider's own dialog lets the user update or enable the services. The safe
                // call is there because this getErrorDialog may return null.
                googleApiAvailability.getErrorDialog(activity, googlePlayServicesAvailable, 0)
                    ?.show()
            } else if (isServiceErrorUserResolvable(huaweiApiAvailable)) {
                huaweiApiAvailability.getErrorDialog(activity, huaweiApiAvailable, 0)
                    .show()
            } else {
                // Shown when neither provider's error can be fixed by the user.
                showGenericErrorDialog(activity)
            }
            false
        }
    }

    private fun showGenericErrorDialog(activity: Activity) =
        AlertDialog.Builder(activity)
            .setMessage(R.string.error_dialog_no_mobile_services_generic)
            .setTitle(R.string.error_dialog_title_no_mobile_services_generic)
            .setPositiveButton(R.string.dialog_button_ok, null)
            .show()

    fun checkSelfPermission(context: Context): Boolean = PackageManager.PERMISSION_GRANTED ==
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Before API 29 there is no separate background permission, so fine location permission alone
     * is enough.
     */
    fun checkSelfPermissionInBackground(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // No special permission needed for sdk 28 and lower
            checkSelfPermission(context)
        } else {
            val backgroundLocation = Manifest.permission.ACCESS_BACKGROUND_LOCATION
            PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, backgroundLocation)
        }

    /**
     * When dontAskAgainSelected is true (only on API levels above 30 with no rationale), the
     * system would not show the prompt, so the user is sent to the app settings to grant it by
     * hand.
     */
    fun askForPermission(fragment: Fragment, resultLauncher: ActivityResultLauncher<String>) {
        if (!fragment.dontAskAgainSelected(Manifest.permission.ACCESS_FINE_LOCATION)) {
            resultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            fragment.requireActivity().navigateToAppSettings()
        }
    }

    fun askForPermission(resultLauncher: ActivityResultLauncher<String>) {
        resultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The result of requestPermissions goes to the activity's onRequestPermissionsResult with
     * request code LOCATION_PERMISSION_REQUEST.
     */
    fun askForPermissionInBackground(activity: Activity) {
        val permission = getLocationPermission()
        // On API 30 and later the platform only lets background location be requested after
        // foreground location is granted. If that is not yet granted, the user goes to the
        // settings page instead.
        if (isPreconditionFulfilled(activity) && !activity.dontAskAgainSelected(permission)) {
            activity.requestPermissions(arrayOf(permission), LOCATION_PERMISSION_REQUEST)
        } else {
            activity.navigateToAppSettings()
        }
    }

    /**
     * Same decision as the Activity overload, but the result goes to the launcher's callback
     * instead of a request code.
     */
    fun askForPermissionInBackground(fragment: Fragment, resultLauncher: ActivityResultLauncher<String>) {
        val permission = getLocationPermission()
        if (isPreconditionFulfilled(fragment.requireContext())
            && !fragment.dontAskAgainSelected(permission)
        ) {
            resultLauncher.launch(permission)
        } else {
            fragment.requireActivity().navigateToAppSettings()
        }
    }

    fun askForPermissionInBackground(activity: Activity, resultLauncher: ActivityResultLauncher<String>) {
        val permission = getLocationPermission()
        if (isPreconditionFulfilled(activity) && !activity.dontAskAgainSelected(permission)) {
            resultLauncher.launch(permission)
        } else {
            activity.navigateToAppSettings()
        }
    }

    /**
     * The callback is only invoked on success. On failure the user may be shown the system
     * resolution dialog, and a failure that is not resolvable is not passed on.
     */
    fun checkLocationAvailable(activity: Activity, callback: LocationResultCallback?) {
        // setAlwaysShow(true) asks that the resolution dialog be shown even when settings look
        // adequate.
        val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest()).setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(locationSettingsRequestBuilder.build())

        task.addOnSuccessListener {
            callback?.onLocationResult()
        }

        task.addOnFailureListener { exception ->
            // 6: resolution required
            if ((exception as? ApiException)?.statusCode == 6) {
                try {
                    (exception as? ResolvableApiException)?.startResolutionForResult(activity, 0)
                } catch (e2: IntentSender.SendIntentException) {
                    Timber.e(e2, "Error when checking if location is available")
                }
            }
        }
    }

    /**
     * ACCESS_BACKGROUND_LOCATION exists only from API 29, so older levels ask for fine location
     * instead.
     */
    private fun getLocationPermission(): String =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            Manifest.permission.ACCESS_FINE_LOCATION
        else
            Manifest.permission.ACCESS_BACKGROUND_LOCATION

    /**
     * Always true below API 30. From API 30 it requires fine location to be granted already.
     */
    private fun isPreconditionFulfilled(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || checkSelfPermission(context)

    /**
     * Opens the system details screen for this app's package, where permissions can be changed by
     * hand.
     */
    private fun Activity.navigateToAppSettings() =
        startActivity(Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        ))

    /**
     * Only an outdated or disabled service counts as fixable by the user. Missing or invalid
     * services and every other code return false.
     */
    private fun isServiceErrorUserResolvable(serviceResult: Int): Boolean =
        when (serviceResult) {
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
            ConnectionResult.SERVICE_DISABLED -> true
            else -> false
        }

    /**
     * Result of checkMobileServicesAvailable: either a provider is usable, or none is.
     */
    sealed class MobileServicesAvailability {

        object Available : MobileServicesAvailability()

        /**
         * servicesProvider names the provider whose error the user can fix, or null when neither
         * can be fixed.
         */
        class Unavailable(val servicesProvider: MobileServicesProvider?) : MobileServicesAvailability()
    }

    enum class MobileServicesProvider { GOOGLE, HUAWEI }

    companion object {

        /**
         * Request code passed with the Activity-based background permission request, so the result
         * handler can match it.
         */
        const val LOCATION_PERMISSION_REQUEST = 3

        private const val COUNTRY_CODE_CH = "CH"

        private val UPDATE_INTERVAL_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(10)
        private val FAST_INTERVAL_CEILING_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(1)
        private val EXPIRATION_DURATION = TimeUnit.MINUTES.toMillis(1)

        /**
         * Below API 29 a plain string is returned. From API 29 the background variant is formatted
         * with the label of the "allow all the time" option. widgetUpdate selects the error text
         * instead of the grant prompt.
         */
        @JvmStatic
        fun getLocationPermissionErrorText(context: Context, widgetUpdate: Boolean): String =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.getString(
                    if (widgetUpdate) R.string.error_widget_geolocation_permission
                    else R.string.widget_grant_geolocation_permission
                )
            } else {
                context.getString(
                    if (widgetUpdate) R.string.error_widget_geolocation_permission_in_background
                    else R.string.widget_grant_geolocation_permission_in_background,
                    getLocationPermissionBackgroundLabel(context)
                )
            }

        /**
         * From API 30 the system supplies this label, so the text matches what the permission
         * screen shows. Before that, an app string is used.
         */
        fun getLocationPermissionBackgroundLabel(context: Context): String =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                context.getString(R.string.widget_grant_geolocation_permission_in_background_always)
            } else {
                context.packageManager.backgroundPermissionOptionLabel.toString()
            }
    }

}
