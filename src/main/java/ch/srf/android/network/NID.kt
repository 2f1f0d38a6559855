/*
 * Values whose lowercased names open PlayVideoNss, PlayAudioNss and PlayLivestreamNss strings.
 */
package ch.srf.android.network

enum class NID {
    SRF, RTR, RTS, RSI, SWI, SWISSTXT
}
