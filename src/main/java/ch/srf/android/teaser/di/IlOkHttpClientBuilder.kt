/*
 * Qualifier for the OkHttp builder from which IlApiModule builds the IL client.
 */
package ch.srf.android.teaser.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class IlOkHttpClientBuilder
