/*
 * Holds one recharge record and lets Android pass it between components as a Parcel. writeToParcel
 * and the Parcel constructor handle the three strings and then the two ints in the same fixed
 * order, so a change to one must be mirrored in the other.
 */
package com.garlerix.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RechargeInfo(
        val createTime: String,
        val deviceId: String,
        val id: String,
        var processStep: Int,
        val rechargeStatus: Int
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The !! makes a null
     * string in the Parcel throw NullPointerException instead of building a record with a missing
     * id.
     */
    constructor(
            parcel: Parcel
    ) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(deviceId)
        parcel.writeString(id)
        parcel.writeInt(processStep)
        parcel.writeInt(rechargeStatus)
    }

    /**
     * Named CREATOR so the Parcel framework finds the static creator it requires. newArray returns
     * an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RechargeInfo> {
        override fun createFromParcel(parcel: Parcel): RechargeInfo {
            return RechargeInfo(parcel)
        }

        override fun newArray(size: Int): Array<RechargeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
