/*
 * Declares Retrofit endpoints for pre-login investment rankings. One is a GET for top stocks,
 * filtered by an exchange-code query parameter, and the other is a POST for top funds that sends a
 * string map as the request body. Both send an addClientDetails header and return Call objects
 * that have not yet been executed.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.service

import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PreLoginInvestService {

    @GET("/openapi/product/productDirectory/investment/v1/prelogin/securitiesBrokerages/stocks/topRank")
    fun getTopStocks(
        @Header("addClientDetails") addClientDetails: String,
        @Query("stockExchangeCode") stockExchangeCode: String
    ): Call<TopStockResponse>

    @POST("/openapi/product/productDirectory/investment/v1/prelogin/mutualFunds/topRank/retrieve")
    fun getTopFunds(
        @Header("addClientDetails") addClientDetails: String,
        @Body params: Map<String, String>
    ): Call<TopFundResponse>
}
