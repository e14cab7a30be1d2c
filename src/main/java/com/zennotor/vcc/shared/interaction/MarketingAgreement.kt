package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.MarketingAgreementType

/**
 * The customer's marketing agreement as the session reported it.
 */
data class MarketingAgreement(val type: MarketingAgreementType?)
