package app.codes;

/** Base of the classes that hold one code as a string constant. */
public abstract class CodeBase {
}
