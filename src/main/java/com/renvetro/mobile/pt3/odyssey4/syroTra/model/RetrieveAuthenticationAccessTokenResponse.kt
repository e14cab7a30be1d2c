/*
 * Gson response model that extends ApiResponse over AccountDetails2 with one optional
 * authentication token read from JSON.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.model

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.framework.network.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetrieveAuthenticationAccessTokenResponse : ApiResponse<AccountDetails2>(){

    /**
     * Gson fills this private field from the "authenticationToken" key; it stays null when the key
     * is absent.
     */
    @SerializedName("authenticationToken")
    @Expose
    private val authenticationToken: String? = null
}
