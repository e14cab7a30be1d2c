/*
 * Wraps one nullable potValue string in a Parcelable for passing between screens. writeToParcel
 * writes the string and CREATOR's creator reads it back in the same position.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class POTSelectionBundleModel(
    val potValue: String?
): Parcelable {
    /**
     * There is no default for potValue, so the creator passes whatever readString returns,
     * including null.
     */
    class POTSelectionBundleParcelCreator : Parcelable.Creator<POTSelectionBundleModel> {
        override fun createFromParcel(parcel: Parcel): POTSelectionBundleModel {
            return POTSelectionBundleModel(
                potValue = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<POTSelectionBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<POTSelectionBundleModel> = POTSelectionBundleParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(potValue)
        }
    }
}
