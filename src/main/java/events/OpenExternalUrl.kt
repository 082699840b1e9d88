/*
 * Wraps a single read-only URL string and defines no behavior.
 */
package events

class OpenExternalUrl(val url: String)
