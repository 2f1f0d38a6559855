/*
 * Top-level helpers that share almost no state. It holds filter and reduce over d_2 values for an
 * expression evaluator, list factories with index checks and a binary search, and view helpers for
 * listener holders, margins and translation animations. It also has log wrappers that prefix tags
 * with "TRuntime." and a cached instant-app check. The only shared mutable state is appContext and
 * instantAppCache, which in this file only isInstantApp2 reads and writes.
 */
package app.shared

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.K0_2
import androidx.core.view.Y_2
import androidx.recyclerview.widget.T_2
import androidx.transition.P_2
import androidx.transition.S_2
import androidx.transition.u_2
import app.drawable.CompatWrapperDrawable
import app.drawable.WrapperDrawable
import util.ValueUtils
import app.pooling.ListenerHolder
import app.range.NumberRange
import app.ui.SupportHelpers
import app.unit.ScaleFactor
import app.util.EvalContext
import app.weather.SearchEntry
import app.weather.SearchItem
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import java.util.Arrays
import java.util.Collections
import kotlin.collections.builders.ListBuilder
import kotlin.collections.l_2

/**
 * The application context whose instant-app result is held in instantAppCache.
 */
var appContext: Context? = null

var instantAppCache: Boolean? = null

/**
 * Visits each index from r() for which v is true and calls callback with the element, its index as
 * g_2 and the array itself. The result, not the element, is stored at the same index in a new d_2.
 */
fun d_2.filter(
    evalContext: EvalContext,
    callback: m_2,
    breakValue: Boolean?,
    keepValue: Boolean?
): d_2 {
    val result = d_2()
    val iterator = r()
    while (iterator.hasNext()) {
        val i = iterator.next() as Int
        if (!v(i)) continue
        val element = p(i)
        val r = callback.b(
            evalContext,
            Arrays.asList<n_2>(
                element,
                g_2(i.toDouble()),
                this
            )
        )
        // A result whose E() equals breakValue ends the scan and is not stored. With a non-null
        // keepValue, only results whose E() equals it are kept.
        if (r.E() == breakValue) break
        if (keepValue != null && r.E() != keepValue) continue
        result.u(i, r)
    }
    return result
}

fun d_2.reduce(
    evalContext: EvalContext,
    arg: ArrayList<*>,
    forward: Boolean
): n_2? {
    // Accepts one or two arguments: the callback and an optional initial value.
    ValueUtils.checkMinArgCount(1, "reduce", arg)
    ValueUtils.checkMaxArgCount(2, "reduce", arg)
    val callbackExpr = arg[0] as n_2
    val operator = (evalContext.dispatcher as t_2).a(
        evalContext,
        callbackExpr
    )
    if (operator !is h_2)
        throw IllegalArgumentException("Callback should be a method")
    var accumulator: n_2?
    if (arg.size == 2) {
        val initializerExpr = arg[1] as n_2
        accumulator = (evalContext.dispatcher as t_2).a(
            evalContext, initializerExpr
        )
        if (accumulator is f_2)
            throw IllegalArgumentException("Failed to parse initial value")
    } else {
        // An empty array is allowed only when an initial value is given, and that value is then
        // returned unchanged.
        if (o() == 0) throw IllegalStateException("Empty array with no initial value error")
        accumulator = null
    }
    val length = o()
    // The last index is computed before the loop. Going backward over 3 elements, index runs 2, 1,
    // 0, and going forward it runs 0, 1, 2.
    var index = if (forward) 0 else length - 1
    val last = if (forward) length - 1 else 0
    val step = if (forward) 1 else -1
    // Without an initial value the first visited element seeds the accumulator
    if (accumulator == null) {
        // The seed is taken without checking v(index). With 3 elements going forward and no
        // initial value, p(0) seeds the accumulator and the loop visits indices 1 and 2.
        accumulator = p(index)
        index += step
    }
    // The product with step makes one test serve both directions. With last 0 and step -1, index 0
    // gives 0 and the loop runs, while index -1 gives -1 and the loop stops.
    while ((last - index) * step >= 0) {
        // Indices where v is false are stepped over without calling the operator.
        if (v(index)) {
            val element = p(index)
            accumulator = operator.b(
                evalContext,
                Arrays.asList(accumulator, element, g_2(index.toDouble()), this)
            )
            if (accumulator is f_2)
                throw IllegalStateException("Reduce operation failed")
        }
        index += step
    }
    return accumulator
}

fun defaultScale(): ScaleFactor =
    ScaleFactor(1f, 1f)

fun <T> toMutableArrayList(vararg elements: T): ArrayList<T> {
    when (elements.size) {
        0 -> return ArrayList()
        else -> return ArrayList(l_2(elements, true))
    }
}

/**
 * Throws a NullPointerException when the receiver is null and does nothing otherwise.
 */
fun Any?.checkNotNull() {
    if (this == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/**
 * Expects the list to be sorted ascending under SupportHelpers.compareNullable. A miss returns
 * -(insertion point + 1), so searching 4 in [1, 3, 5] ends with low 2 and returns -3.
 */
fun <T : Comparable<T>> ArrayList<T>.binarySearch(element: T?): Int {
    val size = size
    checkFromToIndex(this.size, size)
    var low = 0
    var high = size - 1
    while (low <= high) {
        // The unsigned shift keeps mid correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = get(mid)
        val cmp = SupportHelpers.compareNullable(midVal, element)
        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

fun View.disposeTree() {
    // A view that has no listener holder gets an empty one created and attached as a side effect.
    // For each view that Y_2.b yields, a.d() is called on every K0_2 listener in its holder.
    for (child in Y_2.b(this)) {
        val listeners = child.getOrCreateTag().listeners
        // Released from the last registered listener to the first
        for (index in listeners.lastItemIndex() downTo 0) {
            (listeners[index] as K0_2).a.d()
        }
    }
}

/**
 * The start position comes from startX and startY unless values.b carries an
 * R.id.transitionPosition int array. The same S_2 listener is added to both the transition and the
 * animator.
 */
fun animateTranslation(
    view: View,
    values: P_2,
    viewPosX: Int,
    viewPosY: Int,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    interpolator: TimeInterpolator?,
    transition: u_2
): ObjectAnimator? {
    val origX: Float = view.getTranslationX()
    val origY: Float = view.getTranslationY()
    var startTranslationX = startX
    var startTranslationY = startY
    val startingPos = values.b.getTag(R.id.transitionPosition) as IntArray?
    if (startingPos != null) {
        // The stored position is made relative to the view's current position. With a stored x of
        // 120, viewPosX 100 and origX 5, the start translation is 25.
        startTranslationX =
            startingPos[0] - viewPosX + origX
        startTranslationY =
            startingPos[1] - viewPosY + origY
    }
    // Initial position is at translation startTranslationX, startTranslationY (to account
    // for any changes due to layout resizing, for example). Spline to end values.
    view.setTranslationX(startTranslationX)
    view.setTranslationY(startTranslationY)
    // When start and end match, the view is left at that translation and no animator is returned.
    if (startTranslationX == endX && startTranslationY == endY) {
        return null
    }
    val translateX: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, endX)
    val translateY: PropertyValuesHolder =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY, endY)
    val translationAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view, translateX, translateY
    )
    val transitionPositionListener = S_2(
        view, values.b, origX, origY
    )
    transition.addListener(transitionPositionListener)
    translationAnimator.addListener(transitionPositionListener)
    translationAnimator.setInterpolator(interpolator)
    return translationAnimator
}

/**
 * Creates an empty builder with an initial capacity of 10.
 */
fun <E> newListBuilder(): ListBuilder<E> = ListBuilder(10)

fun logDebug(tag: String, format: String, argument: Any?) {
    val logTag = "TRuntime.$tag"
    // The format is applied only when DEBUG is loggable for the prefixed tag.
    if (Log.isLoggable(logTag, Log.DEBUG)) {
        Log.d(logTag, String.format(format, argument))
    }
}

fun logError(tag: String, format: String, th: Exception) {
    val logTag = "TRuntime.$tag"
    if (Log.isLoggable(logTag, Log.ERROR)) {
        // format is logged as the message text itself and is not run through String.format.
        Log.e(logTag, format, th)
    }
}

/**
 * The range runs from 0 to size - 1 with step 1, so an empty collection gives the bounds 0 and -1.
 */
fun Collection<*>.indexRange(): NumberRange = NumberRange(0, size - 1, 1)

/**
 * Returns -1 for an empty list.
 */
fun List<*>.lastItemIndex(): Int = size - 1

fun View.getOrCreateTag(): ListenerHolder {
    // The holder is stored under R.id.hello, so every later call on the same view returns the same
    // instance.
    var tag = getTag(R.id.hello) as ListenerHolder?
    if (tag == null) {
        tag = ListenerHolder()
        setTag(R.id.hello, tag)
    }
    return tag
}

// Five-bit segment of value starting at the given shift
fun extractBits(value: Int, shift: Int): Int = value shr shift and 0x1f

/**
 * The cached value is reused only while the cache is non-null and the same application context
 * asks again. Any other context triggers a fresh query.
 */
@Synchronized fun Context.isInstantApp2(): Boolean {
    val application = this.applicationContext
    val cachedContext = appContext
    if (cachedContext != null) {
        val cached = instantAppCache
        if (cached != null && cachedContext === application) {
            return cached
        }
    }
    // The cache is cleared before the query, so a query that throws leaves no stale result behind.
    instantAppCache = null
    val result = application.packageManager.isInstantApp()
    instantAppCache = result
    appContext = application
    return result
}

fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

fun <T> listOfElements(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()

fun <T> listOfNonNull(e: T?): List<T> = if (e != null) listOf(e) else emptyList()

fun <T> arrayListOf(vararg elements: T): ArrayList<T> = if (elements.size == 0) ArrayList() else ArrayList(l_2(elements, true))

/**
 * A one-element list is replaced by a singleton copy, while longer lists are returned as the same
 * instance.
 */
fun <T> List<T>.simplifyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}

fun checkFromToIndex(
    size: Int,
    toIndex: Int
) {
    // Only toIndex is checked, since fromIndex is fixed at 0 in both messages.
    if (toIndex < 0) throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    if (toIndex > size) throw IndexOutOfBoundsException(
        "toIndex ($toIndex) is greater than size ($size)."
    )
}

fun ViewGroup.setMargins(
    horizontal: Int,
    top: Int,
    includeBottom: Boolean,
) {
    // The params are always MATCH_PARENT wide and WRAP_CONTENT tall. For example, setMargins(16,
    // 8, true) gives start and end margins of 16 and top and bottom margins of 8.
    val layoutParams: ViewGroup.MarginLayoutParams = T_2(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.marginStart = horizontal
    layoutParams.topMargin = top
    layoutParams.marginEnd = horizontal
    layoutParams.bottomMargin = if (includeBottom) top else 0
    this.layoutParams = layoutParams
}

fun Drawable.setDrawableTint(color: Int) {
    setTint(color)
}

fun throwCountOverflow() {
    throw ArithmeticException("Count overflow has happened.")
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Throws ClassCastException if the entry is not a SearchItem.
 */
fun SearchEntry.createFavoriteLocation(favoriteStatus: ClickedLocationFavoriteStatus): ClickedLocation =
    ClickedLocation((this as SearchItem).location, favoriteStatus)

// Wrapped drawables are never returned, only plain ones
fun Drawable?.dropWrapperDrawable(): Drawable? {
    if (this is WrapperDrawable) {
        this as CompatWrapperDrawable
        return null
    }
    return this
}
