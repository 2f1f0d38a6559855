/*
 * One class whose fields type, data and count mean different things depending on the constructor
 * used. The instance can be a lazily filled list of media codecs, a holder for an audio player
 * service that builds media button intents, a source of an encoding tag, a scratch buffer for
 * reading variable-length integers, or a growable char buffer. Each method casts data to the type
 * its own path expects. Callers must therefore call only the methods that match how the instance
 * was built, or the cast fails.
 */
package media.playback

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import codec.CodecListSource
import com.google.firebase.encoders.proto.Protobuf
import encoding.ProtobufTag
import entries.Entry
import extractor.InputSource
import mediautil.DeviceInfo
import mediautil.ScratchBuffer
import session.PlayerSession

internal class PlaybackHelper : CodecListSource {
    val type: Int
    /**
     * Payload whose type depends on the path: a codec info array, a service, an IntEncoding, a
     * ScratchBuffer or a CharArray.
     */
    var data: Any? = null
    /**
     * Holds the codec list kind, a tag number, the bytes consumed so far or the chars in use,
     * depending on the path.
     */
    var count: Int = 0

    constructor(type: Int) {
        this.type = type
    }

    constructor(isSecureDecoderRequired: Boolean, isTunnelingDecoderRequired: Boolean) {
        type = 9
        // Codecs that are secure-only or tunneled-only appear in ALL_CODECS but not in
        // REGULAR_CODECS, so either requirement needs the full list.
        count = if (isSecureDecoderRequired || isTunnelingDecoderRequired) {
            android.media.MediaCodecList.ALL_CODECS
        } else {
            android.media.MediaCodecList.REGULAR_CODECS
        }
    }

    constructor(count: Int, entries: Array<Entry>) {
        type = 2
        this.count = count
        data = entries
    }

    constructor(service: ch.srf.meteo.feature.player.AudioPlayerService) {
        type = 7
        count = 0
        data = service
    }

    constructor() {
        type = 3
        data = ScratchBuffer(8)
    }

    /**
     * The arguments are not stored in the order they are given: what becomes type and flag becomes
     * count.
     */
    constructor(flag: Int, what: Int, extra: Any?) {
        type = what
        data = extra
        count = flag
    }

    override fun getCodecInfo(i: Int): android.media.MediaCodecInfo? {
        if (data == null) {
            // The codec list is built on the first call and cached in data, with count choosing
            // which kind of list. getCodecCount fills the same cache.
            data = android.media.MediaCodecList(count).codecInfos
        }
        return (data as Array<android.media.MediaCodecInfo?>)[i]
    }

    override fun isFeatureSupported(
        feature: String,
        name: String,
        codecInfo: android.media.MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return codecInfo.isFeatureSupported(feature)
    }

    override fun isFeatureRequired(
        feature: String,
        codecInfo: android.media.MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return codecInfo.isFeatureRequired(feature)
    }

    override fun getCodecCount(): Int {
        if (data == null) {
            data = android.media.MediaCodecList(count).codecInfos
        }
        return (data as Array<*>).size
    }

    /**
     * Always reports true, whatever the device.
     */
    override fun isAvailable(): Boolean = true

    fun createMediaButtonIntent(player: PlayerSession, action: Long): PendingIntent {
        val service = data as ch.srf.meteo.feature.player.AudioPlayerService
        // Several actions share one key, so both 8 and 9 send "next". Any action not listed maps
        // to 0.
        val keyCode = when (action) {
            8L, 9L -> KeyEvent.KEYCODE_MEDIA_NEXT
            6L, 7L -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            3L -> KeyEvent.KEYCODE_MEDIA_STOP
            12L -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            11L -> KeyEvent.KEYCODE_MEDIA_REWIND
            1L -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            else -> 0
        }
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            data = player.core.uri
            component = ComponentName(service, service.javaClass)
            // keyCode is also used as the PendingIntent request code. Different keys therefore get
            // separate pending intents instead of replacing one another.
            putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }

        // On API 26 and above, play/pause is started as a foreground service when the player check
        // returns false. Every other case falls through to a plain service intent.
        if (DeviceInfo.sdkInt >= 26 && action == 1L) {
            if (!(player.getPlayer() as ch.alririo.pillarbox.player.c_2).a.l()) {
                return PendingIntent.getForegroundService(service, keyCode, intent, PendingIntent.FLAG_IMMUTABLE)
            }
        }
        return PendingIntent.getService(
            service,
            keyCode,
            intent,
            if (DeviceInfo.sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    companion object {
        /**
         * Produces a type 5 instance for buildEncoder, with count left at 0 as the tag number.
         */
        fun createWithDefaultEncoding(): PlaybackHelper {
            return PlaybackHelper(5).apply {
                data = Protobuf.IntEncoding.DEFAULT
            }
        }
    }

    fun buildEncoder(): ProtobufTag {
        // data must hold an IntEncoding, as createWithDefaultEncoding sets it.
        return ProtobufTag(count, data as Protobuf.IntEncoding)
    }

    // Grows the char buffer to at least twice the current length when the added text does not fit.
    fun ensureCapacity(currentLength: Int, requiredLength: Int) {
        val requiredNewLength = currentLength + requiredLength
        val current = data as CharArray
        // The buffer also grows when the new length exactly fills it. Example: with 10 chars and 3
        // added, 13 is needed; an array of size 13 grows to max(20, 13) = 20.
        if (current.size <= requiredNewLength) {
            val doubledLength = currentLength * 2
            data = current.copyOf(if (requiredNewLength < doubledLength) doubledLength else requiredNewLength)
        }
    }

    // Reads a variable-length integer whose first byte's leading set bit marks its length.
    fun readVarLong(input: InputSource): Long {
        val buffer = data as ScratchBuffer
        input.readFully(buffer.bytes, 0, 1, false)
        val eByte = buffer.bytes[0].toInt() and 0xFF
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and no further bytes
        // are read.
        if (eByte == 0) return Long.MIN_VALUE
        
        var mask = 0x80
        var length = 0
        // Each leading zero bit adds one trailing byte. Example: a first byte of 0x40 stops at
        // mask 0x40, so length is 1 and the start value is 0x40 with the marker cleared, which is
        // 0.
        while (eByte and mask == 0) {
            mask = mask shr 1
            length++
        }
        var value = (eByte and mask.inv()).toLong()
        input.readFully(buffer.bytes, 1, length, false)
        for (i in 0 until length) {
            value = (value shl 8) or (buffer.bytes[1 + i].toInt() and 0xFF).toLong()
        }
        // count keeps a running total of the bytes consumed across all calls, including the marker
        // byte.
        count += length + 1
        return value.toLong()
    }

    /**
     * Only type 6 treats data as a char buffer, returning just the first count chars.
     */
    override fun toString(): String = if (type == 6) {
        String(data as CharArray, 0, count)
    } else {
        super.toString()
    }

    fun appendText(text: String) {
        val length = text.length
        if (length == 0) return
        // data must already be a CharArray. The buffer is grown before the copy so the text fits
        // after the current count chars.
        ensureCapacity(count, length)
        val ch = data as CharArray
        text.toCharArray(ch, count, 0, text.length)
        count += length
    }
}
