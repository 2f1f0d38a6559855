package ch.srf.android.network

import java.io.Serializable

/**
 * The namespace-specific part of a URN: SrfNss, SwissTxtNss or PlayNss.
 */
sealed interface Nss : Serializable
