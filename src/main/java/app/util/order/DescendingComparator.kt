package app.util.order

import java.util.Comparator

/**
 * A [Comparator] for the *Descending* ordering of [Comparable] types.
 */
internal object DescendingComparator : Comparator<Comparable<Any?>> {
	/**
	 * Compares two [Comparable] objects with reverse ordering inferred by the type parameter.
	 *
	 * @param a The first object
	 * @param b The second object
	 * @return The result of `b.compareTo(a)`
	 */
	override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
		// Swapping the arguments instead of negating cannot overflow on Int.MIN_VALUE; "a" against
		// "c" gives 2.
		return b.compareTo(a)
	}

	/**
	 * Gets the [AscendingComparator]
	 */
	override fun reversed(): Comparator<Comparable<Any?>> =
		AscendingComparator
}
