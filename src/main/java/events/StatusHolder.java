/*
 * Immutable holder for one Sport value, stored as status at construction.
 */
package events;

import app.game.Sport;

public final class StatusHolder {
    public final Sport status;

    public StatusHolder(Sport status) {
        this.status = status;
    }
}
