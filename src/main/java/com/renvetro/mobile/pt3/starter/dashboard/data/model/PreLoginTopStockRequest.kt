/*
 * Request body for the pre-login top stocks call: the inherited ApiRequest fields plus two
 * optional strings, sent under the JSON names rankingCriteria and stockExchangeCode.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreLoginTopStockRequest(
    moduleName: String?,
    screenName: String?,
    apiUri:String?
    ): ApiRequest(moduleName, screenName, apiUri) {

    @Expose
    @SerializedName("rankingCriteria")
    var rankingCriteria:String? = null
    @Expose
    @SerializedName("stockExchangeCode")
    var stockExchangeCode:String? = null
}
