/*
 * Builds a fixed alert setup for an area check from a Context: the dialog is not kept, the title
 * and message are read from the context's string resources, and a fixed URL is attached.
 * AlertConfig carries these four values and can be sent through a Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order: title, message, keepDialog as an int,
 * then url. That order differs from the constructor's order. equals and hashCode both use all four
 * fields, so equal configs hash the same.
 */
package jp.co.weltalin.android.yrequiredcondition.config

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class AvailableAreaCheckConfiguration(context: Context) {
    val alertConfig: AlertConfig

    init {
        alertConfig = AlertConfig(
            false,
            context.getString(2131952355),
            context.getString(2131952354),
            "https://privacy.portal.example/areacheck/error.html"
        )
    }

    class AlertConfig(
        val keepDialog: Boolean,
        val title: String?,
        val message: String?,
        val url: String?
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(message)
            // The Boolean is stored as 1 or 0, and createFromParcel turns any non-zero int back
            // into true.
            dest.writeInt(if (keepDialog) 1 else 0)
            dest.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlertConfig) return false

            if (title != other.title) return false
            if (message != other.message) return false
            if (keepDialog != other.keepDialog) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            // A null string counts as 0; e.g. all strings null with keepDialog true gives 0, then
            // 0, then 31*0+1 = 1, then 31*1+0 = 31.
            var result = title?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (if (keepDialog) 1 else 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AlertConfig(title=$title, message=$message, keepDialog=$keepDialog, url=$url)"
        }

        class Creator : Parcelable.Creator<AlertConfig> {
            override fun createFromParcel(parcel: Parcel): AlertConfig {
                val title = parcel.readString()
                val message = parcel.readString()
                val keepDialog = parcel.readInt() != 0
                val url = parcel.readString()
                // The arguments are reordered here because the constructor takes keepDialog first
                // while the parcel holds it third.
                return AlertConfig(keepDialog, title, message, url)
            }

            override fun newArray(size: Int): Array<AlertConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AlertConfig> = Creator()
        }
    }
}
