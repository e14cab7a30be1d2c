/*
 * Fetches entitlements filtered to function code IVCLIENT; the leading slash resolves against the
 * base URL's host root, and headers come per call.
 */
package com.renvetro.mobile.framework.entitlement.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface EntitlementAPI {

    @GET("/openapi/iam/identityPolicy/v1/entitlements?entitlementFunctionCode=IVCLIENT")
    fun getEntitlement(@HeaderMap headers: Map<String, String>) : Call<JsonObject>

}
