/*
 * Another name for MatchInfo; both names refer to one type.
 */
package events

typealias ViewLogEvent = MatchInfo
