/*
 * A KycModel for an agreements screen: its texts, its agreement list, the accept-button state, and
 * button and check-all labels that may be null.
 */
package com.zennotor.vcc.android.feature.kyc.local

import com.zennotor.vcc.android.rest.Agreement

data class KycAgreementsModel(
    val title: String,
    val subTitle: String,
    val acceptButtonEnabled: Boolean,
    val acceptButtonLabel: String?,
    val cancelButtonLabel: String?,
    val agreements: List<Agreement>,
    val checkAllCaps: String?
) : KycModel
