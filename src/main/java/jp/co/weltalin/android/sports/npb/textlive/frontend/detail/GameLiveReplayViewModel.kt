package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

/**
 * The replay screen's ad model: the detail screens' native ad model.
 */
typealias GameLiveReplayViewModel = app.live.LiveViewModelProvider
