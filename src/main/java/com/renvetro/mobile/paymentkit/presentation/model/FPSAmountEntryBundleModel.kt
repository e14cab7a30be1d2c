/*
 * Moves the source accounts, the destination account and an optional transaction through an
 * Android Parcel. writeToParcel writes fields in a fixed order and createFromParcel reads them
 * back in that same order, so a change on one side must be mirrored on the other.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FPSAmountEntryBundleModel(
    var sourceAccountList: MutableList<AccountDataModel>,
    var destinationAccount: DestinationAccountBundleModel,
    var transactionBundleModel: FPSTransactionBundleModel? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many account records follow; two accounts
        // write 2 and then two records.
        dest.writeInt(sourceAccountList.size)
        sourceAccountList.forEach { sourceAccount ->
            sourceAccount.writeToParcel(dest, flags)
        }
        destinationAccount.writeToParcel(dest, flags)
        // A 0 or 1 flag tells the reader whether a transaction record follows.
        if (transactionBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transactionBundleModel!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FPSAmountEntryBundleModel> {
        override fun createFromParcel(parcel: Parcel): FPSAmountEntryBundleModel {
            val sizeOfSourceAccountList = parcel.readInt()
            val sourceAccountList = mutableListOf<AccountDataModel>()
            for (i in 0 until sizeOfSourceAccountList) {
                sourceAccountList.add(AccountDataModel.CREATOR.createFromParcel(parcel))
            }

            // Arguments are evaluated left to right, so the destination is read before the
            // presence flag, matching the write order.
            return FPSAmountEntryBundleModel(
                sourceAccountList, DestinationAccountBundleModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    FPSTransactionBundleModel.CREATOR.createFromParcel(parcel)
            )


        }

        override fun newArray(size: Int): Array<FPSAmountEntryBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
