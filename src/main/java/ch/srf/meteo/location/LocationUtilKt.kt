package ch.srf.meteo.location

import android.app.Activity
import android.os.Build

import androidx.fragment.app.Fragment

/**
 * @param permission The permission to check.
 * @return `true` on API levels above 30 if no rationale should be shown for the permission,
 * i.e. the user has selected the "Don't ask again" option.
 */
@Suppress("DEPRECATION")
internal fun Activity.dontAskAgainSelected(permission: String): Boolean =
    Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !shouldShowRequestPermissionRationale(permission)

/**
 * This follows the same rule as the Activity variant. On API 30 and lower it is always false, so
 * callers always launch the request.
 */
@Suppress("DEPRECATION")
internal fun Fragment.dontAskAgainSelected(permission: String): Boolean =
    Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !shouldShowRequestPermissionRationale(permission)
