/*
 * Gives the ad SDK logger a second name, AdLog, for callers.
 */
package ads.sdk

typealias AdLog = ads.sdk.core.AdLogger
