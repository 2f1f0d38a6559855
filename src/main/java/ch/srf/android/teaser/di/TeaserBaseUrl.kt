/*
 * Qualifier for the base URL string that AronApiModule passes to ApiClient.
 */
package ch.srf.android.teaser.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class TeaserBaseUrl
