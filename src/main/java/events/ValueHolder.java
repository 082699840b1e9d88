/*
 * Immutable holder for one Sport value, fixed at construction.
 */
package events;

import app.game.Sport;

public final class ValueHolder {
    public final Sport value;

    public ValueHolder(Sport value) {
        this.value = value;
    }
}
