/*
 * Immutable display data for a top-stocks list; unlike TopFundsData, every field must be passed,
 * with the link and button texts nullable.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse

data class TopStockData(
    val titleText: String,
    val subtitleText: String,
    val textLinkText: String?,
    val isExpandable: Boolean,
    val stocksList: List<TopStockResponse.StockQuote>,
    val btnLabel: String?
)
