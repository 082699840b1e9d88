/*
 * Immutable pair of a GroupOptions response and a message string, both set at construction and
 * never changed.
 */
package events;

import app.game.GroupOptions;

public final class ResponseMessage {
    public final GroupOptions response;

    public final String message;

    public ResponseMessage(GroupOptions response, String message) {
        this.response = response;
        this.message = message;
    }
}
