/*
 * A type constructor that also exposes its type parameter descriptor.
 */
package app.typecheck;

import app.reflect2.TypeParameterDescriptor;

import belvotix.TypeConstructor;

public interface TypeRefinerContext extends TypeConstructor {
    TypeParameterDescriptor getDescriptor();
}
