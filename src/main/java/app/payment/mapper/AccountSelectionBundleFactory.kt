package app.payment.mapper

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import javax.inject.Inject

/**
 * Builder class for creating account, POT and ROP selection bundles.
 */
class AccountSelectionBundleFactory @Inject constructor() {

    /**
     * @param selectedAccount Account selected by the user
     * @param sourceAccountList Accounts available for selection
     * @param isLorviLinFlow Flow that has to be executed
     * @param accountSelectionUiModel it is passed back for preselection/observing ,refresh flows
     */
    fun createAccountSelectionBundle(
        selectedAccount: AccountDataModel? = null,
        sourceAccountList : List<AccountDataModel>? = null,
        isLorviLinFlow:Boolean? =null,
        accountSelectionUiModel: AccountSelectionUiModel? = null
    ): AccountSelectionBundleModel {
        // The control flow id keeps its default value
        return AccountSelectionBundleModel(
            isLorviLinFlow = isLorviLinFlow,
            selectedSourceAccount = selectedAccount,
            sourceAccountList = sourceAccountList,
            accountSelectionUiModel = accountSelectionUiModel
        )
    }

    /**
     * Wraps potValue as given, with no checks or formatting.
     */
    fun createPotSelectionBundle(potValue : String): POTSelectionBundleModel{
        return POTSelectionBundleModel(
            potValue
        )
    }

    /**
     * ropList may be null and is passed through as is; selectedROP is not checked against it.
     */
    fun createRopSelectionBundle(selectedROP: String, ropList: List<DisplayValues>?) : ROPSelectionBundleModel{
        return ROPSelectionBundleModel(
            selectedROP,
            ropList?.toMutableList<DisplayValues?>()
        )
    }
}
