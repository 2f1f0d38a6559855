/*
 * True only for the Live variants of audio and video resources.
 */
package ch.srf.android.media

fun AudioVideoResource.isLiveStream(): Boolean = this is VideoResource.Live || this is AudioResource.Live
