/*
 * Holds the shared ClassId constant for kotlin.internal.PlatformDependent.
 */
package app.resolver;

import app.names.ClassId;

public final class PlatformDependentClasses {
    public static final ClassId PLATFORM_DEPENDENT_CLASS_ID = new ClassId("kotlin.internal.PlatformDependent");
}
