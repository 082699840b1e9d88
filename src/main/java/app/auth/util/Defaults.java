package app.auth.util;

/** Log level of the ID token checks. */
public final class Defaults {
    public static final Defaults instance = new Defaults();

    public final int level = 0;
}
