/*
 * Immutable display data for a top-funds list: title, subtitle and fund entries, plus an optional
 * link text, button label and dropdown time that default to null.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse

data class TopFundsData(
    val titleText: String,
    val subtitleText: String,
    val textLinkText: String? = null,
    val isExpandable: Boolean = false,
    val fundsList: List<TopFundResponse.FundProductDetail>,
    val btnLabel: String? = null,
    val dropdownChosenTime: String? = null
)
