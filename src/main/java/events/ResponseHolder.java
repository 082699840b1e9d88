/*
 * Immutable holder for one GroupOptions response, set once at construction.
 */
package events;

import app.game.GroupOptions;

public final class ResponseHolder {
    public final GroupOptions response;

    public ResponseHolder(GroupOptions response) {
        this.response = response;
    }
}
