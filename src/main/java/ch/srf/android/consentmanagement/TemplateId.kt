package ch.srf.android.consentmanagement

/**
 * Usercentrics template ids of the services whose consent is tracked.
 */
enum class TemplateId(val key: String) {
    /**
     * Keys must match Usercentrics template ids exactly, or those consents are dropped.
     */
    Mapp("QmkqgbGhi"),
    Udp("yzxGI9lr4arZxP"),
    FirebaseAnalytics("diWdt4yLB")
}
