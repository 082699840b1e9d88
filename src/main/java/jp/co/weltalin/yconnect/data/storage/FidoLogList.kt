/*
 * Holds FIDO timing records in insertion order, keyed by a String id, and can turn the whole map
 * into JSON with Gson. Each FidoLog keeps two Long timestamps under fixed JSON names, and its
 * equality and hashing use both of them.
 */
package jp.co.weltalin.yconnect.data.storage

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

class FidoLogList : LinkedHashMap<String, FidoLogList.FidoLog>() {
    class FidoLog(
        //タイムスタンプ
        @SerializedName("fido_last_failure_time")
        var lastFailureTime: Long,
        @SerializedName("fido_last_promotion_time")
        var lastPromotionTime: Long
    ) {
        override fun toString(): String {
            return "FidoLog(lastFailureTime=$lastFailureTime, lastPromotionTime=$lastPromotionTime)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FidoLog) return false

            if (lastFailureTime != other.lastFailureTime) return false
            if (lastPromotionTime != other.lastPromotionTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = lastFailureTime.hashCode()
            result = 31 * result + lastPromotionTime.hashCode()
            return result
        }
    }

    override fun toString(): String {
        // An empty map yields an empty string rather than "{}", so callers get no JSON text at all
        // when nothing is stored.
        return if (size == 0) "" else Gson().toJson(this)
    }

    fun getFidoLog(userId: String?): FidoLog? {
        // Returns null when the id has no entry, which includes a null id unless a null key was
        // stored.
        return get(userId)
    }
}
