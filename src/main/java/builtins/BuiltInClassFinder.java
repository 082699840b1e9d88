/*
 * Resolves a fully qualified name to a built-in class descriptor, as a one-argument function. It
 * searches only the member scope of the built-ins package in the module that BuiltIns supplies. A
 * missing name, or a classifier that is not a class, raises an AssertionError rather than
 * returning null.
 */
package builtins;

import descriptors.ClassDescriptor;
import app.reflect2.ClassifierDescriptor;

import functions.Function1;

import impl.ModuleDescriptor;

import lookup.LookupLocation;

import names.ClassId;
import names.FqName;

import scopes.MemberScope;

public final class BuiltInClassFinder implements Function1 {

    public final BuiltIns builtIns;

    public BuiltInClassFinder(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be an FqName; any other type fails here with a ClassCastException.
        FqName name = (FqName) o;
        ModuleDescriptor module = builtIns.getBuiltInsModule();
        ClassId classId = BuiltInNames.BUILT_INS_PACKAGE;
        MemberScope packageFragment = module.getPackage(classId).getMemberScope();
        // A null scope reports error code 11, and throw null then raises a NullPointerException.
        if (packageFragment == null) {
            BuiltIns.reportError(11);
            throw null;
        }
        ClassifierDescriptor classifier = packageFragment.getContributedClassifier(name, LookupLocation.FROM_BUILTINS);
        // The message names the full class id, made from the built-ins package id plus the
        // requested name.
        if (classifier == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Built-in class ").append(classId.child(name)).append(" is not found");
            throw new AssertionError(sb.toString());
        } else if (!(classifier instanceof ClassDescriptor)) {
            // A classifier that is found but is not a ClassDescriptor is rejected, so callers only
            // ever receive class descriptors.
            StringBuilder sb = new StringBuilder();
            sb.append("Must be a class descriptor ").append(name).append(", but was ").append(classifier);
            throw new AssertionError(sb.toString());
        } else {
            return (ClassDescriptor) classifier;
        }
    }

}
