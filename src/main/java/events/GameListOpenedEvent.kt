/*
 * Another name for RequestActivityEvent, so it carries the same className.
 */
package events

typealias GameListOpenedEvent = RequestActivityEvent
