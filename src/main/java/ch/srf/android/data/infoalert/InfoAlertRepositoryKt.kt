/*
 * Derives one hash from the version code and config together, using Pair's hashCode.
 */
package ch.srf.android.data.infoalert

import ch.srf.android.data.source.config.InfoAlertConfig

internal fun InfoAlertConfig.hashCodeForVersion(versionCode: Int): Int = (versionCode to this).hashCode()
