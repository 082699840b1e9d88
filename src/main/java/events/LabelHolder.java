/*
 * Immutable holder for one label string, fixed at construction; null is accepted.
 */
package events;

public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
