package com.renvetro.mobile.pt3.starter.applink_aia.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class JWTRequest extends ApiRequest {

    public JWTRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public JWTRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    private String CCSId;
    private String consumerOrgCode;
    private String correlationID;
    private String mfaType;
    private String modality;
    private String partnerID;
    private String state;
    private String timeStamp;
    private String userId;
    private String userRole;

    public void setCCSId(String CCSId) {
        this.CCSId = CCSId;
    }

    public void setConsumerOrgCode(String consumerOrgCode) {
        this.consumerOrgCode = consumerOrgCode;
    }

    public void setCorrelationID(String correlationID) {
        this.correlationID = correlationID;
    }

    public void setMfaType(String mfaType) {
        this.mfaType = mfaType;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

}
