package types.core

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

/**
 * The type operations that [unwrapInlineType] reads its types through.
 */
interface TypeSystemContext {
    fun KotlinTypeMarker.typeConstructor(): TypeConstructorMarker

    /** The type parameter that this constructor stands for, or null when it is not one. */
    fun TypeConstructorMarker.getInlineClassUnderlying(): TypeParameterMarker?

    /** The type that a value of this type parameter is represented by. */
    fun TypeParameterMarker.getUnderlyingType(): KotlinTypeMarker

    fun TypeConstructorMarker.isInlineClass(): Boolean

    fun FlexibleTypeMarker.isNullableFlexible(): Boolean

    fun KotlinTypeMarker.isNullable(): Boolean

    fun KotlinTypeMarker.isNotNullTypeParameter(): Boolean

    fun KotlinTypeMarker.makeNullable(): KotlinTypeMarker

    /** The underlying type of an inline class type with its arguments put in, or null when unknown. */
    fun KotlinTypeMarker.substitutedUnderlyingType(): KotlinTypeMarker?
}
