/*
 * Recommendations request: constructors forward to ApiRequest, and setters attach account, card,
 * container and product identifiers plus a dynamic offer flag to the same object.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMRecommendationsRequest extends ApiRequest {

    public CMRecommendationsRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMRecommendationsRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    /**
     * Each stays null until set, and the setters neither validate nor trim.
     */
    private String accountId;
    private String cardId;
    private String containerId;
    /**
     * A String here, whereas CMRecommendationsRequestNBOv3 declares the same name as a boolean, so
     * a value cannot be copied between the two request types unchanged.
     */
    private String dynamicOfferCreationFlag;
    private String productCode;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setDynamicOfferCreationFlag(String dynamicOfferCreationFlag) {
        this.dynamicOfferCreationFlag = dynamicOfferCreationFlag;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

}
