/*
 * Parcels an optional transaction amount and currency code for the credit-details step. The amount
 * is written as an int presence marker, followed by the double only when the marker is 1. The
 * currency code uses Parcel's string encoding, which carries null by itself. The constructor reads
 * back in the same order.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CreditDetailsBundleModel(
    val transactionDebitAmount: Double? = null,
    val currencyCode: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { int -> if (int == 0) null else parcel.readDouble() },
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (transactionDebitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null amount therefore takes four bytes and a present one twelve.
            parcel.writeDouble(transactionDebitAmount)
        }
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CreditDetailsBundleModelCreator : Parcelable.Creator<CreditDetailsBundleModel> {
        override fun createFromParcel(parcel: Parcel) =
            CreditDetailsBundleModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CreditDetailsBundleModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditDetailsBundleModel> = CreditDetailsBundleModelCreator()
    }
}
