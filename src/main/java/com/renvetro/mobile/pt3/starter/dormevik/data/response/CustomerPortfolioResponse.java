/*
 * Gson target mapping a process date, investment details, a nested diversification index and the
 * portfolio list under the literal key "protfoiloList".
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.InvestmentItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerPortfolioResponse extends AccountDetails2 {

    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("investmentDetails")
    private InvestmentItem investmentItem;
    @Expose
    @SerializedName("citigoldDiversificationIndex")
    private CitigoldDiversificationIndex citigoldDiversificationIndex = null;
    @Expose
    @SerializedName("protfoiloList")
    private List<PortfolioAssetItem> portfolioList = null;

    /**
     * Nested index whose two values are kept as strings, unlike the CitiDiversificationIndexItem
     * type used by the other portfolio responses.
     */
    public static class CitigoldDiversificationIndex {
        @Expose
        @SerializedName("productHoldingIndex")
        private String productHoldingIndex;
        @Expose
        @SerializedName("assetAllocationIndex")
        private String assetAllocationIndex;
    }
}
