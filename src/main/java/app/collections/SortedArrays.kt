/*
 * Holds shared empty arrays, helpers that throw standard exceptions with a caller's message, and
 * binary searches over the first toIndex elements of a sorted int or long array. A search returns
 * the index of a match, or the bitwise complement of the insertion point when the key is absent.
 */
package app.collections

import java.util.NoSuchElementException

object SortedArrays {

	@JvmField
	val EMPTY_INTS: IntArray = IntArray(0)

	@JvmField
	val EMPTY_LONGS: LongArray = LongArray(0)

	@JvmField
	val EMPTY_OBJECTS: Array<Any?> = Array<Any?>(0) { null }

	@JvmStatic
	fun throwIndexOutOfBounds(message: String): Nothing {
		throw IndexOutOfBoundsException(message)
	}

	@JvmStatic
	fun throwIllegalArgument(message: String): Nothing {
		throw IllegalArgumentException(message)
	}

	@JvmStatic
	fun throwNoSuchElement(message: String): Nothing {
		throw NoSuchElementException(message)
	}

	@JvmStatic
	fun binarySearchInts(toIndex: Int, key: Int, a: IntArray): Int {
		var low = 0
		var high = toIndex - 1

		while (low <= high) {
			// The unsigned shift keeps the midpoint correct even if low + high overflows Int.
			val mid = (low + high).ushr(1)
			val midVal = a[mid]

			if (midVal < key)
				low = mid + 1
			else if (midVal > key)
				high = mid - 1
			else
				return mid
		}
		// Example: searching 5 in [1, 3, 7] ends with low = 2, so the result is -3.
		return low.inv()
	}

	@JvmStatic
	fun binarySearchLongs(a: LongArray, toIndex: Int, key: Long): Int {
		var low = 0
		var high = toIndex - 1

		while (low <= high) {
			val mid = (low + high).ushr(1)
			val midVal = a[mid]

			if (midVal < key)
				low = mid + 1
			else if (midVal > key)
				high = mid - 1
			else
				return mid
		}
		return low.inv()
	}
}
