/*
 * Wraps one read-only String named sec, with no behavior.
 */
package events

class SectionParam(
  val sec: String
)
