package ch.srf.android.media

import android.util.Rational
import kotlin.math.abs

/**
 * Standard media aspect ratio.
 */
enum class AspectRatio(val numerator: Int, val denominator: Int) {
    R_1_1(1, 1),
    R_4_5(4, 5),
    R_4_3(4, 3),
    R_5_4(5, 4),
    R_9_16(9, 16),
    R_16_9(16, 9);

    /**
     * E.g. R_16_9 gives 16/9 ≈ 1.778f and R_4_5 gives 0.8f.
     */
    val value = numerator.toFloat() / denominator

    companion object {
        /**
         * Returns the nearest entry, e.g. 1.7f maps to R_16_9 (distance 0.078) rather than R_4_3
         * (0.367).
         */
        fun findByValue(value: Float): AspectRatio {
            // return the closest ratio, the first one on ties
            return AspectRatio.entries
                .reduce { acc, entry ->
                    if (abs(value - entry.value) < abs(value - acc.value)) {
                        entry
                    } else {
                        acc
                    }
                }
        }
    }
}

/**
 * The aspect ratio as rational.
 */
fun AspectRatio.toRational(): Rational {
    val ratio = AspectRatio.findByValue(value)
    return Rational(ratio.numerator, ratio.denominator)
}
