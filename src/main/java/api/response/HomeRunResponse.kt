/*
 * Gson maps a home run payload onto these classes: a top-level "Id", then "Home" and "Visitor"
 * objects, each with a team "Id" and a "Player" array. Every field is nullable, so a key missing
 * from the JSON is left null.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * ホームランのレスポンスです
 */
data class HomeRunResponse (
        @SerializedName("Id")
        val id: String?,

        /** ホームチームのホームランプレイヤーリスト */
        @SerializedName("Home")
        val homeTeam: HomeRunResponse.HomeRunTeam?,

        /** アウェイチームのホームランプレイヤーリスト */
        @SerializedName("Visitor")
        val awayTeam: HomeRunResponse.HomeRunTeam?): ApiResponse {

    /**
     * A plain class rather than a data class, so it gets no generated equals, hashCode or
     * toString, and two players compare by identity.
     */
    class HomeRunPlayer(
            @SerializedName("Id")
            val id: String?,

            /** プレイヤー名 */
            @SerializedName("Name")
            val name: String?,

            @SerializedName("Text")
            val text: String?)

    /** ホームチームまたはアウェイチームのホームランプレイヤー */
    data class HomeRunTeam (
            @SerializedName("Id")
            val teamId: String?,

            /** ホームランプレイヤーのリスト　*/
            @SerializedName("Player")
            val homeRunPlayerList: List<HomeRunResponse.HomeRunPlayer>?)
}
