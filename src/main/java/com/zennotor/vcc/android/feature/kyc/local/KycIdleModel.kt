package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model for idle state.
 */
object KycIdleModel : KycModel
