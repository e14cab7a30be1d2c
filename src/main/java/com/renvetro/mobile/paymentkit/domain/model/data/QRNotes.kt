/*
 * Carries three optional strings as a Parcelable, so Android can pack them into a Parcel and
 * rebuild an equal copy.
 */
package com.renvetro.mobile.paymentkit.domain.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class QRNotes(
    var currencyCode: String? = null,
    var currencyValue: String? = null,
    var maxNotesDispense: String? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; null fields round-trip as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencyValue)
        parcel.writeString(maxNotesDispense)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QRNotes> {
        /**
         * Reads values by position into the constructor, so reordering either side swaps the
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): QRNotes {
            return QRNotes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QRNotes?> {
            return arrayOfNulls(size)
        }
    }
}
