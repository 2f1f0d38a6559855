/*
 * Dagger qualifier marking the injected String that OpenProfile receives as its profile URL.
 */
package ch.srf.android.authentication.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthProfileUrl
