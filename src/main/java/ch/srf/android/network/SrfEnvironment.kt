/*
 * Declares the three environment constants Dev, Int and Prod.
 */
package ch.srf.android.network

enum class SrfEnvironment {
    Dev, Int, Prod
}
