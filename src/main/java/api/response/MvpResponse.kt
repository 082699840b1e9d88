package api.response

import m3.b_2

/**
 * MVPのレスポンスです
 */
data class MvpResponse (
        @b_2("Id")
        val id: String?,

        /** ホームチームのMVPプレイヤーリスト */
        @b_2("Home")
        val homeTeam: MvpResponse.MvpTeam?,

        /** アウェイチームのMVPプレイヤーリスト */
        @b_2("Visitor")
        val awayTeam: MvpResponse.MvpTeam?,

        @b_2("SummaryStatus")
        val summaryStatus: Int?,

        @b_2("VoteStatus")
        val voteStatus: Int?): ApiResponse {

    /** ホームチームまたはアウェイチームのMVPプレイヤー */
    data class MvpTeam (
            @b_2("Id")
            val teamId: String?,
            /** MVPプレイヤーのリスト　*/
            @b_2("Player")
            val playerList: List<MvpPlayer>?)

    /**
     * One entry of MvpTeam.playerList. Unlike HomeRunPlayer it is a data class, so equal id and
     * name compare equal; both may be null.
     */
    data class MvpPlayer (
            @b_2("Id")
            val id: String?,

            /** プレイヤー名 */
            @b_2("Name")
            val name: String?)
}
