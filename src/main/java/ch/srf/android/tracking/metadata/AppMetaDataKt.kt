/*
 * Turns app metadata into a user agent string. All whitespace is stripped from the name, and the
 * parenthesised parts are joined with commas, so no separator trails.
 */
@file:JvmName("AppMetaDataKt")

package ch.srf.android.tracking.metadata

import android.os.Build

// Format: "<AppNameWithoutWhitespace>/<version> (Build #<n>[, Android <release>][, <additional info>...])"
fun AppMetaData.toUserAgent(additionalInfo: List<String> = emptyList(), includeOsVersion: Boolean = true): UserAgent =
        UserAgent(
                appName.filterNot(Char::isWhitespace) +
                        "/" +
                        appVersion +
                        " (" +
                        buildList {
                            add("Build #$buildNumber")
                            if (includeOsVersion) {
                                add("Android ${Build.VERSION.RELEASE}")
                            }
                            // Extra entries follow the build and OS parts in list order; for
                            // example, name "My App", version 2.1 and build 7 with no extras give
                            // "MyApp/2.1 (Build #7, Android <release>)".
                            addAll(additionalInfo)
                        }.joinToString(", ") +
                        ")"
        )
