/*
 * Request body for the pre-login top funds call: the inherited ApiRequest fields plus two optional
 * strings that Gson serializes as rankingType and sortByReturnType.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model

import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreLoginTopFundRequest(
    moduleName: String?,
    screenName: String?,
    apiUri:String?
    ): ApiRequest(moduleName, screenName, apiUri) {

    @Expose
    @SerializedName("rankingType")
    var rankingType:String? = null
    @Expose
    @SerializedName("sortByReturnType")
    var sortByReturnType:String? = null
}
