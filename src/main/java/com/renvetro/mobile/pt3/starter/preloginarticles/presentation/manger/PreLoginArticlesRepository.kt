/*
 * Turns fund and stock requests into network calls: each method asks PreLoginInvestService for a
 * call, passes it with a label to ApiService2.execute, and returns the resulting RxJava 3
 * Observable. The session storage goes to the InterdictionBaseService parent and is also kept in a
 * field.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopFundRequest
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PreLoginTopStockRequest
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse
import com.renvetro.mobile.pt3.starter.dormevik.data.service.PreLoginInvestService
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import io.reactivex.rxjava3.core.Observable as Observable2
import app.interdiction.ApiService2
import app.bridge.StorageSession

class PreLoginArticlesRepository constructor(
    iSessionManager: StorageSession,
    serviceController: ApiService2,
    preLoginInvestService: PreLoginInvestService,
) : InterdictionBaseService(iSessionManager), PreLoginRepository {

    private val sessionManager: StorageSession = iSessionManager
    private val serviceController: ApiService2 = serviceController
    private val investService: PreLoginInvestService = preLoginInvestService

    override fun fetchTopFunds(request: PreLoginTopFundRequest): Observable2<TopFundResponse> {
        return serviceController.execute(
            investService.getTopFunds(
                "true", HashMap<String, String>().apply {
                    put(
                        "sortByReturnType",
                        request.sortByReturnType.toString()
                    )
                    put("rankingType", request.rankingType.toString())
                }
            ),
            "rankedFundProductDetails"
        )
    }

    override fun fetchTopStocks(request: PreLoginTopStockRequest): Observable2<TopStockResponse> {
        return serviceController.execute(
            investService.getTopStocks(
                "true", request.stockExchangeCode.toString()
            ),
            "topTradedStock"
        )
    }
}
