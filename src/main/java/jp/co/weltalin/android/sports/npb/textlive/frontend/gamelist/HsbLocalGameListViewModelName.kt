package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

/** The name the local game list screen uses; the view model is GameListPollViewModel. */
internal typealias HsbLocalGameListViewModel = GameListPollViewModel
