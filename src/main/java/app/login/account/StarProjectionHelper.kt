/*
 * Builds a star-projection type for a type parameter: it gathers the type constructors of all type
 * parameters declared by the parameter's owner, wraps them in an IntersectionTypeConstructor, and
 * substitutes the parameter's first upper bound through that type.
 * createStarProjectionForParameter only picks the parameter list according to the owner's kind.
 * createStarProjectionType does the building and falls back to the owner's builtins default bound
 * type when substitution gives null.
 */
package app.login.account

import builtins.BuiltIns
import collections.CollectionHelper
import collections.CollectionUtils2
import app.reflect2.ClassDescriptorWithTypeParameters
import app.reflect2.ClassifierDescriptorWithTypeParameters
import app.reflect2.TypeParameterDescriptor
import resolve.ErrorUtils
import java.util.ArrayList
import belvotix.IntersectionTypeConstructor
import belvotix.KotlinType
import belvotix.KotlinTypeFactory
import belvotix.TypeConstructor

/**
 * Star projection helpers (kotlin-reflect internals), split from SsoHelper. Nothing in the app calls them.
 */
object StarProjectionHelper {

    fun createStarProjectionForParameter(typeParameter: TypeParameterDescriptor): KotlinType? {
        val containing = typeParameter.containingDeclaration
        var kotlinType: KotlinType? = null
        // Branches are tried in order, so an owner matching both types takes the first one, which
        // reads typeConstructor.parameters instead of typeParameters. Any other owner throws, so
        // kotlinType is never returned as its initial null.
        when (containing) {
            is ClassDescriptorWithTypeParameters -> {
                val parameters = containing.typeConstructor.parameters
                var arrayList = ArrayList<TypeConstructor?>(CollectionUtils2.sizeOrDefault(parameters, 10))
                var iterator = parameters.iterator()
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().typeConstructor)
                }
                kotlinType = createStarProjectionType(
                    arrayList,
                    typeParameter.upperBounds,
                    ErrorUtils.getBuiltIns(typeParameter)
                )
            }

            is ClassifierDescriptorWithTypeParameters -> {
                val typeParameters = containing.typeParameters
                var arrayList2 = ArrayList<TypeConstructor?>(CollectionUtils2.sizeOrDefault(typeParameters, 10))
                var iterator2 = typeParameters.iterator()
                while (iterator2.hasNext()) {
                    arrayList2.add(iterator2.next().typeConstructor)
                }
                kotlinType = createStarProjectionType(
                    arrayList2,
                    typeParameter.upperBounds,
                    ErrorUtils.getBuiltIns(typeParameter)
                )
            }
            else -> throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
        }
        return kotlinType
    }

    fun createStarProjectionType(list: java.util.ArrayList<TypeConstructor?>, collection: List<KotlinType>, builtIns: BuiltIns): KotlinType? {
        // Only the first entry of the upper bounds takes part in the substitution. When substitute
        // returns null, the elvis operator replaces the result with builtIns.defaultBoundType().
        return KotlinTypeFactory.create(IntersectionTypeConstructor(list)).substitute(CollectionHelper.first(collection) as KotlinType, 3) ?: builtIns.defaultBoundType()
    }
}
