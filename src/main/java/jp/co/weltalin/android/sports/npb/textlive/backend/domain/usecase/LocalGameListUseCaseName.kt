package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

/** The name the local game list screen uses; the use case is HsbLocalGameListUseCase. */
typealias LocalGameListUseCase = HsbLocalGameListUseCase
