/*
 * Parcels a selected ROP value together with the list of DisplayValues choices. The list is
 * written as a presence marker, a size, and then a marker plus body for each entry, so both a null
 * list and null entries survive the round trip. The creator reads the same layout back.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

@Keep
data class ROPSelectionBundleModel(
    var selectedROPValue: String? = null,
    var ropList: MutableList<DisplayValues?>? = null
) : Parcelable {

    /**
     * For a list [a, null], the writes after the string are 1, 2, 1, then a's fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedROPValue)
        if (ropList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written first so that the reader knows how many entry markers follow.
            parcel.writeInt(ropList?.size!!)
            for (v in ropList!!) {
                if (v == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    v.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class ROPSelectionBundleModelCreator : Parcelable.Creator<ROPSelectionBundleModel> {

        override fun createFromParcel(parcel: Parcel): ROPSelectionBundleModel {
            val selectedROPValue = parcel.readString()
            val rOPList: ArrayList<DisplayValues?>?
            if (parcel.readInt() == 0) {
                rOPList = null
            } else {
                // A marker of 1 with a size of 0 rebuilds an empty, non-null list, which stays
                // distinct from a null list. ArrayList(size) only preallocates capacity.
                val size = parcel.readInt()
                rOPList = ArrayList(size)
                for (i in 0 until size) {
                    var rOP: DisplayValues? = null
                    // A zero entry marker adds a null element, which keeps the positions of the
                    // entries intact.
                    if (parcel.readInt() != 0) {
                        rOP = DisplayValues.CREATOR.createFromParcel(parcel)
                    }
                    rOPList += rOP
                }
            }
            return ROPSelectionBundleModel(selectedROPValue, rOPList)
        }

        override fun newArray(size: Int): Array<ROPSelectionBundleModel?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * This static creator is required for Android to unparcel the type.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ROPSelectionBundleModel> = ROPSelectionBundleModelCreator()
    }
}
