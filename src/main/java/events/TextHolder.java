/*
 * Immutable holder for one text string, fixed at construction.
 */
package events;

public final class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
