package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model informing about completion of all holograms process.
 */
object KycHologramsCompletedModel : KycModel
