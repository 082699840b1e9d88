package api.response

import m3.b_2

/**
 * ホームランのレスポンスです
 */
data class HomeRunResponse (
        @b_2("Id")
        val id: String?,

        /** ホームチームのホームランプレイヤーリスト */
        @b_2("Home")
        val homeTeam: HomeRunResponse.HomeRunTeam?,

        /** アウェイチームのホームランプレイヤーリスト */
        @b_2("Visitor")
        val awayTeam: HomeRunResponse.HomeRunTeam?): ApiResponse {

    /**
     * A player in HomeRunTeam.homeRunPlayerList. As a plain class, not a data class, two players
     * with equal fields are not equal, and there is no generated copy.
     */
    class HomeRunPlayer(
            @b_2("Id")
            val id: String?,

            /** プレイヤー名 */
            @b_2("Name")
            val name: String?,

            @b_2("Text")
            val text: String?)

    /** ホームチームまたはアウェイチームのホームランプレイヤー */
    data class HomeRunTeam (
            @b_2("Id")
            val teamId: String?,

            /** ホームランプレイヤーのリスト　*/
            @b_2("Player")
            val homeRunPlayerList: List<HomeRunResponse.HomeRunPlayer>?)
}
