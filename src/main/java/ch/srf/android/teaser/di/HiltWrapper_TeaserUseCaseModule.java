/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package ch.srf.android.teaser.di;

public final class HiltWrapper_TeaserUseCaseModule {
}
