/*
 * A property read with two arguments; both it and its getter act as Function2.
 */
package app.reflect3;

import app.functions.Function2;

public interface KProperty2<D, E, V> extends KProperty<V>, Function2<D, E, V> {

    public interface Getter<D, E, V> extends KProperty.Getter<V>, Function2<D, E, V> {
    }

    Getter<D, E, V> getGetter();
}
