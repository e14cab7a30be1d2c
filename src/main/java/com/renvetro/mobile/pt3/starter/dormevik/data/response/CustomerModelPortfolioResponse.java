/*
 * Gson target for a model portfolio reply: a process date, investment details, a diversification
 * index item, a portfolio list and a message. portfolioAssets sits apart from the annotated fields
 * and is set through its setter on the same object.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.CitiDiversificationIndexItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.InvestmentItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerModelPortfolioResponse extends AccountDetails2 {

    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("investmentDetails")
    private InvestmentItem investmentItem;
    @Expose
    @SerializedName("citigoldDiversificationIndex")
    private CitiDiversificationIndexItem citigoldDiversificationIndex;

    /**
     * The JSON key "protfoiloList" must match the incoming key exactly, since Gson compares keys
     * literally. The Java field name can differ freely while this annotation is kept.
     */
    @Expose
    @SerializedName("protfoiloList")
    private List<PortfolioAssetItem> portfolioList = null;

    private List<PortfolioAssetItem> portfolioAssets;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
    public InvestmentItem getInvestmentItem() {
        return investmentItem;
    }

    public CitiDiversificationIndexItem getCitigoldDiversificationIndex() {
        return citigoldDiversificationIndex;
    }

    public List<PortfolioAssetItem> getPortfolioList() {
        return portfolioList;
    }

    public String getProcessDate() {
        return processDate;
    }

    public List<PortfolioAssetItem> getPortfolioAssets() {
        return portfolioAssets;
    }

    public void setPortfolioAssets(List<PortfolioAssetItem> portfolioAssets) {
        this.portfolioAssets = portfolioAssets;
    }
}
