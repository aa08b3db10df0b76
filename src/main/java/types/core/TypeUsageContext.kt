/*
 * Carries a type usage, an optional type parameter set and optional attributes, but every method
 * here throws NullPointerException, so a subclass must override each one it calls.
 */
package types.core

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

open class TypeUsageContext(
    private val howThisTypeIsUsed: TypeUsage,
    private val typeParameters: Set<TypeParameterDescriptor>?,
    private val attributes: TypeAttributes?,
) {

    open fun getAttributes(): TypeAttributes? {
        throw NullPointerException()
    }

    open fun getHowThisTypeIsUsed(): TypeUsage {
        throw NullPointerException()
    }

    open fun getTypeParameters(): Set<TypeParameterDescriptor>? {
        throw NullPointerException()
    }

    open fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeUsageContext {
        throw NullPointerException()
    }

    /**
     * hashCode throws as well, so an instance used as a key in a hash-based collection needs a
     * subclass that overrides it.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

}
