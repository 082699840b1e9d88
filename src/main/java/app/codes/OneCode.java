/*
 * Exposes the string "1" as a constant, built during static initialization.
 */
package app.codes;

public final class OneCode extends CodeBase{
    public static final String CODE;

    static {
        Object value = 1;
        CODE = String.valueOf(value);
    }
}
