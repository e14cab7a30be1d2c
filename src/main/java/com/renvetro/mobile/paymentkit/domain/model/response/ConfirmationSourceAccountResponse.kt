/*
 * Carries three nullable strings and makes them Parcelable by hand. writeToParcel and the nested
 * creator must agree on field order, and CREATOR exposes that creator as the static field Android
 * looks up when rebuilding the object from a Parcel.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ConfirmationSourceAccountResponse(
    val displaySourceAccountNumber: String?,
    val availableBalance: String?,
    val sourceAccountCurrencyCode: String?
):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel entries carry no names, so createFromParcel must read these three strings in
        // exactly this order or the values land in the wrong fields.
        dest.writeString(displaySourceAccountNumber)
        dest.writeString(availableBalance)
        dest.writeString(sourceAccountCurrencyCode)
    }

    class ConfirmationSourceAccountResponseCreator : Parcelable.Creator<ConfirmationSourceAccountResponse> {
        override fun createFromParcel(parcel: Parcel): ConfirmationSourceAccountResponse =
            ConfirmationSourceAccountResponse(parcel.readString(),parcel.readString(),parcel.readString())

        override fun newArray(size: Int): Array<ConfirmationSourceAccountResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationSourceAccountResponse> = ConfirmationSourceAccountResponseCreator()
    }
}
