/*
 * Immutable holder for one boolean enabled value, fixed at construction.
 */
package events;

public final class EnabledHolder {
    public final boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
