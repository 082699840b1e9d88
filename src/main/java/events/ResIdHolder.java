/*
 * Immutable holder for one int resId value, fixed at construction.
 */
package events;

public final class ResIdHolder {
    public final int resId;

    public ResIdHolder(int resId) {
        this.resId = resId;
    }
}
