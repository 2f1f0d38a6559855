/*
 * Only CmsContent carries app info; loading and map sources yield null.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.AppInfo

fun WebContentSource.getAppInfo(): AppInfo? =
    when (this) {
        is CmsLoading,
        is MapContentSource -> null

        is CmsContent -> appInfo
    }
