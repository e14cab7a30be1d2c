/*
 * Carries PayNow transfer details (proxy, payee, flow and several yes/no flags) across Android
 * components by flattening them into a Parcel. writeToParcel writes the fields in one fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence, so a field added
 * or moved in one must be matched in the other.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayNowTransactionBundleModel(
    var proxyType: String? = null,
    var proxyId: String? = null,
    var isFxInvolved: Boolean? = null,
    var proxyPaymentType: String? = null,
    var transferFlow: String? = null,
    var payeeId: String? = null,
    var isFavoritePayee: Boolean? = false,
    var isAnticipatoryPayee: Boolean? = false,
    var isFromAngbaoFlow: Boolean? = false,
) : Parcelable {

    // Nullable booleans are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(proxyType)
        dest.writeString(proxyId)
        // Copying the mutable property into a local lets Kotlin smart-cast it to a non-null
        // Boolean inside the else branch.
        val fxInvolved = isFxInvolved
        if (fxInvolved == null) {
            // Examples: null writes only 0; true writes 1 then 1; false writes 1 then 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fxInvolved) 1 else 0)
        }
        dest.writeString(proxyPaymentType)
        dest.writeString(transferFlow)
        dest.writeString(payeeId)
        val favoritePayee = isFavoritePayee
        if (favoritePayee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favoritePayee) 1 else 0)
        }
        val anticipatoryPayee = isAnticipatoryPayee
        if (anticipatoryPayee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (anticipatoryPayee) 1 else 0)
        }
        val fromAngbaoFlow = isFromAngbaoFlow
        if (fromAngbaoFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fromAngbaoFlow) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayNowTransactionBundleModel> {
        override fun createFromParcel(parcel: Parcel): PayNowTransactionBundleModel {
            // Arguments are evaluated left to right, so each flag's presence int is read before
            // its value int. The value int is read only when the presence int is non-zero, which
            // matches the single int written for null.
            return PayNowTransactionBundleModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayNowTransactionBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
