/*
 * Resolves an inline class type to the non-inline type beneath it, descending through nested
 * inline classes. A set of visited type constructors makes a cycle yield null, as does a missing
 * substituted underlying type, and the outer type's nullability is carried onto the result.
 */
package types.core

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

fun TypeSystemContext.unwrapInlineType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? {
    return unwrapInlineTypeRecursive(inlineClassType, hashSetOf())
}

// The set holds the type constructors already visited, so cyclic types end in null.
private fun TypeSystemContext.unwrapInlineTypeRecursive(
    type: KotlinTypeMarker,
    set: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val classifier = type.typeConstructor()
    // add returns false for a constructor already on the path, which marks a cycle.
    if (!set.add(classifier)) return null
    val inlineClassUnderlying = classifier.getInlineClassUnderlying()
    return if (inlineClassUnderlying != null) {
        val underlyingType = inlineClassUnderlying.getUnderlyingType()
        val unwrapped = unwrapInlineTypeRecursive(underlyingType, set) ?: return null
        val flexibleNullable =
            underlyingType.typeConstructor().isInlineClass() || underlyingType is FlexibleTypeMarker && underlyingType.isNullableFlexible()
        // A nullable flexible result under a nullable outer type returns the underlying type made
        // nullable, not the unwrapped one.
        if (unwrapped is FlexibleTypeMarker && unwrapped.isNullableFlexible() && type.isNullable() && flexibleNullable) {
            underlyingType.makeNullable()
        } else if (!unwrapped.isNullable() && type.isNotNullTypeParameter()) {
            unwrapped.makeNullable()
        } else {
            unwrapped
        }
    } else if (classifier.isInlineClass()) {
        val substitutedUnderlyingType = type.substitutedUnderlyingType() ?: return null
        val unwrapped = unwrapInlineTypeRecursive(substitutedUnderlyingType, set) ?: return null
        // For example, a nullable V over non-null Int gives Int?, while a nullable V over an
        // already nullable String? returns V? itself.
        if (type.isNullable()) {
            if (!unwrapped.isNullable() && (unwrapped !is FlexibleTypeMarker || !unwrapped.isNullableFlexible())) {
                unwrapped.makeNullable()
            } else {
                type
            }
        } else {
            unwrapped
        }
    } else {
        type
    }
}
