/*
 * A callable property with a getter function plus const and lateinit flags.
 */
package app.reflect3;

public interface KProperty<V> extends KCallable<V> {

    public interface Getter<V> extends KFunction<V> {
    }

    Getter<V> getGetter();

    boolean isConst();

    boolean isLateinit();
}
