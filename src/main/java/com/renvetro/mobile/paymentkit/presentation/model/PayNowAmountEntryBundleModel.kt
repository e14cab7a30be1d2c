/*
 * Bundles the source accounts, default account, destination and transaction details for the
 * amount-entry screen into one Parcelable. writeToParcel writes each field in a fixed order, and
 * the nested creator reads them back in that order. Every nullable field is preceded by an int
 * flag, 0 for null and 1 for present. Nested models are written through their own writeToParcel
 * and read through their own CREATOR, so their formats must stay in step with this class.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PayNowAmountEntryBundleModel(
    var sourceAccountList: MutableList<AccountDataModel>? = null,
    var defaultAccountDataModel: AccountDataModel? = null,
    var destinationAccount: DestinationAccountBundleModel? = null,
    var transactionBundleModel: PayNowTransactionBundleModel? = null,
    var fromPage: String? = null
): Parcelable {
    class PayNowAmountEntryBundleParcelCreator : Parcelable.Creator<PayNowAmountEntryBundleModel> {
        override fun createFromParcel(parcel: Parcel): PayNowAmountEntryBundleModel {
            // A 0 flag yields a null list. Otherwise the next int is the element count, followed
            // by that many accounts; for example, two accounts arrive as 1, 2, then each account's
            // fields.
            val sourceAccountList: MutableList<AccountDataModel>? = when(parcel.readInt()) {
                0 -> null
                else -> {
                    val list = mutableListOf<AccountDataModel>()
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        list.add(AccountDataModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }
            // The list has already been consumed, so the remaining named arguments read in written
            // order, each checking its presence flag before delegating to the nested creator.
            return PayNowAmountEntryBundleModel(
                sourceAccountList = sourceAccountList,
                defaultAccountDataModel = if(parcel.readInt() == 0) null else AccountDataModel.CREATOR.createFromParcel(parcel),
                destinationAccount = if(parcel.readInt() == 0) null else DestinationAccountBundleModel.CREATOR.createFromParcel(parcel),
                transactionBundleModel = if(parcel.readInt() == 0) null else PayNowTransactionBundleModel.CREATOR.createFromParcel(parcel),
                fromPage = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<PayNowAmountEntryBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PayNowAmountEntryBundleModel> = PayNowAmountEntryBundleParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sourceAccountList.run {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count comes before the items so the reader knows how many to read. An empty
                // list writes 1 then 0 and comes back as an empty list rather than null.
                dest.writeInt(size)
                for (item in this) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
        // Each nested model writes its own fields right after its flag, in the same position the
        // creator reads them.
        defaultAccountDataModel.run {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            }
        }
        destinationAccount.run {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            }
        }
        transactionBundleModel.run {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            }
        }
        // fromPage is written last with no flag, because readString itself restores null.
        dest.writeString(fromPage)
    }

}
