/*
 * Carries one parsed ad response and exposes every property as a plain Java field through
 * @JvmField, so Java callers read the fields without getters. Instances are compared, hashed and
 * printed over all eleven fields.
 */
package app.ads

class AdResponseData(
    @JvmField val adUnitId: String?,
    @JvmField val adType: String?,
    @JvmField val responseCode: Int,
    @JvmField val message: String?,
    @JvmField val adJsonString: String?,
    @JvmField val adNum: Int,
    @JvmField val aCookie: String?,
    @JvmField val requestId: String?,
    @JvmField val cylalixJs: String?,
    @JvmField val mimpsList: List<String>,
    @JvmField val latencyLogUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdResponseData) return false

        if (adUnitId != other.adUnitId) return false
        if (adType != other.adType) return false
        if (responseCode != other.responseCode) return false
        if (message != other.message) return false
        if (adJsonString != other.adJsonString) return false
        if (adNum != other.adNum) return false
        if (aCookie != other.aCookie) return false
        if (requestId != other.requestId) return false
        if (cylalixJs != other.cylalixJs) return false
        // mimpsList is non-null here, so the comparison always runs on a real list, and two lists
        // match only with the same elements in the same order.
        if (mimpsList != other.mimpsList) return false
        if (latencyLogUrl != other.latencyLogUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode() on these nullable properties resolves to Kotlin's Any?.hashCode(), which
        // yields 0 for null, so a null field adds 0 without an explicit ?: 0.
        var result = adUnitId.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + responseCode
        result = 31 * result + message.hashCode()
        result = 31 * result + adJsonString.hashCode()
        result = 31 * result + adNum
        result = 31 * result + aCookie.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + cylalixJs.hashCode()
        result = 31 * result + mimpsList.hashCode()
        result = 31 * result + latencyLogUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdResponseData(adUnitId=$adUnitId, adType=$adType, responseCode=$responseCode, message=$message, " +
                "adJsonString=$adJsonString, adNum=$adNum, aCookie=$aCookie, requestId=$requestId, cylalixJs=$cylalixJs, " +
                "mimpsList=$mimpsList, latencyLogUrl=$latencyLogUrl)"
    }
}
