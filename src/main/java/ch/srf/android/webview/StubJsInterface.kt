package ch.srf.android.webview

/**
 * The object pages find as SRFApp in JavaScript; it offers them no methods.
 */
internal class StubJsInterface
