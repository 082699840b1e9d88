/*
 * A property that also exposes a setter, which is itself a function returning Unit.
 */
package app.reflect3;

import lazy.Unit;

public interface KMutableProperty<V> extends KProperty<V> {

    public interface Setter<V> extends KFunction<Unit> {
    }

    Setter<V> getSetter();
}
