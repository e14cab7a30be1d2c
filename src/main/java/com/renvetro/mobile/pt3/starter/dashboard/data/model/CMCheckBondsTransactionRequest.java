/*
 * Builds the request for a bonds transaction check. The constructors only forward to ApiRequest,
 * and the nested RequestParam carries currency, stock and market codes that are set one by one.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMCheckBondsTransactionRequest extends ApiRequest {

    public CMCheckBondsTransactionRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMCheckBondsTransactionRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    /**
     * Not an ApiRequest itself, but the four-argument constructor takes any Object as queryParam,
     * so an instance fits there; any code left unset stays null.
     */
    public static class RequestParam {
        private String currencyCode;
        private String stockCode;
        private String stockMarketCode;

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setStockMarketCode(String stockMarketCode) {
            this.stockMarketCode = stockMarketCode;
        }

    }
}
