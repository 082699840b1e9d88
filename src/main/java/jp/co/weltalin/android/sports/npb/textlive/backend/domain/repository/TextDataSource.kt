package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import app.game.GameTeamOption

interface TextDataSource {
    /**
     * Star-projected ArrayList, the same raw type the TextLiveList constructor takes.
     */
    val items: ArrayList<*>

    val list: List<GameTeamOption>

    fun getText(value: String?): String
}
