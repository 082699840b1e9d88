/*
 * Makes toString return describe(), so each subclass defines its text in one place.
 */
package app.serial;

public abstract class NamedSerialValue extends AreaDialogHelper {
    public abstract String describe();

    @Override // java.lang.Object
    public String toString() {
        return describe();
    }
}
