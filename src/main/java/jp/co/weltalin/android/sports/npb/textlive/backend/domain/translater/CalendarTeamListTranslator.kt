package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

/**
 * Held by CalendarTranslator for the team rows; the rows are built by UpperRowTeamMapper and
 * UnderRowTeamMapper.
 */
class CalendarTeamListTranslator
