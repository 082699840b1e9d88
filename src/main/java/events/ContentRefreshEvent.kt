/*
 * Another name for RefreshListEvent; both names mean the same class.
 */
package events

typealias ContentRefreshEvent = RefreshListEvent
