/*
 * Gson maps an MVP payload onto these classes: "Id", "Home" and "Visitor" team objects holding
 * "Player" arrays, plus integer "SummaryStatus" and "VoteStatus" codes. All fields are nullable,
 * so any absent key is left null.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * MVPのレスポンスです
 */
data class MvpResponse (
        @SerializedName("Id")
        val id: String?,

        /** ホームチームのMVPプレイヤーリスト */
        @SerializedName("Home")
        val homeTeam: MvpResponse.MvpTeam?,

        /** アウェイチームのMVPプレイヤーリスト */
        @SerializedName("Visitor")
        val awayTeam: MvpResponse.MvpTeam?,

        @SerializedName("SummaryStatus")
        val summaryStatus: Int?,

        @SerializedName("VoteStatus")
        val voteStatus: Int?): ApiResponse {

    /** ホームチームまたはアウェイチームのMVPプレイヤー */
    data class MvpTeam (
            @SerializedName("Id")
            val teamId: String?,
            /** MVPプレイヤーのリスト　*/
            @SerializedName("Player")
            val playerList: List<MvpPlayer>?)

    /**
     * A data class, so players with equal "Id" and "Name" compare equal; unlike the home run
     * player it has no "Text" field.
     */
    data class MvpPlayer (
            @SerializedName("Id")
            val id: String?,

            /** プレイヤー名 */
            @SerializedName("Name")
            val name: String?)
}
