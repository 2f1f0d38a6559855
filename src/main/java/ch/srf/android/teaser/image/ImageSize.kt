/*
 * Lists the sizes that a Resolver is asked for when building a TeaserImageSource.
 */
package ch.srf.android.teaser.image

enum class ImageSize {
    Large,
    Small,
    Square,
}
