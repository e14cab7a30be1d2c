/*
 * Bundles the state of an account-selection screen and hand-writes its Parcel form: view and
 * accessibility models, the selected source account, the candidate account list, the formatting
 * rules and an optional transaction bundle. Each nested object is written through its own
 * writeToParcel and read back through its CREATOR, with an int presence flag in front of each. The
 * selected account, account list, rule model and bundle are vars, so they may change after
 * construction. Writer and creator must agree on field order for the round trip to work.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel

@Keep
data class AccountSelectionUiModel(
    val accountSelectionViewUiModel: AccountSelectionViewUiModel? = AccountSelectionViewUiModel.create(),
    var selectedSourceAccount: AccountDataModel? = null,
    var sourceAccountList: MutableList<AccountDataModel>? = ArrayList(),
    val accountSelectionAccessibilityViewUiModel: AccountSelectionAccessibilityViewUiModel? = AccountSelectionAccessibilityViewUiModel.create(),
    var accountSelectionRuleUiModel: AccountSelectionRuleUiModel? = AccountSelectionRuleUiModel(),
    var transactionBundleModel: FPSTransactionBundleModel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel order is view model, selected account, account list, accessibility model, rule
     * model and then transaction bundle. createFromParcel reads in exactly this order, so moving a
     * field on only one side misreads every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.accountSelectionViewUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.accountSelectionViewUiModel.writeToParcel(dest, flags)
        }
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for the
        // call below.
        val selectedSourceAccount = this.selectedSourceAccount
        if (selectedSourceAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedSourceAccount.writeToParcel(dest, flags)
        }
        // Unlike the currency list in the rule model, this list's elements are non-nullable, so
        // they are written back to back with no per-element flag.
        val sourceAccountList = this.sourceAccountList
        if (sourceAccountList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sourceAccountList.size)
            for (account in sourceAccountList) {
                account.writeToParcel(dest, flags)
            }
        }
        if (this.accountSelectionAccessibilityViewUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.accountSelectionAccessibilityViewUiModel.writeToParcel(dest, flags)
        }
        val accountSelectionRuleUiModel = this.accountSelectionRuleUiModel
        if (accountSelectionRuleUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accountSelectionRuleUiModel.writeToParcel(dest, flags)
        }
        // The transaction bundle is the last field, so the null branch can return straight after
        // its flag.
        val transactionBundleModel = this.transactionBundleModel
        if (transactionBundleModel == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        transactionBundleModel.writeToParcel(dest, flags)
    }

    class AccountSelectionUiModelCreator : Parcelable.Creator<AccountSelectionUiModel> {
        override fun createFromParcel(source: Parcel): AccountSelectionUiModel {
            val accountSelectionViewUiModel: AccountSelectionViewUiModel? =
                if (source.readInt() == 0) null else AccountSelectionViewUiModel.CREATOR.createFromParcel(source)
            val selectedSourceAccount: AccountDataModel? =
                if (source.readInt() == 0) null else AccountDataModel.CREATOR.createFromParcel(source)
            // For example, a list of two accounts reads as flag 1, size 2 and then two
            // AccountDataModel records. Flag 0 yields null, not an empty list.
            val sourceAccountList: ArrayList<AccountDataModel>? =
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<AccountDataModel>(size).also {
                        var i = 0
                        while (i != size) {
                            it.add(AccountDataModel.CREATOR.createFromParcel(source))
                            i += 1
                        }
                    }
                }
            val accessibilityViewUiModel: AccountSelectionAccessibilityViewUiModel? =
                if (source.readInt() == 0) null else AccountSelectionAccessibilityViewUiModel.CREATOR.createFromParcel(source)
            // The rule model and transaction bundle are read inline as the last two arguments.
            // Left-to-right argument evaluation keeps those reads after the accessibility model,
            // matching the write order.
            return AccountSelectionUiModel(
                accountSelectionViewUiModel,
                selectedSourceAccount,
                sourceAccountList,
                accessibilityViewUiModel,
                if (source.readInt() == 0) null else AccountSelectionRuleUiModel.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else FPSTransactionBundleModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<AccountSelectionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelectionUiModel> = AccountSelectionUiModelCreator()
    }
}
