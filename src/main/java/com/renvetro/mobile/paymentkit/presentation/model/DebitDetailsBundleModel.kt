/*
 * Parcels an optional debit amount and currency code with the same layout as
 * CreditDetailsBundleModel: a presence int, then the double if present, then a nullable string.
 * For example, amount 12.5 with no code writes 1, 12.5 and a null string. A null amount writes
 * only 0 before the string.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DebitDetailsBundleModel(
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
            parcel.writeDouble(transactionDebitAmount)
        }
        // No marker is needed here, because writeString and readString handle null themselves.
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DebitDetailsBundleModelCreator : Parcelable.Creator<DebitDetailsBundleModel> {
        override fun createFromParcel(parcel: Parcel) =
            DebitDetailsBundleModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DebitDetailsBundleModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitDetailsBundleModel> = DebitDetailsBundleModelCreator()
    }
}
