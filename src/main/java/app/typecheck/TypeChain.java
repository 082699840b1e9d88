/*
 * An immutable singly linked chain of Kotlin types; each node holds one type and a link to the
 * next node.
 */
package app.typecheck;

import belvotix.KotlinType;

public final class TypeChain {
    public final TypeChain next;
    public final KotlinType type;

    public TypeChain(KotlinType kotlinType, TypeChain typeChain) {
        this.type = kotlinType;
        this.next = typeChain;
    }
}
