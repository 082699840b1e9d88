/*
 * Loads the annotations for a proto container on demand, as a Function0 that can be called lazily.
 * It resolves the owner's class id first. If no id is found, it yields an empty list instead of
 * calling the loader.
 */
package app.lazy.values

import annotations.AnnotationItem
import container.ProtoContainer

internal class LazyAnnotations(
    private val context: ComponentContext,
    private val source: ProtoContainer,
    private val nameResolver: NameResolver
) : Function0<List<AnnotationItem>> {
    override fun invoke(): List<AnnotationItem> {
        val inning = context.getClassId(context.ownerContext.containingDeclaration)
        // The loader runs only when inning is non-null, so a declaration without a class id gives
        // emptyList().
        return inning?.let {
            val ownerContext = context.ownerContext
            ownerContext.components.annotationLoader.loadAnnotations(inning, source, nameResolver)
        } ?: emptyList()
    }
}
