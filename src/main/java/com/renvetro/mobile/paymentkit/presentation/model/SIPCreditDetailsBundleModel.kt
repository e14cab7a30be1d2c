/*
 * Holds an optional debit amount and currency code for passing through a Parcel. The amount gets a
 * 0/1 presence flag before its double, and the currency goes through writeString, which accepts
 * null. The creator reads the flag, the optional double, then the string, matching the write
 * order.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SIPCreditDetailsBundleModel(
    val transactionDebitAmount: Double? = null,
    val currencyCode: String? = null,
) : Parcelable {

    class SIPCreditDetailsBundleModelCreator : Parcelable.Creator<SIPCreditDetailsBundleModel> {
        /**
         * A 0 flag yields null and skips reading a double; any other flag reads the following
         * double.
         */
        override fun createFromParcel(parcel: Parcel) = SIPCreditDetailsBundleModel(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            },
            parcel.readString()

        )

        override fun newArray(size: Int): Array<SIPCreditDetailsBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { parcel ->
            transactionDebitAmount.also { time ->
                if (time == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(time)
                }
            }

            parcel.writeString(currencyCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPCreditDetailsBundleModel> =
            SIPCreditDetailsBundleModelCreator()
    }
}
