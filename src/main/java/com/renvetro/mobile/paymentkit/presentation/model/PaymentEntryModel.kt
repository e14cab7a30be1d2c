/*
 * Pairs an entry-point string with an optional Bundle of arguments so both can travel through a
 * Parcel, written and read in the same order.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentEntryModel(val entryPoint: String, val arguments: Bundle? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryPoint)
        dest.writeBundle(arguments)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentEntryModel> {
        override fun createFromParcel(parcel: Parcel): PaymentEntryModel = PaymentEntryModel(
            parcel.readString()!!,
            parcel.readBundle(PaymentEntryModel::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<PaymentEntryModel?> = arrayOfNulls(size)
    }
}
