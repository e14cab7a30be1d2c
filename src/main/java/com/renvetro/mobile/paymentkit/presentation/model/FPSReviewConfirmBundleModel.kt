/*
 * Carries amount-entry data, a pre-process result, a chosen account and three strings through an
 * Android Parcel. Each nested object is written behind a 0 or 1 presence flag, while the strings
 * are written directly, and createFromParcel reads everything in the same order as writeToParcel.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FPSReviewConfirmBundleModel(
    var fpsAmountEntryBundleModel: FPSAmountEntryBundleModel? = null,
    var preProcessBundleModel: PreProcessBundleModel? = null,
    var selectedAccountDataModel: AccountDataModel? = null,
    var fromPage: String? = null,
    var pot: String? = null,
    var messageBillRef: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 means absent and 1 means the object's own fields follow; the reader checks this flag
        // before parsing anything.
        if (fpsAmountEntryBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fpsAmountEntryBundleModel!!.writeToParcel(dest, flags)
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

        // Strings go last and need no flag because writeString and readString carry null
        // themselves.
        dest.writeString(fromPage)
        dest.writeString(pot)
        dest.writeString(messageBillRef)
    }

    companion object CREATOR : Parcelable.Creator<FPSReviewConfirmBundleModel> {
        override fun createFromParcel(parcel: Parcel): FPSReviewConfirmBundleModel {
            // Constructor arguments are evaluated left to right, so each readInt consumes a flag
            // just before the object it guards; reordering them would shift every later read.
            val reviewBundle = FPSReviewConfirmBundleModel(
                if (parcel.readInt() == 0) null else
                    FPSAmountEntryBundleModel.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    PreProcessBundleModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    AccountDataModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            return reviewBundle
        }

        override fun newArray(size: Int): Array<FPSReviewConfirmBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
