/*
 * Media kinds a teaser can show, with None for no media.
 */
package ch.srf.android.teaser.model

enum class MediaIcon {
    Video,
    Audio,
    Gallery,
    None
}
