/*
 * Optional sub-type segment in PlayNss strings, lowercased, e.g. "clip".
 */
package ch.srf.android.network

enum class PlaySubContentType {
    CLIP
}
