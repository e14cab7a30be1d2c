/*
 * One agreement row's text, required flag and checked state, unchecked by default.
 */
package com.zennotor.vcc.android.feature.kyc.local

data class KycAgreementItem(
    val index: Int,
    val agreementId: String,
    val title: String,
    val label: String,
    val isRequired: Boolean,
    val isChecked: Boolean = false
)
