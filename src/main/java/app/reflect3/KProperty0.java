/*
 * A property read with no arguments; both it and its getter act as Function0.
 */
package app.reflect3;

import app.functions.Function0;

public interface KProperty0<V> extends KProperty<V>, Function0<V> {

    public interface Getter<V> extends KProperty.Getter<V>, Function0<V> {
    }

    Getter<V> getGetter();
}
