package sharing

/** The sign-in data hand-over that FidoUtil names here: one class, shared.SharedDataSender. */
typealias SharedDataSender = shared.SharedDataSender
