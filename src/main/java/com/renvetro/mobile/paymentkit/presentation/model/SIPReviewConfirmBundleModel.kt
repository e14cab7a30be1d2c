/*
 * Groups the amount entry, preprocessing and selected account models with three string fields so
 * they can be passed in a Parcel. Nested models are written behind 0/1 presence flags and rebuilt
 * through their own CREATORs. The creator reads everything back in the order writeToParcel wrote
 * it. The properties are mutable, so callers can fill them in after construction, before the
 * object is parcelled.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SIPReviewConfirmBundleModel(

    var amountEntryBundleModel: SIPAmountEntryBundleModel? = null,
    var preProcessBundleModel: PreProcessBundleModel? = null,
    var selectedAccountDataModel: AccountDataModel? = null,
    var fromPage: String? = null,
    var pot: String? = null,
    var messageBillRef: String? = null

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // These are var properties, so the null check does not smart-cast them; that is why
            // the writes below use safe calls.
            if (amountEntryBundleModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                amountEntryBundleModel?.writeToParcel(dest, flags)
            }
            if (preProcessBundleModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                preProcessBundleModel?.writeToParcel(dest, flags)
            }
            if (selectedAccountDataModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedAccountDataModel?.writeToParcel(dest, flags)
            }

            writeString(fromPage)
            writeString(pot)
            writeString(messageBillRef)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPReviewConfirmBundleModel> = ReviewConfirmParcelCreator()
    }

    class ReviewConfirmParcelCreator : Parcelable.Creator<SIPReviewConfirmBundleModel> {
        override fun createFromParcel(parcel: Parcel): SIPReviewConfirmBundleModel {

            return with(parcel) {
                SIPReviewConfirmBundleModel(
                    if (readInt() == 0) {
                        null
                    } else {
                        SIPAmountEntryBundleModel.CREATOR.createFromParcel(parcel)
                    },
                    if (readInt() == 0) {
                        null
                    } else {
                        PreProcessBundleModel.CREATOR.createFromParcel(parcel)
                    },
                    if (readInt() == 0) {
                        null
                    } else {
                        AccountDataModel.CREATOR.createFromParcel(parcel)
                    }, readString(), readString(), readString()
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<SIPReviewConfirmBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
