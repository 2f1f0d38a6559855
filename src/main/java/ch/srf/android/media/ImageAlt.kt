package ch.srf.android.media

/**
 * The alt text of a media resource.
 */
class ImageAlt(val value: String)
