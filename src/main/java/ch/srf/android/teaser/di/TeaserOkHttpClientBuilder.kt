/*
 * Qualifier for the OkHttp builder that AronApiModule passes to ApiClient.
 */
package ch.srf.android.teaser.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class TeaserOkHttpClientBuilder
