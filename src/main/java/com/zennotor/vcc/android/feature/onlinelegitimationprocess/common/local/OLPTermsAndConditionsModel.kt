/*
 * Data-class model holding a list of condition models and a rejection reason that may be null.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPTermsAndConditionsModel(
    val termsAndConditions: List<OLPConditionModel>,
    val rejectionReason: String?
): OLPModel
