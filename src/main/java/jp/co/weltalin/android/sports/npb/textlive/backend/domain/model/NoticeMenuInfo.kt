/*
 * Carries a notice menu's id, title and menu items between Android components as a Parcelable.
 * writeToParcel writes the id, the title, the item count and then each item as a Serializable.
 * NoticeMenuInfoCreator reads them back in that same order, so any change to one side must be made
 * on the other.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NoticeMenuInfo(
    val id: String? = null,
    val title: String? = null,
    val item: List<HamburgerMenuItem> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // The count written here tells the reader how many serializable items follow.
        out.writeInt(item.count())
        item.forEach {
            out.writeSerializable(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeMenuInfo> = NoticeMenuInfoCreator()
    }

    class NoticeMenuInfoCreator : Parcelable.Creator<NoticeMenuInfo> {
        override fun createFromParcel(parcel: Parcel): NoticeMenuInfo {
            val id = parcel.readString()
            val title = parcel.readString()
            val itemSize = parcel.readInt()
            val item = ArrayList<Any?>(itemSize)
            for (i in 0 until itemSize) {
                item.add(parcel.readSerializable())
            }
            // This cast is unchecked, so the list holds whatever readSerializable returned.
            @Suppress("UNCHECKED_CAST")
            return NoticeMenuInfo(id, title, item as List<HamburgerMenuItem>)
        }

        override fun newArray(size: Int): Array<NoticeMenuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
