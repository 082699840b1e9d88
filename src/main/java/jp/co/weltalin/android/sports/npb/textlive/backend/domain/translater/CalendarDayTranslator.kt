package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

/**
 * Held by CalendarTranslator for the day cells; CalendarTranslator builds the cells itself.
 */
class CalendarDayTranslator
