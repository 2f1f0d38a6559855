/*
 * Reads this app's version name from the package manager and returns an empty string when it is
 * null.
 */
@file:JvmName("ContextExt")

package ch.srf.meteo.util

import android.content.Context

val Context.appVersion: String
    get() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName.orEmpty()
    }
