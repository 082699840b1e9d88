/*
 * A property read from one receiver through get, also usable as Function1, with access to its
 * delegate for each receiver.
 */
package app.reflect3;

import app.functions.Function1;

public interface KProperty1<T, V> extends KProperty<V>, Function1<T, V> {

    public interface Getter<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }

    V get(T receiver);

    Object getDelegate(T receiver);

    Getter<T, V> getGetter();
}
