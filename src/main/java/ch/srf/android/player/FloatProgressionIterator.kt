package ch.srf.android.player

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Float`.
 * @property step the number by which the value is incremented on each step.
 */
class FloatProgressionIterator(first: Float, last: Float, val step: Float) : FloatIterator() {
  private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
  private val finalElement = last
  /**
   * An empty progression starts at finalElement, so the first nextFloat call throws.
   */
  private var next = if (hasNextValue) first else finalElement

  override fun hasNext(): Boolean = hasNextValue

  override fun nextFloat(): Float {
    val value = next
    // Iteration ends on exact equality with last. This holds because last was reached by adding
    // the same step to the same first value.
    if (value == finalElement) {
      if (!hasNextValue) throw NoSuchElementException()
      hasNextValue = false
    }
    else {
      next += step
    }
    return value
  }
}
