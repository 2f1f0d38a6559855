package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The host that serves the CMS web views (from the app's config); a CMS page loads from
 * https://{value}/article/{id}/webview or /landingpage/{id}/webview.
 */
@JvmInline
@Parcelize
value class CmsHost(val value: String) : Parcelable
