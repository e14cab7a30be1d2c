/*
 * Builds the REST payloads sent back during online legitimation: a terms list with one accepted
 * flag per term, and an abort-money-transfer agreement that wraps a Boolean.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO
import com.zennotor.vcc.android.rest.SimpleTermItem
import com.zennotor.vcc.android.rest.TermsResponseListDto

fun OLPTermsAndConditionsModel.mapToRemote(isTermsAccepted: Boolean): TermsResponseListDto {

    // Each term keeps its list position as its index. When isTermsAccepted is false, every item is
    // sent as not accepted regardless of what the user ticked, so [true, false] becomes [false,
    // false].
    val termList = termsAndConditions.mapIndexed { index, model ->
        SimpleTermItem().set(index, if (isTermsAccepted) model.userChecked else false)
    }.toTypedArray()

    return TermsResponseListDto().also {
        it.termsList = termList
    }

}

private fun SimpleTermItem.set(index: Int, userAccepted: Boolean): SimpleTermItem = this.also {
    it.index = index
    it.isAccepted = userAccepted
}

fun Boolean.mapToRemote(): AbortOlpMoneyTransferAgreementDTO {
    return AbortOlpMoneyTransferAgreementDTO().also {
        it.setAgreement(this)
    }
}
