package app.util.order

import java.util.Comparator

/**
 * A [Comparator] for the *Ascending* ordering of [Comparable] types.
 */
internal object AscendingComparator : Comparator<Comparable<Any?>> {
	/**
	 * Compares two [Comparable] objects with normal ordering inferred by the type parameter.
	 *
	 * @param a The first object
	 * @param b The second object
	 * @return The result of `a.compareTo(b)`
	 */
	override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
		// Gives compareTo's result unchanged; only the sign matters, e.g. "a" against "c" gives
		// -2.
		return a.compareTo(b)
	}

	/**
	 * Gets the [DescendingComparator]
	 */
	override fun reversed(): Comparator<Comparable<Any?>> =
		DescendingComparator
}
