/*
 * Qualifier for the base URL string that IlApiModule hands to Retrofit.
 */
package ch.srf.android.teaser.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class IlBaseUrl
