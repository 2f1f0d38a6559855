package ch.srf.android.network

import java.net.URI

/**
 * The namespace specific part of a URN URI ("urn:srf:video:123" gives the Nss of "srf:video:123").
 * Throws IllegalArgumentException when it is not one the app knows.
 */
val URI.nss: Nss
    get() = parseNss(schemeSpecificPart)
