/*
 * Repository contract with one fetch per data set; each takes its request model and returns an
 * RxJava 3 Observable of the matching Gson response model.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopFundRequest
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopStockRequest
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import io.reactivex.rxjava3.core.Observable as Observable2

interface PreLoginRepository {
    fun fetchTopFunds(request: PreLoginTopFundRequest): Observable2<TopFundResponse>
    fun fetchTopStocks(request: PreLoginTopStockRequest): Observable2<TopStockResponse>
}
