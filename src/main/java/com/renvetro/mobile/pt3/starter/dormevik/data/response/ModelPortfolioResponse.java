/*
 * Gson target holding one list of PortfolioAssetItem, read from the literal key
 * "modelProtfolioList".
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelPortfolioResponse extends AccountDetails2 {
    /**
     * Left null when that key is absent, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("modelProtfolioList")
    private List<PortfolioAssetItem> modelPortfolioList = null;

    public List<PortfolioAssetItem> getModelPortfolioList() {
        return modelPortfolioList;
    }
}
