/*
 * Mutable flag that both constructors start as false; the int argument is ignored.
 */
package events;

public final class BooleanFlag {
    public boolean enabled;

    public BooleanFlag() {
        this(0);
    }

    public BooleanFlag(int unused) {
        this.enabled = false;
    }
}
