/*
 * Groups small helpers around one transition-offset type: s_2 implements t_2 by reading a view's
 * horizontal translation and shifting its vertical translation by the scene height. Its companion
 * holds static helpers: a density and font-scale snapshot, lenient "%s" formatting, an annotation
 * test, a half-open interval test, a placeholder composable, and color formatting and parsing. It
 * also has index-range validators and a lazily created p_2 held in field b. Field b is the only
 * shared mutable state; e fills it under a class-level lock, and other code can overwrite it
 * directly.
 */
package androidx.transition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.h_2
import androidx.compose.ui.text.n_2
import ch.srf.meteo.feature.common.ActionPage
import ch.srf.meteo.feature.common.R
import ch.srf.meteo.feature.common.favorites.FavoritesContentLambda
import com.facebook.internal.z_2
import com.facebook.login.p_2
import com.usercentrics.sdk.ui.a_2
import fontscaling.FontScaleConverterFactory
import ranges.Interval
import app.unit.DensityWithConverter
import unit.LinearFontScaleConverter
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

class s_2 : t_2 {
    override fun a(view: View, sceneRoot: ViewGroup?): Float {

        return view.translationX

    }

    /**
     * With a set to 1, the else branch runs, so a view at translationY 20 in an 800-pixel-tall
     * scene yields 820.
     */
    override fun b(transitioningView: View, sceneRoot: ViewGroup) =
        when (a) {
            0 -> transitioningView.translationY - sceneRoot.height
            else -> transitioningView.translationY + sceneRoot.height
        }

    @JvmField
    val a: Int = 1

    companion object {

        /** Returns the device density ratios. */
        @JvmStatic
        fun d(context: Context): DensityWithConverter {
            // The font scale is read once so that the stored scale and the converter built from it
            // cannot disagree.
            val fontScale = context.resources.configuration.fontScale
            // If the factory has no converter for this scale, a linear converter for the same
            // scale is used.
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
            )
        }

        /**
         * Set only by e on its first successful call; it is public and mutable, so code outside e
         * can also replace it.
         */
        @JvmField
        var b: p_2? = null

        /** Substitutes each "%s" in the template with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun m(
            template: String, vararg args: Any?
        ): String {
            // Every argument is first turned into a string through lenientToString, so a toString
            // that throws cannot abort the formatting.
            val args = args as Array<Any?>
            for (i in args.indices) {
                args[i] = lenientToString(args[i])
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Placeholders are consumed left to right, one per argument. If there are more
            // placeholders than arguments, the extra "%s" stay in the output as literal text.
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Skips the two characters of "%s" so the next search starts after them.
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        private fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            // Only Exception is caught, so an Error thrown by toString still propagates.
            try {
                return o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString = o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                // The result reads like "<Foo@1b6d3586 threw java.lang.IllegalStateException>".
                return "<" + objectToString + " threw " + e.javaClass.name + ">"
            }

        }

        /** Returns whether any annotation of type n_2 overlaps the whole text. */
        @JvmStatic
        fun k(annotatedString: h_2): Boolean {
            val length = annotatedString.b.length
            val stringAnnotations = annotatedString.a
            // A null annotation list yields false. Otherwise the loop returns true at the first
            // n_2 item that passes i.b with the text span 0 to length.
            if (stringAnnotations != null) {
                for (i in 0 until stringAnnotations.size) {
                    val annotatedStringRange = stringAnnotations[i]
                    if (annotatedStringRange.a is n_2 &&
                        androidx.compose.ui.text.i.b(0, length, annotatedStringRange.b, annotatedStringRange.c)) {

                        return true
                    }
                }
            }
            return false
        }



        /** Returns whether the index lies in [start, end) of the range. */
        @JvmStatic
        fun j(range: Interval, index: Long) : Boolean   {
            val start = range.start()
            val end = range.end()
            // The start is inclusive and the end exclusive: for start 2 and end 5, index 2 gives
            // true and index 5 gives false.
            return index < end && start <= index
        }

        @Composable
        @JvmStatic
        fun c(onButtonClick: () -> Unit, modifier: Modifier) {
            // The click callback is wrapped in FavoritesContentLambda and passed as the page's
            // action.
            ActionPage(
                imageVector = ImageVector.vectorResource(id = R.drawable.ico__stern),
                title = stringResource(id = R.string.favorite_placeholder_title),
                message = stringResource(id = R.string.favorite_placeholder_message),
                modifier = modifier,
                action = FavoritesContentLambda(onButtonClick)
            )
        }

        /** Formats an ARGB color as a CSS "rgba(r, g, b, alpha)" string. */
        @JvmStatic
        fun h(color: Int): String {
            // Locale.US keeps a dot as the decimal separator, and "#.###" rounds to three decimals
            // and drops trailing zeros.
            val formatter = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
                applyPattern("#.###")
            }
            // ushr keeps alpha unsigned: 0x80FF0000 gives 128 / 255, which formats as 0.502, so
            // the result is "rgba(255, 0, 0, 0.502)".
            val alpha = (color ushr 24) / 255f
            // shr sign-extends for colors with high alpha, so the mask with 0xFF is what limits
            // each channel to 0–255.
            val red = (color shr 16) and 0xFF
            val green = (color shr 8) and 0xFF
            val blue = color and 0xFF
            return "rgba($red, $green, $blue, ${formatter.format(alpha)})"
        }

        /** Parses a hex color with or without a leading "#"; returns null if it cannot be parsed. */
        @JvmStatic
        fun l(initial: String): Int? = try {
            when {
                // "FF0000" is given a "#" prefix before parsing, while "#FF0000" is parsed as is.
                initial.startsWith("#") -> android.graphics.Color.parseColor(initial)
                else -> android.graphics.Color.parseColor("#$initial")
            }
        } catch (t: Throwable) {
            // Any Throwable from parsing is reported through a_2.a.c, and null is returned instead
            // of rethrowing.
            a_2.a.c("Error when parsing color with HEX<$initial>", t)
            null
        }

        /** Returns the shared p_2 instance, created on first use; null when no context is available. */
        @JvmStatic
        fun e(context: Context?): p_2? {
            // The lock on the class object makes concurrent first calls create only one p_2.
            synchronized(s_2::class.java) {
                val ctx: Context? = context ?: run {
                    z_2.g()
                    com.facebook.i.h
                }
                // A null context with no fallback returns null even when b already exists.
                if (ctx == null) {
                    return null
                }
                // The context is used only when creating the instance, so later calls with another
                // context still return the first one.
                if (b == null) {
                    z_2.g()
                    b = p_2(ctx, com.facebook.i.c)
                }
                return b
            }
        }

        @JvmStatic
        fun f(startIndex: Int, endIndex: Int, length: Int) {
            // Bounds are checked before order, so f(-1, 3, 2) reports IndexOutOfBoundsException
            // rather than the inverted range. An endIndex equal to length is accepted because the
            // end is exclusive.
            if (startIndex < 0 || endIndex > length) {
                throw IndexOutOfBoundsException(
                    "startIndex: $startIndex, endIndex: $endIndex, size: $length"
                )
            }
            // f(3, 2, 5) passes the bounds check and fails here with IllegalArgumentException.
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        @JvmStatic
        fun g(fromIndex: Int, toIndex: Int, length: Int) {
            // Applies the same rules as f, with from/to naming in the messages: g(0, 5, 5) passes
            // and g(0, 6, 5) throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > length) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $length"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }
    }



}
