/*
 * Sealed, Serializable root; Kotlin allows subclasses only in this package and module.
 */
package ch.srf.android.network

import java.io.Serializable

sealed class NamespaceSpecific : Serializable
