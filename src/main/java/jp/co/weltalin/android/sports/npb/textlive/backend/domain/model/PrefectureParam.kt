/*
 * Carries four strings, a group id, a date, a game kind id and an event name, across Android
 * components as a Parcelable. writeToParcel writes them in declaration order.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PrefectureParam(
    val groupId: String,
    val date: String,
    val gameKindId: String,
    val eventName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeString(date)
        out.writeString(gameKindId)
        out.writeString(eventName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrefectureParam> = PrefectureParamCreator()
    }

    class PrefectureParamCreator : Parcelable.Creator<PrefectureParam> {
        override fun createFromParcel(parcel: Parcel): PrefectureParam {
            // Arguments are evaluated left to right, so the reads match the write order. A null
            // string in the parcel throws a NullPointerException through !!.
            return PrefectureParam(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PrefectureParam?> {
            return arrayOfNulls(size)
        }
    }
}
