/*
 * Declares one accessor, getDescriptor, for types that expose a descriptor.
 */
package app.reflect;

/**
 * Element descriptor.
 */
public interface DescriptorOwner {
	i9.h_2 getDescriptor();
}
