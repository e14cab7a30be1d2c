/*
 * Holds one payment source account's details as nullable mutable fields and copies them through an
 * Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Both methods must change together
 * whenever a field is added, removed or reordered. Nullable numbers and flags are written with a
 * presence marker int before their value.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class AccountDataModel(
    var sourceAccountId: String? = null,
    var displaySourceAccountNumber: String? = null,
    var availableBalance: Double? = null,
    var sourceAccountCurrencyCode: String? = null,
    var productName: String? = null,
    var accountGroup: String? = null,
    var subAccountGroup: String? = null,
    var tempAccountGroup: String? = null,
    var paymentType: String? = null,
    var accountName: String? = null,
    var orgCode: String? = null,
    var cardLogo: String? = null,
    var productType: String? = null,
    var accountCategory: String? = null,
    var isDefaultAccount: Boolean? = false,
    var isUpdateDefaultAccount: Boolean? = false,
    var paymentMethod: String? = null
): Parcelable {
    /**
     * Zero reports that the parcel contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(sourceAccountId)
            writeString(displaySourceAccountNumber)
            // A null balance writes just the marker 0; a value writes 1 and then the double, so
            // 12.5 becomes [1, 12.5].
            if (availableBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                availableBalance?.let { writeDouble(it) }
            }
            writeString(sourceAccountCurrencyCode)
            writeString(productName)
            writeString(accountGroup)
            writeString(subAccountGroup)
            writeString(tempAccountGroup)
            writeString(paymentType)
            writeString(accountName)
            writeString(orgCode)
            writeString(cardLogo)
            writeString(productType)
            writeString(accountCategory)
            // A present flag takes two ints, marker 1 and then 1 for true or 0 for false, so false
            // becomes [1, 0] and null becomes [0].
            if (isDefaultAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                isDefaultAccount?.let { writeInt(if (it) 1 else 0) }
            }
            if (isUpdateDefaultAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                isUpdateDefaultAccount?.let { writeInt(if (it) 1 else 0) }
            }
            // paymentMethod is written last, matching its position as the last read in
            // createFromParcel.
            writeString(paymentMethod)
        }

    }
    companion object CREATOR : Parcelable.Creator<AccountDataModel> {
        override fun createFromParcel(parcel: Parcel): AccountDataModel {
            return AccountDataModel(
                sourceAccountId = parcel.readString(),
                displaySourceAccountNumber = parcel.readString(),
                availableBalance = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The double is read only after a nonzero marker, so a null balance uses up
                    // one int and the following readString calls stay aligned.
                    parcel.readDouble()
                },
                sourceAccountCurrencyCode = parcel.readString(),
                productName = parcel.readString(),
                accountGroup = parcel.readString(),
                subAccountGroup = parcel.readString(),
                tempAccountGroup = parcel.readString(),
                paymentType = parcel.readString(),
                accountName = parcel.readString(),
                orgCode = parcel.readString(),
                cardLogo = parcel.readString(),
                productType = parcel.readString(),
                accountCategory = parcel.readString(),
                isDefaultAccount = if (parcel.readInt() == 0) null else {
                    // Any nonzero second int reads as true, matching the 1 or 0 the writer emits.
                    parcel.readInt() != 0
                },
                isUpdateDefaultAccount = if (parcel.readInt() == 0) null else {
                    parcel.readInt() != 0
                },
                paymentMethod = parcel.readString()
            )
        }
        /**
         * Gives an all-null array of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<AccountDataModel?> {
            return arrayOfNulls(size)
        }
    }



}
