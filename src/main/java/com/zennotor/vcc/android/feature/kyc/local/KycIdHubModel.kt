package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model returned by IdHub component.
 *
 * @property initData init data related to the KYC process.
 * @property webComponent IdHub component check result.
 */
data class KycIdHubModel(
        val initData: String?,
        val webComponent: String?
) : KycModel
