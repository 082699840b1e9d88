/*
 * A NullPointerException subclass with constructors with and without a message; code that catches
 * NullPointerException also catches it.
 */
package lazy;

public final class UninitializedValueException extends NullPointerException {
    public UninitializedValueException() {
        super();
    }

    public UninitializedValueException(String s) {
        super(s);
    }
}
