// Stand-in for the Pillarbox player SDK (not served): the integration layer host that resolves
// media URNs.
package ch.alririo.pillarbox.core.business.integrationlayer.service

import java.net.URL

class IlHost(val baseUrl: URL) {
    override fun toString(): String = baseUrl.toString()

    companion object {
        /** The host; its address comes from the system property "pillarbox.il.host" (unset: an address that never resolves). */
        val PROD: IlHost
            get() = IlHost(URL(System.getProperty("pillarbox.il.host") ?: "https://il.invalid/"))

        /** The stage host: the same replacement server here. */
        val STAGE: IlHost get() = PROD

        /** The test host: the same replacement server here. */
        val TEST: IlHost get() = PROD
    }
}

/** Geolocation hint sent to the integration layer. */
enum class IlLocation { CH, WW }

/** The client vector sent to the integration layer. */
enum class Vector { MOBILE, TV }
