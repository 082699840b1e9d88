/*
 * Holds one ad response as an immutable value with hand-written value semantics. equals compares
 * every field, and hashCode folds the same fields in the same order. Two instances built from
 * identical data are therefore equal and fall into the same hash bucket.
 */
package app.ads

class AagResponseData(
    val adUnitId: String?,
    val adType: String?,
    val responseCode: Int,
    val message: String?,
    val adJsonString: String?,
    val adNum: Int,
    val requestId: String?,
    val cylalixJs: String?,
    val mimpsList: List<String>?,
    val latencyLogUrl: String?
) {
    val status: String? = null

    /**
     * Checks identity first as a shortcut, then compares each field with ==, which is null-safe
     * and compares lists element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AagResponseData) return false

        if (adUnitId != other.adUnitId) return false
        if (adType != other.adType) return false
        if (responseCode != other.responseCode) return false
        if (message != other.message) return false
        if (adJsonString != other.adJsonString) return false
        if (adNum != other.adNum) return false
        if (status != other.status) return false
        if (requestId != other.requestId) return false
        if (cylalixJs != other.cylalixJs) return false
        if (mimpsList != other.mimpsList) return false
        if (latencyLogUrl != other.latencyLogUrl) return false

        return true
    }

    /**
     * Folds each field into a running Int with multiplier 31 and lets overflow wrap; a null field
     * adds 0. For example, adUnitId null, adType null and responseCode 200 give 0, then 0, then
     * 200.
     */
    override fun hashCode(): Int {
        var result = adUnitId?.hashCode() ?: 0
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + responseCode
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (adJsonString?.hashCode() ?: 0)
        result = 31 * result + adNum
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (cylalixJs?.hashCode() ?: 0)
        // Any?.hashCode() returns 0 for a null list, matching the ?: 0 used on the other nullable
        // fields.
        result = 31 * result + mimpsList.hashCode()
        result = 31 * result + (latencyLogUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AagResponseData(adUnitId=$adUnitId, adType=$adType, responseCode=$responseCode, message=$message, " +
                "adJsonString=$adJsonString, adNum=$adNum, status=$status, requestId=$requestId, cylalixJs=$cylalixJs, " +
                "mimpsList=$mimpsList, latencyLogUrl=$latencyLogUrl)"
    }
}
