package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model for Hint to display, which doesn't contain any message.
 */
object KycEmptyHintActionModel : KycActionModel
