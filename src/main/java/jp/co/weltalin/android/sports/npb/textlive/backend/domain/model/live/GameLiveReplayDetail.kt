/*
 * Bundles the details of one replay entry and makes them Parcelable. writeToParcel writes the
 * fields in declaration order and ParcelCreator reads them back in that same order, so the two
 * must change together. The nested values go through Java serialization as whole objects rather
 * than field by field.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import android.os.Parcel
import android.os.Parcelable

data class GameLiveReplayDetail(
    val id: String,
    val inningId: String,
    val latestInformation: LatestInformation,
    val subText: String?,
    val bso: Bso?,
    val runner: Runner?,
    val ballOrbitImage: BallOrbitImage?,
    val vsPlayerStats: GameLiveVsPlayer?,
    val combinationOfPitches: CombinationOfPitches?,
    val deliveryHistory: PitchingDeliveryHistory?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(inningId)
        // latestInformation is non-null, while the nullable fields below may be written as null
        // and read back as null.
        out.writeSerializable(latestInformation)
        out.writeString(subText)
        out.writeSerializable(bso)
        out.writeSerializable(runner)
        out.writeSerializable(ballOrbitImage)
        out.writeSerializable(vsPlayerStats)
        out.writeSerializable(combinationOfPitches)
        out.writeSerializable(deliveryHistory)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLiveReplayDetail> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GameLiveReplayDetail> {
        override fun createFromParcel(parcel: Parcel): GameLiveReplayDetail {
            // Reads must match the write order exactly; a null id or inningId fails the !! check
            // and throws, and a null latestInformation fails its non-null cast.
            return GameLiveReplayDetail(
                    id = parcel.readString()!!,
                    inningId = parcel.readString()!!,
                    latestInformation = parcel.readSerializable() as LatestInformation,
                    subText = parcel.readString(),
                    bso = parcel.readSerializable() as Bso?,
                    runner = parcel.readSerializable() as Runner?,
                    ballOrbitImage = parcel.readSerializable() as BallOrbitImage?,
                    vsPlayerStats = parcel.readSerializable() as GameLiveVsPlayer?,
                    combinationOfPitches = parcel.readSerializable() as CombinationOfPitches?,
                    deliveryHistory = parcel.readSerializable() as PitchingDeliveryHistory?
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GameLiveReplayDetail?> {
            return arrayOfNulls(size)
        }
    }
}
