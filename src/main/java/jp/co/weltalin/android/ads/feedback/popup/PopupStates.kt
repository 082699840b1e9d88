package jp.co.weltalin.android.ads.feedback.popup

/** Result of the feedback status check. */
enum class LoginState { NONE, LOGIN, NON_LOGIN, ERROR }

/** Where the user is in the block popup. */
enum class BlockState { NONE, SETTING, HIDDEN, OPINION, CANCEL, ERROR }

/** Where the user is in the enquete popup. */
enum class EnqueteState { NONE, SETTING, ANSWER, CANCEL, ERROR }

/** Window size classes by dp breakpoints. */
enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }

typealias ErrorDialogFragment = ErrorDialogFragment2
