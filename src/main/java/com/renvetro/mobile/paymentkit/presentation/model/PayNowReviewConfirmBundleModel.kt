/*
 * Carries the amount-entry, pre-process and selected-account models plus three strings between
 * screens as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order:
 * three flagged nested models, then three strings, so changing one side alone misreads every later
 * field.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayNowReviewConfirmBundleModel(
    var amountEntryBundleModel: PayNowAmountEntryBundleModel? = null,
    var preProcessBundleModel: PayNowPreProcessBundleModel? = null,
    var selectedAccountDataModel: AccountDataModel? = null,
    var fromPage: String? = null,
    var reasonOfPayment: String? = null,
    var messageBillRef: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable nested parcelables are prefixed with a presence flag
        if (amountEntryBundleModel == null) {
            // A 0 flag tells createFromParcel to read no nested bytes and pass null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested model writes its fields right after its flag, where its own CREATOR reads
            // them back.
            amountEntryBundleModel!!.writeToParcel(dest, flags)
        }
        if (preProcessBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preProcessBundleModel!!.writeToParcel(dest, flags)
        }
        if (selectedAccountDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedAccountDataModel!!.writeToParcel(dest, flags)
        }
        // Strings need no flag because writeString accepts null and readString returns it as null.
        dest.writeString(fromPage)
        dest.writeString(reasonOfPayment)
        dest.writeString(messageBillRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayNowReviewConfirmBundleModel> {
        override fun createFromParcel(parcel: Parcel): PayNowReviewConfirmBundleModel {
            // Arguments run in order, so each readInt flag is read just before its model; flags 1,
            // 0, 1 give a model, null, a model.
            return PayNowReviewConfirmBundleModel(
                if (parcel.readInt() == 0) null else PayNowAmountEntryBundleModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PayNowPreProcessBundleModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AccountDataModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayNowReviewConfirmBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
