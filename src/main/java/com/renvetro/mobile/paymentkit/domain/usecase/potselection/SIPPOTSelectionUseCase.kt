package com.renvetro.mobile.paymentkit.domain.usecase.potselection

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.extensions.optContentOrDefault
import com.renvetro.mobile.paymentkit.common.extensions.sortByLabel
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.payment.rule.PayExternalDomesticSipRule
import org.json.JSONObject
import transfer.purpose.PurposeOfTransfer
import app.config.ModelProvider
import app.di.providers.PotSelectionMapper

class SIPPOTSelectionUseCase @Inject constructor(
    @Named("PnT_PoT_310") private val contentHelper: ContentHelper,
    @Named("payExternalDomesticSIP") private val ruleManager: ModelProvider,
    private val uiMapper: PotSelectionMapper
) {
    private var rule: PayExternalDomesticSipRule? = null

    /**
     * Returns null if loadRuleAndContent has not set the rule yet, if there is no POT list, or if
     * no entry is keyed "AccountBased".
     */
    private fun getAccountPotList(): List<DisplayValues?>? {
        val pot = rule?.potConfig?.POT ?: return null
        return pot.firstOrNull { it?.key == "AccountBased" }?.config?.displayValues
    }

    private fun buildUiModel(pageContent: PurposeOfTransfer): POTSelectionUiModel {
        val uiModel = uiMapper.toUiModel(
            pageContent = pageContent,
        )
        uiModel.apply {
            // skipSortingForPOT is not passed here, so POTSelectionRuleUiModel's default decides
            // whether sortPotList reorders.
            this.potSelectionRuleUiModel = POTSelectionRuleUiModel(
                potList = getAccountPotList()
            )
        }
        return uiModel
    }

    /**
     * Suspends while the helper loads the JSON; pass its result to sortPotList as contentJson.
     */
    suspend fun getContentJson() = contentHelper.getContentJson()

    fun loadRuleAndContent(): Flow<POTSelectionUiModel?> {
        // This runs when the flow is created, not each time it is collected.
        rule = ruleManager.getModel(PayExternalDomesticSipRule::class.java)
        return flow {
            val pageContent = contentHelper.getContentPage(PurposeOfTransfer::class.java)
            pageContent?.let {
                emit(buildUiModel(it))
            } ?: emit(null)
        }
    }

    fun sortPotList(
        selectedPot: String?,
        mUiRuleModel: POTSelectionRuleUiModel,
        contentJson: JSONObject?
    ): List<DisplayValues?>? {
        // This is the model's own list, so the value updates below change the caller's entries
        // too.
        var sortedPotList = mUiRuleModel.potList
        if (sortedPotList.isNullOrEmpty())
            return sortedPotList
        sortedPotList.forEach {
            if (it != null) {
                val value = it.value
                val label = it.label
                // If the JSON, value or label is missing, the entry's value is set to null.
                // Otherwise it becomes the JSON content looked up by value, with label as the
                // fallback.
                it.value = if (contentJson != null && value != null && label != null) {
                    optContentOrDefault(contentJson, value, label)
                } else {
                    null
                }
            }
        }

        if (mUiRuleModel.skipSortingForPOT == false) {
            // The selected pot goes first, the others follow sorted by label
            sortedPotList = if (!selectedPot.isNullOrEmpty() &&
                sortedPotList.any { it?.key == selectedPot }
            ) {
                // With selectedPot "B" and labels A:"Zeta", B:"Mid", C:"Alpha", the result is B,
                // C, A.
                val (selectedItems, otherItems) = sortedPotList.partition { it?.key == selectedPot }
                selectedItems + otherItems.sortedWith(SipPotLabelComparator())
            } else {
                // Used when no pot is selected or the selected key is not in the list.
                sortedPotList.sortByLabel()
            }
        }

        return sortedPotList
    }

    /**
     * compareValues puts null labels first, and null entries are treated as having a null label.
     */
    class SipPotLabelComparator : Comparator<DisplayValues?> {
        override fun compare(first: DisplayValues?, second: DisplayValues?): Int =
            compareValues(first?.label, second?.label)
    }
}
