package ch.srf.android.data.source.config

/**
 * The info alert read from the remote config; null when none is configured.
 */
interface InfoAlertConfigProvider {
    val infoAlertConfig: InfoAlertConfig?
}
