/*
 * Describes a callable element reflectively: its name, parameters, return type, type parameters,
 * visibility and modifiers. It offers two ways to invoke it: positionally with call, or with a map
 * keyed by parameter with callBy.
 */
package app.reflect3;

import app.reflect1.CallableException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface KCallable<R> extends Annotated {
    R call(Object... args);

    R callBy(Map<KParameter, ? extends Object> args) throws CallableException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List<KParameter> getParameters();

    KType getReturnType();

    List<KTypeParameter> getTypeParameters();

    ConstraintState getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
