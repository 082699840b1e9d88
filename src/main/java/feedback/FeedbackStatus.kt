/*
 * Carries the nullable blocked and enabled flags given to status listeners.
 */
package feedback

data class FeedbackStatus constructor(
    val isBlocked: Boolean?,
    val isEnabled: Boolean?,
) {
    override fun toString(): String = "FeedbackApiStatusResponseData(bl=$isBlocked, en=$isEnabled)"
}
