/*
 * Builds one class descriptor at class load and publishes it as CLASS_DESCRIPTOR. The descriptor
 * lives in a package fragment of the error module, is abstract, has the default visibility and has
 * a single type parameter named T. The steps run in a fixed order. Modality and visibility come
 * first. Then the type parameter list is set, and only after that is the type constructor built
 * from that list and the descriptor's supertypes.
 */
package builtins;

import app.reflect2.ClassifierDescriptorWithTypeParameters;
import descriptors.Modality;
import descriptors.Visibilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import collections.ArrayIterableKt;

import errors.ErrorUtils;

import impl.ClassConstructorDescriptorImpl;
import impl.MutableClassDescriptor;
import impl.PackageFragment;
import impl.TypeParameterDescriptorImpl;

import names.FqName;

import storage.StorageManager;

import types.ClassTypeConstructor;

public final class TypeParameterClassHolder {
    public static final MutableClassDescriptor CLASS_DESCRIPTOR;

    static {
        MutableClassDescriptor descriptor = new MutableClassDescriptor(
                new PackageFragment(ErrorUtils.ERROR_MODULE, BuiltInNames.TYPE_PARAMETER_CLASS_PACKAGE),
                BuiltInNames.TYPE_PARAMETER_CLASS.shortName(), StorageManager.DEFAULT);
        // Marking the class abstract is part of the fixed setup that runs before the descriptor is
        // published.
        descriptor.modality = Modality.ABSTRACT;
        Visibilities.Visibility visibility = Visibilities.DEFAULT;
        // A null default visibility reports code 9, and throw null then raises a
        // NullPointerException.
        if (visibility == null) {
            MutableClassDescriptor.reportError(9);
            throw null;
        }
        descriptor.visibility = visibility;
        List typeParameters = ArrayIterableKt.listOf(
                TypeParameterDescriptorImpl.create(descriptor, 2, FqName.of("T"), 0, StorageManager.DEFAULT));
        // Type parameters may be set only once. If the list were already present, an
        // IllegalStateException naming the class would be thrown instead.
        if (descriptor.typeParameters == null) {
            descriptor.typeParameters = new ArrayList(typeParameters);
            // The type constructor takes descriptor.typeParameters, so it has to be created after
            // that field is assigned, or it would see a null list.
            ClassTypeConstructor typeConstructor = new ClassTypeConstructor(descriptor, descriptor.typeParameters,
                    descriptor.supertypes, descriptor.storageManager);
            descriptor.typeConstructor = typeConstructor;
            Set<ClassifierDescriptorWithTypeParameters> emptySet = Collections.emptySet();
            if (emptySet == null) {
                MutableClassDescriptor.reportError(13);
                throw null;
            } else if (!emptySet.isEmpty()) {
                for (ClassifierDescriptorWithTypeParameters classifier : emptySet) {
                    ((ClassConstructorDescriptorImpl) classifier).setReturnType(descriptor.getDefaultType());
                }
            }
        } else {
            String str = "Type parameters are already set for ";
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(descriptor.getName());
            throw new IllegalStateException(sb.toString());
        }
        // The field is assigned only after all setup has finished, so readers never see a
        // half-configured descriptor.
        CLASS_DESCRIPTOR = descriptor;
    }
}
