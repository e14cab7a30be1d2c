/*
 * Describes one API request for filtered investment order records. The constructors hand module,
 * screen and URI, and optionally a query object, straight to ApiRequest. Setters then fill the
 * search criteria on the same instance.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMAlternateInvestmentRequest extends ApiRequest {

    public CMAlternateInvestmentRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    /**
     * Same as the three-argument form, but also forwards queryParam, which may be any Object.
     */
    public CMAlternateInvestmentRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Until set, the primitives keep Java defaults (inProgressFlag false, numberOfRecords 0) and
     * the String criteria stay null.
     */
    private boolean inProgressFlag;
    private int numberOfRecords;
    private String searchByAssetType;
    private String searchByMutualFundAccountId;
    private String searchByOneTimeOrMonthly;
    private String searchByOrderStatus;

    public void setInProgressFlag(boolean inProgressFlag) {
        this.inProgressFlag = inProgressFlag;
    }

    public void setNumberOfRecords(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }

    public void setSearchByAssetType(String searchByAssetType) {
        this.searchByAssetType = searchByAssetType;
    }

    public void setSearchByMutualFundAccountId(String searchByMutualFundAccountId) {
        this.searchByMutualFundAccountId = searchByMutualFundAccountId;
    }

    public void setSearchByOneTimeOrMonthly(String searchByOneTimeOrMonthly) {
        this.searchByOneTimeOrMonthly = searchByOneTimeOrMonthly;
    }

    public void setSearchByOrderStatus(String searchByOrderStatus) {
        this.searchByOrderStatus = searchByOrderStatus;
    }

}
