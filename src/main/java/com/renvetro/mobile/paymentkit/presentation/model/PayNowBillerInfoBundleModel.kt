/*
 * Lets the biller-info settings travel between Android components as a Parcelable by writing each
 * field to a Parcel and rebuilding the object from it. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in exactly the same order, because a
 * Parcel has no field names and is read back in sequence. Each nullable Boolean or Int, and each
 * nested model, is preceded by a presence flag. Strings go in without a flag. The two nested
 * models are written by their own writeToParcel and read back through their own CREATOR.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayNowBillerInfoBundleModel(var isCopyPasteEnable: Boolean? = null,
                                       var isScanningLogicApplicable: Boolean? = null,
                                       var isRemoveBackAction: Boolean? = null,
                                       var billRefMinLength: Int? = null,
                                       var billRefMaxLength: Int? = null,
                                       var billRefValidCharSet: String? = null,
                                       var billOrganizationName: String? = null,
                                       var amountEntryBundleModel: PayNowAmountEntryBundleModel? = null,
                                       var preProcessBundleModel: PayNowPreProcessBundleModel? = null,
                                       var fromPage: String? = null) : Parcelable {
    /**
     * Returns 0 because no field here needs special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean or Int becomes a flag int, followed by the value only when it is
     * present. For example, isCopyPasteEnable = false writes 1 then 0, while null writes a single
     * 0. Booleans are stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isCopyPasteEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCopyPasteEnable!!) 1 else 0)
        }

        if (isScanningLogicApplicable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isScanningLogicApplicable!!) 1 else 0)
        }

        if (isRemoveBackAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRemoveBackAction!!) 1 else 0)
        }

        if (billRefMinLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(billRefMinLength!!)
        }

        if (billRefMaxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(billRefMaxLength!!)
        }

        // Parcel.writeString encodes null on its own, so these strings need no presence flag.
        dest.writeString(billRefValidCharSet)
        dest.writeString(billOrganizationName)

        if (amountEntryBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested model's fields are written inline right after its flag. They are read
            // back through PayNowAmountEntryBundleModel.CREATOR.
            amountEntryBundleModel!!.writeToParcel(dest, flags)
        }

        if (preProcessBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preProcessBundleModel!!.writeToParcel(dest, flags)
        }

        dest.writeString(fromPage)
    }

    class ParcelCreator : Parcelable.Creator<PayNowBillerInfoBundleModel> {
        /**
         * Reads each flag first. A flag of 0 gives null and does not read a value int, which keeps
         * the stream aligned with what was written.
         */
        override fun createFromParcel(parcel: Parcel): PayNowBillerInfoBundleModel {
            val isCopyPasteEnableHasValue = parcel.readInt()
            val isCopyPasteEnable = if (isCopyPasteEnableHasValue == 0) null else parcel.readInt() != 0

            val isScanningLogicApplicableHasValue = parcel.readInt()
            val isScanningLogicApplicable = if (isScanningLogicApplicableHasValue == 0) null else parcel.readInt() != 0

            val isRemoveBackActionHasValue = parcel.readInt()
            val isRemoveBackAction = if (isRemoveBackActionHasValue == 0) null else parcel.readInt() != 0

            val billRefMinLengthHasValue = parcel.readInt()
            val billRefMinLength = if (billRefMinLengthHasValue == 0) null else parcel.readInt()

            val billRefMaxLengthHasValue = parcel.readInt()
            val billRefMaxLength = if (billRefMaxLengthHasValue == 0) null else parcel.readInt()

            // Kotlin evaluates arguments left to right, whether positional or named, so these
            // readString and readInt calls take values in write order. Reordering the arguments
            // would shift every later read.
            return PayNowBillerInfoBundleModel(
                    isCopyPasteEnable,
                    isScanningLogicApplicable,
                    isRemoveBackAction,
                    billRefMinLength,
                    billRefMaxLength,
                    parcel.readString(),
                    parcel.readString(),
                    amountEntryBundleModel = if (parcel.readInt() == 0) null else PayNowAmountEntryBundleModel.CREATOR.createFromParcel(parcel),
                    preProcessBundleModel = if (parcel.readInt() == 0) null else PayNowPreProcessBundleModel.CREATOR.createFromParcel(parcel),
                    fromPage = parcel.readString())
        }

        override fun newArray(size: Int): Array<PayNowBillerInfoBundleModel?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PayNowBillerInfoBundleModel> = ParcelCreator()
    }
}
