/*
 * Carries three nullable label strings across Android parcels. writeToParcel writes them in a
 * fixed order and the nested creator reads them back positionally in that same order, since a
 * parcel stores no field names.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager

import android.os.Parcel
import android.os.Parcelable

data class ScanQRPreLoginContent(
    var qrLabel : String?,
    var labelScanPay : String?,
    var labelJetcoScanPay : String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(qrLabel)
        dest.writeString(labelScanPay)
        dest.writeString(labelJetcoScanPay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanQRPreLoginContent> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ScanQRPreLoginContent> {
        override fun createFromParcel(parcel: Parcel): ScanQRPreLoginContent {
            // The reads must follow the write order exactly. A string written as null reads back
            // as null, so each field keeps its nullability after the round trip.
            return ScanQRPreLoginContent(
                qrLabel = parcel.readString(),
                labelScanPay = parcel.readString(),
                labelJetcoScanPay = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScanQRPreLoginContent?> {
            return arrayOfNulls(size)
        }
    }
}
