/*
 * Records one type alias expansion: the alias, its arguments, and a map from its original type
 * parameters to those arguments, linked to the enclosing expansion through outer. Lookups resolve
 * type parameter constructors, and the chain lets callers test whether an alias is already being
 * expanded.
 */
package types.core

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

class TypeAliasSubstitution private constructor(
    private val outer: TypeAliasSubstitution?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val substitutions: Map<TypeParameterDescriptor, TypeProjection>
) {

    fun getSubstitution(constructor: TypeConstructor): TypeProjection? {
        val cd = constructor.declarationDescriptor
        // Only type parameter constructors can match; any other constructor gives null.
        return if (cd is TypeParameterDescriptor) substitutions[cd] else null
    }

    // True if this alias or one of the enclosing ones is the given descriptor.
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        return when {
            descriptor == this.descriptor -> true
            else -> outer?.containsDescriptor(descriptor) ?: false
        }
    }

    companion object {
        fun create(
            outer: TypeAliasSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeAliasSubstitution {
            // zip pairs by position and drops extras, so two parameters with one argument map only
            // the first.
            val typeParameters = typeAliasDescriptor.typeConstructor.parameters.map {
                it.original
            }.zip(arguments).toMap()
            return TypeAliasSubstitution(
                outer,
                typeAliasDescriptor,
                arguments,
                typeParameters
            )
        }
    }

}
