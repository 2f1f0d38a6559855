/*
 * Empty final class with no members and no runtime behavior of its own.
 */
package ch.srf.android.authentication.di;

public final class HiltWrapper_AuthenticationModule {
}
