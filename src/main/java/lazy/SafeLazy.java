/*
 * A Lazy whose value is computed on the first getValue call by the initializer. Field b holds the
 * UninitializedValue.INSTANCE marker until a compare-and-set stores the result. The marker is
 * distinct from every other value, so null can be stored and still counts as initialized.
 */
package lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Function0;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    public volatile Function0<? extends T> initializer;
    // Named "b" because the updater below looks the field up by this name
    public volatile Object b;

    public static final AtomicReferenceFieldUpdater<SafeLazy, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");

    /**
     * Always throws a NullPointerException, so instances can only be created with the int
     * constructor.
     */
    public SafeLazy() {
        throw null;
    }

    /**
     * The int argument is unused, and initializer is left null here; it must be assigned before
     * the first getValue.
     */
    public SafeLazy(int i) {
        b = UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object v = b;
        if (v != UninitializedValue.INSTANCE) {
            @SuppressWarnings("unchecked") T cv = (T) v;
            return cv;
        }

        Function0<? extends T> i = initializer;
        if (i != null) {
            // Concurrent callers may each run the initializer, but only the first compare-and-set
            // stores its result. The others loop until b changes and then return the stored value.
            T newValue = i.invoke();
            do {
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue.INSTANCE, newValue)) {
                    // Once a value is stored, the initializer is no longer needed, so the
                    // reference is dropped.
                    initializer = null;
                    return newValue;
                }
            } while (VALUE_UPDATER.get(this) == UninitializedValue.INSTANCE);
        }
        // Re-read volatile
        return (T) b;
    }

    @Override
    public boolean isInitialized() {
        return b != UninitializedValue.INSTANCE;
    }

    @Override
    public String toString() {
        // isInitialized is checked first, so toString never triggers the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
