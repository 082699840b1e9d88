/*
 * An empty class with no members; only its type tells it apart.
 */
package events

class LongClickEvent
