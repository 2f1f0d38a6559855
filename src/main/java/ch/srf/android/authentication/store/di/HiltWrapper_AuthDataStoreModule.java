/*
 * Empty class with no members or behaviour of its own.
 */
package ch.srf.android.authentication.store.di;

public final class HiltWrapper_AuthDataStoreModule {
}
