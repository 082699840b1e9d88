/*
 * Holds one reflective key named KotlinTypeRefiner, typed by TypeBox.
 */
package app.typecheck;

import app.reflect2.ReflectKey;

public final class TypeRefinerRegistry {
    public static final ReflectKey<TypeBox<Object>> typeRefinerKey = new ReflectKey<>("KotlinTypeRefiner");
}
