package app.account.ui

/** The name some callers use for [ResultCallback]. */
typealias ResultCodeCallback = ResultCallback
