/*
 * Pairs a view model from SIPSummaryViewUiModel.create() with a rule model whose lists start null;
 * only the rule field can be reassigned.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

@Keep
data class SIPSummaryUiModel(
        val sipSummaryViewUiModel: SIPSummaryViewUiModel? = SIPSummaryViewUiModel.create(),
        var sipSummaryRuleUiModel: SIPSummaryRuleUiModel? = SIPSummaryRuleUiModel(),
)
