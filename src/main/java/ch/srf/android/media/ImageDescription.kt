package ch.srf.android.media

/**
 * The description of a media resource.
 */
class ImageDescription(val value: String)
