/*
 * A mutable one-receiver property whose setter takes the receiver and the new value and returns
 * Unit.
 */
package app.reflect3;

import lazy.Unit;
import app.functions.Function2;

public interface KMutableProperty2<T, V> extends KProperty1<T, V>, KMutableProperty<V> {

    public interface Setter<T, V> extends KMutableProperty.Setter<V>, Function2<T, V, Unit> {
    }

    Setter<T, V> getSetter();
}
