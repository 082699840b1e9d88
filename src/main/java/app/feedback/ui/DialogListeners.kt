package app.feedback.ui

/** Choices in the block popup: block (hide) the ad, cancel, or dismiss. */
interface BlockDialogListener {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
    fun onDismiss()
}

/** Choices in the enquete popup: open the setting, answer, or dismiss. */
interface EnqueteDialogListener {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
    fun onDismiss()
}

/** The error popup's button. */
interface ErrorDialogListener {
    fun onPositiveButtonClick()
}
