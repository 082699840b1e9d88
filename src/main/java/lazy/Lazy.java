package lazy;

/**
 * A lazy holder of a value.
 *
 * @param <T> the type of the value
 */
public interface Lazy<T> {
    /**
     * Gets the value. If it's not initialized, initializes it first.
     *
     * @return the value
     */
    T getValue();

    /**
     * Returns {@code true} iff the value is initialized at the moment.
     *
     * @return true if the value is initialized
     */
    boolean isInitialized();
}
