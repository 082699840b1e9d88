package app.dialog

/**
 * Posted on the EventBus when a dialog's positive button is clicked; tag is the dialog's fragment
 * tag, url the link the dialog carries, if any.
 */
class ClickEvent(val tag: String?, val url: String?)

/**
 * Posted on the EventBus when a dialog is cancelled or its negative button is clicked.
 */
class CancelEvent
