/*
 * Adds function modifiers to KCallable, merges it with FunctionBase, and redeclares isSuspend for
 * both.
 */
package app.reflect3;

import app.core.FunctionBase;

public interface KFunction<R> extends KCallable<R>, FunctionBase<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // app.reflect3.KCallable
    boolean isSuspend();
}
