/*
 * Loads the constant value of a property on demand, as a Function0. It resolves the owner's class
 * id and passes it, with the proto and the type table's return type, to the annotation loader.
 */
package app.lazy.values

import constants.ConstantValue
import proto.ProtoProperty
import types.TypeTable

internal class LazyPropertyValue(
    private val context: ComponentContext,
    private val proto: ProtoProperty,
    private val typeTable: TypeTable
) : Function0<ConstantValue<*>> {
    override fun invoke(): ConstantValue<*> {
        val inning = context.getClassId(context.ownerContext.containingDeclaration)
        // Precondition: a class id must exist here, otherwise a NullPointerException is thrown
        // before the loader is reached.
        inning!!

        val loader = context.ownerContext.components.annotationLoader
        val returnType = typeTable.returnType

        return loader.loadConstant(inning, proto, returnType)
    }
}
