/*
 * Carries one review flag across a Parcel as a single int.
 */
package com.norritro.cygz.entity

import android.os.Parcel
import android.os.Parcelable

data class CommonConfig(val marketReview: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (marketReview) 1 else 0)

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel readers
     * look up by reflection.
     */
    companion object CREATOR : Parcelable.Creator<CommonConfig> {
        override fun createFromParcel(source: Parcel) = CommonConfig(source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<CommonConfig>(size)
    }
}
