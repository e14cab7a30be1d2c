/*
 * Carries one nullable Boolean between Android components through a hand-written Parcelable.
 * writeToParcel encodes it as a presence int, then a value int, and the nested creator reads the
 * same ints back in the same order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager

import android.os.Parcel
import android.os.Parcelable

data class ScanQRBottomSheetOptions(
    var isJetcoWeltetecAllow: Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null value; otherwise a 1 is followed by the flag itself
        val value = isJetcoWeltetecAllow
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanQRBottomSheetOptions> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ScanQRBottomSheetOptions> {
        override fun createFromParcel(parcel: Parcel): ScanQRBottomSheetOptions {
            // The presence int is read first, and the second int is read only when it was not 0.
            // This mirrors writeToParcel, so changing either side alone misaligns the parcel.
            return ScanQRBottomSheetOptions(
                isJetcoWeltetecAllow = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<ScanQRBottomSheetOptions?> {
            return arrayOfNulls(size)
        }
    }
}
