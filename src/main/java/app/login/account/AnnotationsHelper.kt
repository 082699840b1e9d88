/*
 * Edits an Annotations set around one lazy annotation descriptor. replaceAnnotation drops the
 * descriptor previously stored through annotationsDelegate, then adds one for the new name unless
 * that name is empty or its type's slot is already taken. createAnnotationsFor builds a set
 * holding only that descriptor.
 */
package app.login.account

import app.util.concurrent.ComponentFactory
import collections.CollectionHelper
import collections.ListHelper
import names.FqName
import factories.ClassDescriptorFactory
import belvotix.Annotations
import belvotix.AnnotationDescriptor
import belvotix.LazyAnnotationDescriptor
import belvotix.annotationFqName
import belvotix.annotationsDelegate
import belvotix.annotationsProperties

/** Annotation helpers (kotlin-reflect internals), split from JsonAnnotationHelper. Nothing in the app calls them. */
class AnnotationsHelper(storageManager: ComponentFactory) : ClassDescriptorFactory {

    init {
        storageManager.cache
    }

    companion object {
        fun replaceAnnotation(annotations: Annotations, fqName: FqName): Annotations {
            // A name that is the same object means the set already matches, so it is returned
            // untouched.
            if (annotations.annotationFqName() === fqName) {
                return annotations
            }
            val k = annotationsProperties[0]
            var delegate = annotationsDelegate
            val value = delegate.getValue(annotations, k) as LazyAnnotationDescriptor?
            var currentAnnotations = annotations
            // A new set is built only when some entry equals the stored descriptor; otherwise the
            // original object is kept.
            if (value != null && !annotations.isEmpty()) {
                // Drop the previous entry equal to the stored one
                val newAnnotations = ArrayList<AnnotationDescriptor>()
                for (annotationDescriptor in annotations.entries) {
                    if (annotationDescriptor != value) {
                        newAnnotations.add(annotationDescriptor)
                    }
                }
                if (newAnnotations.size != annotations.entries.count()) {
                    currentAnnotations = Annotations.AnnotationsFactory.create(newAnnotations)
                }
            }
            // An empty name only removes: the result is the set with the stored descriptor
            // dropped.
            if (!fqName.iterator().hasNext() && fqName.isEmpty()) {
                return currentAnnotations
            }
            val lazyAnnotationDescriptor = LazyAnnotationDescriptor(fqName)
            val b = Annotations.AnnotationsFactory.typeId(lazyAnnotationDescriptor.attributeClass())
            // The new descriptor is added only when no entry occupies its type's slot, so an
            // existing annotation of that type wins. An empty set becomes a one-entry set.
            if (currentAnnotations.entries.get(b) == null) {
                currentAnnotations = if (!currentAnnotations.isEmpty()) {
                    Annotations.AnnotationsFactory.create(CollectionHelper.plus(lazyAnnotationDescriptor, CollectionHelper.toList(currentAnnotations) as Collection<AnnotationDescriptor>))
                } else {
                    Annotations(ListHelper.listOf(lazyAnnotationDescriptor))
                }
            }
            return currentAnnotations
        }

        fun createAnnotationsFor(fqName: FqName): Annotations {
            // An empty name yields the shared empty set rather than a descriptor for it.
            if (fqName.isEmpty()) {
                return Annotations.empty
            }
            return Annotations.AnnotationsFactory.create(ListHelper.listOf(LazyAnnotationDescriptor(fqName)))
        }
    }
}
