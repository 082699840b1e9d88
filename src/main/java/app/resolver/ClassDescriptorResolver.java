/*
 * Declares lookups of ClassDescriptor values by ClassId or ClassLiteral, plus a package-flag check
 * on a ClassId and FqName pair.
 */
package app.resolver;

import app.names.ClassId;
import app.names.FqName;
import app.names.ClassLiteral;
import app.reflect.ClassDescriptor;

import java.util.Collection;

public interface ClassDescriptorResolver {

    boolean isFlaggedPackage(ClassId classId, FqName fqName);

    ClassDescriptor resolveClass(ClassLiteral classLiteral);

    Collection<ClassDescriptor> getClassDescriptors(ClassId classId);
}
