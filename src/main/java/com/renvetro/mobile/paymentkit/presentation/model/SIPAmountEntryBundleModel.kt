/*
 * Carries a source account list, an optional default account, a destination account and an
 * optional transaction bundle through a Parcel. writeToParcel writes the fields in a fixed order:
 * list size then each account, a 0/1 flag before each nullable model, and the destination with no
 * flag. createFromParcel reads them back in the same order, so any change to one side must be
 * mirrored in the other.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SIPAmountEntryBundleModel(
    var sourceAccountList: List<AccountDataModel>,
    var defaultAccountDataModel: AccountDataModel? = null,
    var destinationAccount : DestinationAccountBundleModel,
    var transactionBundleModel: SIPTransactionBundleModel? = null
) : Parcelable {
    class SIPAmountEntryBundleModelCreator : Parcelable.Creator<SIPAmountEntryBundleModel> {
        override fun createFromParcel(parcel: Parcel): SIPAmountEntryBundleModel {
            // Item count from writeToParcel; an empty list wrote 0, so repeat runs zero times and
            // gives an empty list, while 3 reads three account records in sequence.
            val size = parcel.readInt()
            val items: MutableList<AccountDataModel> = mutableListOf()
            repeat(size) {
                items.add(AccountDataModel.CREATOR.createFromParcel(parcel))
            }

            // Arguments are read in constructor order, which matches the write order: flag and
            // default account, destination, then flag and transaction bundle.
            return SIPAmountEntryBundleModel(
                items,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountDataModel.CREATOR.createFromParcel(parcel)
                },
                DestinationAccountBundleModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SIPTransactionBundleModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SIPAmountEntryBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { parcel ->
            sourceAccountList.also { list ->
                if (list.isEmpty()) {
                    // Writes the same 0 that list.size would give, so the reader sees no items
                    // either way.
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(list.size)

                    list.forEach { item ->
                        item.writeToParcel(parcel, flags)
                    }
                }
            }

            // 0 marks null and 1 precedes the model's data; the reader treats any non-zero flag as
            // present.
            defaultAccountDataModel.also { model ->
                if (model == null) {
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    model.writeToParcel(parcel, flags)
                }
            }

            // No presence flag here because the field is non-null; the reader calls the creator
            // directly.
            destinationAccount.writeToParcel(parcel, flags)

            transactionBundleModel.also { model ->
                if (model == null) {
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    model.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPAmountEntryBundleModel> =
            SIPAmountEntryBundleModelCreator()
    }
}
