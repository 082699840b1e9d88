package viewmodel

/**
 * The game detail screen's ad model.
 */
typealias GameDetailAdViewModel = app.live.LiveViewModelProvider
