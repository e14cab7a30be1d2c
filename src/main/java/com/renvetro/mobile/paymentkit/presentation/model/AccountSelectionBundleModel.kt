/*
 * Carries account-selection state between screens as a Parcelable: two optional flow flags, the
 * chosen source account, the candidate list and a UI model. writeToParcel and the Parcel
 * constructor must mirror each other field by field. Each nullable value is preceded by an int
 * presence marker, 0 for absent and 1 for present. The list also carries its size, and nested
 * accounts and the UI model delegate to their own writeToParcel and CREATOR. Changing the order or
 * the marker layout on one side only misreads every later field.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel

@Keep
data class AccountSelectionBundleModel(
    val isLorviLinFlow: Boolean? = null,
    val isPayNowScanFlow: Boolean? = null,
    var selectedSourceAccount: AccountDataModel? = null,
    var sourceAccountList: List<AccountDataModel>? = ArrayList(),
    val accountSelectionUiModel: AccountSelectionUiModel?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A presence flag precedes each nullable value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else AccountDataModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // For example, a two-account list is written as 1, 2 and then two account bodies; the
            // reader consumes the 1 in the check above, then reads size 2 and builds two accounts.
            val size = parcel.readInt()
            ArrayList<AccountDataModel>(size).apply {
                repeat(size) {
                    add(AccountDataModel.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() != 0) AccountSelectionUiModel.CREATOR.createFromParcel(parcel) else null,
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isLorviLinFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, so a present false becomes the pair 1, 0, while null is the
            // single 0.
            parcel.writeInt(if (isLorviLinFlow) 1 else 0)
        }
        if (isPayNowScanFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPayNowScanFlow) 1 else 0)
        }
        selectedSourceAccount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        sourceAccountList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        accountSelectionUiModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AccountSelectionBundleModelCreator : Parcelable.Creator<AccountSelectionBundleModel> {
        override fun createFromParcel(parcel: Parcel) = AccountSelectionBundleModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AccountSelectionBundleModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelectionBundleModel> = AccountSelectionBundleModelCreator()
    }
}
