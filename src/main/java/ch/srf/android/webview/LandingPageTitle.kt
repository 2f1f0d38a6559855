package ch.srf.android.webview

/**
 * The title for the Landing Page.
 */
@JvmInline
value class LandingPageTitle(val value: String)
