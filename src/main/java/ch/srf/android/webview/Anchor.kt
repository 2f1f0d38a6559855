package ch.srf.android.webview

/**
 * A position in a web page the page is asked to jump to once the bridge is up.
 */
@JvmInline
value class Anchor(val value: String)
