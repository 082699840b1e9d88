/*
 * Bundles the parameters of one game so they can travel in an Android Parcel. Strings and ints are
 * written directly, and the nested models go through Java serialization. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same order, because a Parcel is
 * read back by position with no field names. Nullable strings and serializables round-trip as
 * null, while the required strings are force-unwrapped when read.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GameDetailParam(
    val genreId: String,
    val gameId: String,
    val gameClassId: Int,
    val title: String,
    val subTitle: String,
    val status: GameStatus,
    val isLive: Boolean,
    val homeTeamParam: TeamParam,
    val visitorTeamParam: TeamParam,
    val delivery: GameDelivery,
    val gameLinkUrl: String?,
    val adType: String?,
    val otherLink: GameListLink?,
    val live: Live?,
    val catalogLink: CatalogLink?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order is the wire format. Adding, removing or reordering a field needs the same change
     * in createFromParcel, or every later read lands on the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(genreId)
        out.writeString(gameId)
        out.writeInt(gameClassId)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeSerializable(status)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        out.writeInt(if (isLive) 1 else 0)
        out.writeSerializable(homeTeamParam)
        out.writeSerializable(visitorTeamParam)
        out.writeSerializable(delivery)
        out.writeString(gameLinkUrl)
        out.writeString(adType)
        out.writeSerializable(otherLink)
        out.writeSerializable(live)
        out.writeSerializable(catalogLink)
    }

    /**
     * readSerializable() without a class argument is deprecated on newer Android APIs, so the
     * warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<GameDetailParam> {
        override fun createFromParcel(parcel: Parcel): GameDetailParam {
            return GameDetailParam(
                genreId = parcel.readString()!!,
                gameId = parcel.readString()!!,
                gameClassId = parcel.readInt(),
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                status = parcel.readSerializable() as GameStatus,
                isLive = parcel.readInt() != 0,
                homeTeamParam = parcel.readSerializable() as TeamParam,
                visitorTeamParam = parcel.readSerializable() as TeamParam,
                delivery = parcel.readSerializable() as GameDelivery,
                gameLinkUrl = parcel.readString(),
                adType = parcel.readString(),
                otherLink = parcel.readSerializable() as GameListLink?,
                live = parcel.readSerializable() as Live?,
                catalogLink = parcel.readSerializable() as CatalogLink?
            )
        }

        override fun newArray(size: Int): Array<GameDetailParam?> {
            return arrayOfNulls(size)
        }
    }
}
