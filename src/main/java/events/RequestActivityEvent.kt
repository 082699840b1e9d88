package events

/**
 * Names the activity class that started another screen for a result.
 */
class RequestActivityEvent(val className: String)
