/*
 * Maps each tab identifier to the lowercase string held in its value, nested as Id inside Tab
 * inside SpnaviDeeplinkDataStore.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore

class SpnaviDeeplinkDataStore {
class Tab internal constructor() {
    enum class Id(val value: String) {
        NPB(value = "npb"),
        TOP(value = "top"),
        WBC(value = "wbc"),
        MLB(value = "mlb"),
        HSB(value = "hsb"),
        BASEBALL_JAPAN(value = "baseball_japan"),
        ;

        companion object
    }
}
}
