/*
 * Immutable holder for one GroupOptions result, set once at construction.
 */
package events;

import app.game.GroupOptions;

public final class ResultHolder {
    public final GroupOptions result;

    public ResultHolder(GroupOptions result) {
        this.result = result;
    }
}
