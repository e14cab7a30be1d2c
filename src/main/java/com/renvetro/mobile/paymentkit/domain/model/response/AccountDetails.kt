/*
 * Holds one account's descriptive fields, all nullable and defaulting to null, and lets Android
 * pass them between components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * fields in the same order: six strings, the flag marker and value, then bankName. Adding or
 * moving a field on one side only shifts every later read.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AccountDetails(
    val accountId: String? = null,
    val displayAccountNumber: String? = null,
    val accountGroup: String? = null,
    val productName: String? = null,
    val accountNickname: String? = null,
    val accountStatus: String? = null,
    val defaultAccountFlag: Boolean? = null,
    val bankName: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(displayAccountNumber)
        dest.writeString(accountGroup)
        dest.writeString(productName)
        dest.writeString(accountNickname)
        dest.writeString(accountStatus)
        // A null flag is written as a single 0; otherwise a 1 marker is followed by the value.
        if (defaultAccountFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (defaultAccountFlag) 1 else 0)
        }
        dest.writeString(bankName)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDetails> {
        override fun createFromParcel(parcel: Parcel): AccountDetails {
            // Arguments are positional and follow the write order. A false flag writes 1 then 0
            // and reads back as false. A null flag writes a lone 0, so the next read goes straight
            // to bankName.
            return AccountDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<AccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
