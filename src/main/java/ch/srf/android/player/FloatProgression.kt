package ch.srf.android.player

class FloatProgression(start: Float, endInclusive: Float, val step: Float) : Iterable<Float> {
  init {
    if (step == 0.0f) throw IllegalArgumentException("Step must be non-zero.")
    if (step == Float.MIN_VALUE)
      throw IllegalArgumentException(
          "Step must be greater than Float.MIN_VALUE to avoid overflow on negation.")
  }

  /**
   * The first element in the progression.
   */
  val first: Float = start

  /**
   * The last element in the progression.
   */
  val last: Float = getProgressionLastElement(start, endInclusive, step)

  override fun iterator(): FloatIterator = FloatProgressionIterator(first, last, step)

  /**
   * All empty progressions are equal, whatever their bounds, and hashCode returns -1 for each of
   * them to match.
   */
  override fun equals(other: Any?): Boolean =
      other is FloatProgression &&((isEmpty() && other.isEmpty())
          || (first == other.first && last == other.last && step == other.step))

  override fun hashCode(): Int =
      if (isEmpty()) -1 else (31 * (31 * first.hashCode() + last.hashCode()) + step.hashCode())

  /** Checks if the progression is empty.
   *
   * Progression with a positive step is empty if its first element is greater than the last element.
   * Progression with a negative step is empty if its first element is less than the last element.
   */
  fun isEmpty(): Boolean = if (step > 0) first > last else first < last

  override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

  /**
   * Calculates the final element of a bounded arithmetic progression by adding [step] to [start]
   * while the value has not passed the specified [end] value.
   */
  private fun getProgressionLastElement(start: Float, end: Float, step: Float): Float {
    var accumulator = start
    var last = start - step

    // Repeated addition can round the sum just above end, so a sum within a thousandth of a step
    // past end still counts as end.
    while(if (step > 0) accumulator <= end + step / 1000 else accumulator >= end + step / 1000) {
      last = accumulator
      accumulator += step
    }
    // last is the final sum the loop took, the very value the iterator reaches by adding the same
    // steps. Example: 0, 1, step 0.25 gives last 1.0, and step 0.1 gives last 1.0000001. When
    // start > end with a positive step, last stays start - step, which makes the progression empty.
    return last
  }

  companion object {
    /**
     * Creates FloatProgression within the specified bounds of a closed range.
     *
     * The progression starts with the [rangeStart] value and goes toward the [rangeEnd] value not excluding it, with the specified [step].
     * In order to go backwards the [step] must be negative.
     */
    fun fromClosedRange(rangeStart: Float, rangeEnd: Float, step: Float): FloatProgression = FloatProgression(rangeStart, rangeEnd, step)
  }
}

/**
 * Only negative steps are rejected here; a zero step is rejected by the FloatProgression
 * constructor.
 */
public infix fun ClosedFloatingPointRange<Float>.step(step: Float): FloatProgression {
  if (step < 0) {
    throw IllegalArgumentException("Step must be positive, was: $step.")
  }
  return FloatProgression.fromClosedRange(start, endInclusive, if (step > 0) step else -step)
}
