/*
 * Recommendations request that has no account or card ids and adds recommendedOfferIndicator.
 * Constructors forward to ApiRequest, and setters fill the remaining fields.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMRecommendationsRequestNBOv3 extends ApiRequest {

    public CMRecommendationsRequestNBOv3(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMRecommendationsRequestNBOv3(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    private String containerId;
    /**
     * Primitive boolean, so it is false unless setDynamicOfferCreationFlag(true) is called; it
     * cannot be left absent the way a null String could.
     */
    private boolean dynamicOfferCreationFlag;
    private String productCode;
    private String recommendedOfferIndicator;

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setDynamicOfferCreationFlag(boolean dynamicOfferCreationFlag) {
        this.dynamicOfferCreationFlag = dynamicOfferCreationFlag;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRecommendedOfferIndicator(String recommendedOfferIndicator) {
        this.recommendedOfferIndicator = recommendedOfferIndicator;
    }

}
