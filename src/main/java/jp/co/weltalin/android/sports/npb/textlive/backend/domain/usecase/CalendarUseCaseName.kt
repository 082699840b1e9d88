package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

/** The name the calendar screen uses; the use case is CalendarUseCaseV2. */
typealias CalendarUseCase = CalendarUseCaseV2
