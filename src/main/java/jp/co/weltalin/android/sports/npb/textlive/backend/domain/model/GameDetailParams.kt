/*
 * Carries the identifiers and display values for one game as plain strings and ints, and writes
 * them to a Parcel without Java serialization. writeToParcel and createFromParcel walk the eleven
 * fields in the same order, which the positional Parcel format requires.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GameDetailParams(
    val gameId: String,
    val gameClassId: Int,
    val title: String,
    val subTitle: String,
    val status: GameStatus,
    val isLive: Boolean,
    val homeTeamId: String,
    val visitorTeamId: String,
    val date: Int,
    val onlyBroadcast: Boolean,
    val genreId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(gameId)
            writeInt(gameClassId)
            writeString(title)
            writeString(subTitle)
            // Only the status id is stored. createFromParcel rebuilds the status with
            // GameStatus(id), so no other state of the status survives.
            writeInt(status.id)
            writeInt(if (isLive) 1 else 0)
            writeString(homeTeamId)
            writeString(visitorTeamId)
            writeInt(date)
            writeInt(if (onlyBroadcast) 1 else 0)
            writeString(genreId)
        }
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<GameDetailParams> {
        override fun createFromParcel(parcel: Parcel): GameDetailParams {
            return GameDetailParams(
                gameId = parcel.readString() ?: "",
                gameClassId = parcel.readInt(),
                title = parcel.readString() ?: "",
                subTitle = parcel.readString() ?: "",
                status = GameStatus(parcel.readInt()),
                isLive = parcel.readInt() == 1,
                homeTeamId = parcel.readString() ?: "",
                visitorTeamId = parcel.readString() ?: "",
                date = parcel.readInt(),
                onlyBroadcast = parcel.readInt() == 1,
                genreId = parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<GameDetailParams?> {
            return arrayOfNulls(size)
        }
    }
}
