/*
 * Another name for SessionManager; both names refer to one type.
 */
package jp.co.weltalin.android.customlog

typealias CustomLogAnalytics = SessionManager
