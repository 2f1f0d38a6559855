/*
 * Holds an abstract t_2 implementation whose one concrete override reads a view's vertical
 * translation, plus abstract text-setting hooks for subclasses. Its companion gathers unrelated
 * static helpers: copyParcelable routes a parcelable through copyForLegacyParcel both before and
 * after a parcel round trip, splitPath relies on rootLength to cut the root off a path, and
 * cachedTextLayout keeps the most recent instance it built in the shared static b_2.h. The
 * top-level index checks below share badPositionIndex to build their messages, so its branch order
 * also decides which error checkPositionIndexes reports.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.modifiers.b_2
import androidx.compose.ui.text.O_2
import androidx.compose.ui.text.font.h_2
import androidx.compose.ui.text.q_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.transition.s_2
import androidx.transition.t_2
import app.dispatch4.AndroidVersion
import app.unit.Density
import app.unit.DensityScale
import ib.d_2
import Ua.a_2
import java.io.File
import org.maplibre.android.log.Logger

abstract class MediaUtils : t_2 {

    /**
     * Returns the view's current translationY; the group argument is not read.
     */
    override fun b(view: View, group: ViewGroup): Float {
        return view.translationY
    }

    /**
     * Subclasses supply these text-setting operations; the setters that return a value hand back
     * what they applied.
     */
    abstract fun setFilters(inputFilters: Array<InputFilter?>): Array<InputFilter?>

    abstract val isSingleLine: Boolean

    abstract fun setSingleLine(singleLine: Boolean)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setTransformationMethod(txform: TransformationMethod?): TransformationMethod?

    companion object {

        // On API 21 and 22, media items and descriptions are copied into fresh instances.
        @Suppress("DEPRECATION")
        fun copyForLegacyParcel(parcelable: Parcelable): Parcelable {
            // The range is inclusive, so only levels 21 and 22 qualify; on every other level the
            // argument is returned as is.
            if (AndroidVersion.sdkInt in 21..22) {
                if (parcelable is MediaBrowserCompat.MediaItem) {
                    val description = parcelable.description
                    // All eight description fields are carried into a new description, and the
                    // rebuilt item keeps the original flags.
                    val newDescription = MediaDescriptionCompat(
                        description.mediaId,
                        description.title,
                        description.subtitle,
                        description.description,
                        description.iconBitmap,
                        description.iconUri,
                        description.extras,
                        description.mediaUri
                    )
                    return MediaBrowserCompat.MediaItem(newDescription, parcelable.flags)
                }
                if (parcelable is MediaDescriptionCompat) {
                    val description = parcelable
                    return MediaDescriptionCompat(
                        description.mediaId,
                        description.title,
                        description.subtitle,
                        description.description,
                        description.iconBitmap,
                        description.iconUri,
                        description.extras,
                        description.mediaUri
                    )
                }
            }
            // Any other parcelable type falls through here unchanged, even on the legacy levels.
            return parcelable
        }

        /**
         * Copies the parcelable by writing it to a parcel and reading it back with the creator.
         *
         * @param parcelable The source parcelable
         * @param creator The creator to re-instantiate a parcelable
         * @return a parcelable with new instance
         */
        @JvmStatic
        fun copyParcelable(parcelable: Parcelable?, creator: Parcelable.Creator<*>): Parcelable? {
            // The parameter is shadowed by a var so it can be replaced with the legacy copy; a
            // null input returns null without obtaining a parcel.
            var parcelable = parcelable
            if (parcelable == null) {
                return null
            }
            // The legacy copy is taken before writing, so what gets written comes from the freshly
            // rebuilt instance on API 21 and 22.
            parcelable = copyForLegacyParcel(parcelable)
            val p = Parcel.obtain()
            try {
                // The non-null assertion cannot fail here, since null was already rejected and
                // copyForLegacyParcel returns a non-null value.
                parcelable!!.writeToParcel(p, 0)
                // Writing leaves the position at the end of the data; rewinding to 0 lets the
                // creator read from the first byte.
                p.setDataPosition(0)
                // Re-instantiate a parcelable.
                val result = creator.createFromParcel(p) as Parcelable
                // The read-back instance goes through the legacy copy again, so callers on API 21
                // and 22 get a rebuilt object.
                return copyForLegacyParcel(result)
            } finally {
                // Recycling in finally returns the parcel to the pool even when writing, creating
                // or the cast throws.
                p.recycle()
            }
        }

        // Keeps input order and duplicates; an element is dropped when it is empty or all
        // whitespace, so ["a", " ", ""] gives ["a"].
        fun filterNotBlank(list: Iterable<CharSequence>): ArrayList<CharSequence> {
            val destination = ArrayList<CharSequence>()
            for (element in list) {
                if (!element.isBlank()) destination.add(element)
            }
            return destination
        }

        /**
         * Writes the bytes of [value] from [startIndex] (inclusive) to [endIndex] (exclusive),
         * counted from the most significant byte, into [array] starting at [index]. Each byte is
         * looked up in a table and stored as two bytes.
         */
        fun packBytes(value: Long, array: ByteArray, index: Int, startIndex: Int, endIndex: Int) {
            var idx = index
            // Bytes are numbered from the most significant: with startIndex 0 and endIndex 8 the
            // loop runs byteIndex 7 down to 0, covering all eight bytes and writing 16 bytes; with
            // startIndex 6 and endIndex 8 only byteIndex 1 and 0 run, writing 4 bytes.
            var byteIndex = 7 - startIndex
            val lastByteIndex = 8 - endIndex
            // When endIndex is not greater than startIndex the loop does not run and nothing is
            // written; array needs room for 2 × (endIndex − startIndex) bytes from index.
            while (byteIndex >= lastByteIndex) {
                // Shifting by byteIndex × 8 moves the chosen byte to the bottom, and masking with
                // 0xFF keeps it within 0..255 as the table index.
                val b = (value shr (byteIndex shl 3) and 0xFFL).toInt()
                val packed = d_2.a[b]
                // The table entry is stored high byte first, then low byte.
                array[idx++] = (packed shr 8).toByte()
                array[idx++] = packed.toByte()
                byteIndex--
            }
        }

        /**
         * Returns [textLayoutCache] if it matches the arguments, otherwise the last created
         * instance if that one matches, otherwise a new instance created with the arguments,
         * which is remembered as the last created one.
         */
        fun cachedTextLayout(
            textLayoutCache: b_2?,
            layoutDirection: LayoutDirection,
            style: O_2,
            density: Density,
            fontFamilyResolver: h_2?
        ): b_2 {

            // The match test compares layoutDirection with a, the style resolved for that
            // direction with b, density.density with c.density, and the font family resolver with
            // d by reference, not equality.
            if (textLayoutCache != null &&
                layoutDirection == textLayoutCache.a &&
                q_2.j(style, layoutDirection) == textLayoutCache.b &&
                density.density == textLayoutCache.c.density &&
                fontFamilyResolver === textLayoutCache.d
            ) {
                return textLayoutCache
            }

            // This fallback is a single static slot shared by every caller, so it only helps when
            // consecutive calls use the same arguments.
            val cache = b_2.h
            if (cache != null &&
                layoutDirection == cache.a &&
                q_2.j(style, layoutDirection) == cache.b &&
                density.density == cache.c.density &&
                fontFamilyResolver === cache.d
            ) {
                return cache
            }

            return b_2(
                layoutDirection,
                q_2.j(style, layoutDirection),
                DensityScale(density.density, density.fontScale),
                fontFamilyResolver
            ).also {
                // The new instance replaces the previous one in b_2.h, storing density and
                // fontScale together.
                b_2.h = it
            }
        }

        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            return when (drawable) {
                null -> null
                is BitmapDrawable -> drawable.bitmap
                else -> {
                    // A drawable without constant state yields null; otherwise a fresh mutated
                    // instance is drawn so the caller's drawable keeps its own bounds.
                    drawable.constantState?.run {
                        val drawable1 = newDrawable().mutate()
                        // The bitmap takes the drawable's intrinsic size, so the drawable needs a
                        // positive intrinsic width and height, since createBitmap rejects zero or
                        // negative sizes.
                        val bitmap = Bitmap.createBitmap(
                            drawable1.intrinsicWidth,
                            drawable1.intrinsicHeight, Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        drawable1.setBounds(0, 0, canvas.width, canvas.height)
                        drawable1.draw(canvas)
                        return bitmap
                    } ?: return null
                }
            }
        }

        /**
         * @param tintColour colour of the Drawable
         */
        fun getTintedDrawable(context: Context, @DrawableRes id: Int, tintColour: Int?): Drawable? {
            // Returns null when the resource yields no drawable; a null tintColour leaves the
            // drawable untinted.
            return context.getDrawable(id)?.also { d ->
                tintColour?.also {
                    d.setTint(it)
                }
            }
        }

        /**
         * Locates the length of the root component as a `String`.
         * Absent, leading '/', '\\', 'x:', 'x:/', 'x:\\' and '//net_directory'
         *
         * @param path the `String`
         * @return the length of the root component
         */
        fun rootLength(path: String): Int {
            // Traced with '/' as separator: "/usr/bin" gives 1, "//server/share/dir" gives 15 (up
            // to and including the slash after share), "C:/x" gives 3, "C:" gives 2, and "a/b"
            // gives 0.
            val sep = File.separatorChar
            var idx: Int = path.indexOf(sep, 0)
            if (idx == 0) {
                // A single leading separator, or a path that is just one separator, has a root of
                // length 1.
                if (path.length <= 1 || path[1] != sep) return 1
                idx = path.indexOf(sep, 2)
                // A double separator with no later separator, such as "//server", still returns 1.
                if (idx < 0) return 1
                idx = path.indexOf(sep, idx + 1)
                // The second separator after the server name ends the root; without it the whole
                // path is the root.
                return if (idx < 0) path.length else idx + 1
            } else if (idx > 0 && path[idx - 1] == ':') {
                // A first separator directly after a colon marks a drive root, which includes that
                // separator.
                return idx + 1
            } else if (idx == -1 && path.contains(':')) {
                // A path with a colon but no separator counts wholly as root.
                return path.length
            }
            return 0
        }

        @JvmStatic
        fun isDarkMode(context: Context): Boolean {
            // Masking keeps only the night bits, so both UI_MODE_NIGHT_NO and
            // UI_MODE_NIGHT_UNDEFINED give false.
            return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        fun logHttpRequest(loglevel: Int, text: String) {
            // Every message is logged under this fixed tag at the caller's level.
            Logger.log(loglevel,"Mbgl-HttpRequest", text)
        }

        fun expectHyphenAt(index: Int, s: String) {
            // An index outside the string throws an index exception before require runs; otherwise
            // a mismatch throws IllegalArgumentException, for example index 2 of "ab-c" passes.
            require(s[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${s[index]}'" }
        }

        fun splitPath(file: File): a_2 {
            val path = file.path
            // For "/a/b" the root is File("/") and the rest "a/b" splits into File("a") and
            // File("b"); a path that is only a root gives an empty list.
            val rootLength = rootLength(path)
            val root = File(path.substring(0, rootLength))
            val rest = path.substring(rootLength)
            val list = if (rest.isEmpty()) {
                emptyList()
            } else {
                val files = mutableListOf<File>()
                rest.split(File.separatorChar).forEach {
                    files += File(it)
                }
                files
            }
            return a_2(root, list)
        }
    }
}

/**
 * Passes for 0 ≤ index < size; for example index 5 with size 3 takes the first message branch and
 * throws IndexOutOfBoundsException.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        // A negative size is reported as IllegalArgumentException, but only when index is
        // non-negative; a negative index gets the negative-index message whatever the size.
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        s_2.m("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        s_2.m("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndexes(startIndex: Int, endIndex: Int, size: Int) {
    // Valid ranges satisfy 0 ≤ startIndex ≤ endIndex ≤ size; an empty range with startIndex equal
    // to endIndex passes.
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        throw IndexOutOfBoundsException(
            when {
                // The start index is checked first, then the end index; only when both lie within
                // 0..size is the failure blamed on order, as with start 2, end 1, size 5.
                startIndex < 0 || startIndex > size -> {
                    badPositionIndex(startIndex, size, "start index")
                }
                endIndex < 0 || endIndex > size -> {
                    badPositionIndex(endIndex, size, "end index")
                }
                else -> {
                    s_2.m("end index (%s) must not be less than start index (%s)", endIndex, startIndex)
                }
            }
        )
    }
}

/**
 * Builds the message for an out-of-range position index rather than throwing, except for a
 * negative size; with index 0 and size −1 the caller gets IllegalArgumentException instead of
 * IndexOutOfBoundsException.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    return when {
        index < 0 -> {
            s_2.m("%s (%s) must not be negative", desc, index)
        }
        size < 0 -> {
            throw IllegalArgumentException("negative size: $size")
        }
        else -> {
            s_2.m("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
}
