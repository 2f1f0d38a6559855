package ch.srf.android.media

/**
 * The title of a media resource.
 */
class ImageTitle(val value: String)
