/*
 * Category node with an id, a label and a parent id, made Parcelable by hand so it can be passed
 * between Android components.
 */
package com.garlerix.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Children(
    val id: Long,
    val label: String,
    val pid: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Children> = Creator()
    }

    class Creator : Parcelable.Creator<Children> {
        override fun createFromParcel(parcel: Parcel): Children {
            // Reads the fields in the order writeToParcel wrote them (Long, String, Int); a null
            // label throws here.
            return Children(parcel.readLong(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Children?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        parcel.writeInt(pid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
