/*
 * An empty generic class; its type argument gives keys such as the one in TypeRefinerRegistry
 * their type.
 */
package app.typecheck;

public final class TypeBox<T> {
}
