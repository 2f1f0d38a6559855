package ch.srf.android.teaser.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the AARON API client.
 */
@Retention(AnnotationRetention.BINARY)
annotation class AaronApiClient
