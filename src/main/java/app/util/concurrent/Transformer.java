/*
 * Named one-argument function type from P to R that adds no methods.
 */
package app.util.concurrent;

import functions.Function1;

public interface Transformer<P, R> extends Function1<P, R> {
}
