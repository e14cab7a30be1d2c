/*
 * Mirrors the credit response: a nullable Double amount and a nullable currency code, written by
 * hand into a Parcel. The amount is preceded by an int flag, 0 for null and 1 for present, and the
 * creator reads the double only when that flag is nonzero.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DebitDetailsResponse (

    val transactionDebitAmount: Double? ,
    val currencyCode: String?
):Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null amount, 1 a present one
        if (transactionDebitAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transactionDebitAmount)
        }
        // The string follows the optional double, so a reader must consume the flag and any amount
        // before reaching it; the creator keeps this order.
        dest.writeString(currencyCode)
    }

    class DebitDetailsResponseCreator : Parcelable.Creator<DebitDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): DebitDetailsResponse =
            DebitDetailsResponse(parcel.readInt().let { if (it == 0) null else parcel.readDouble() },parcel.readString())
        override fun newArray(size: Int): Array<DebitDetailsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitDetailsResponse> = DebitDetailsResponseCreator()
    }
}
