/*
 * Exposes the string "4" as a constant, built during static initialization.
 */
package app.codes;

public final class FourCode extends CodeBase{
    public static final String CODE;

    static {
        Object value = 4;
        CODE = String.valueOf(value);
    }
}
